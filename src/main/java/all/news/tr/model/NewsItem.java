/*
 * Holds one news entry. FeedLoadTask fills the header, description, thumbnail, link, date and site
 * name from a feed item, and ArticleLoadTask later adds the article content and large image. It is
 * Serializable, and every field is a String that stays null until it is set.
 */
package all.news.tr.model;

import java.io.Serializable;

public class NewsItem implements Serializable {
	
	private String header;
	private String description;
	private String imageUrl;
	/**
	 * After an article load, this falls back to imageUrl when no image was extracted; otherwise it
	 * is made absolute against contentUrl.
	 */
	private String imageBigUrl;
	private String contentUrl;
	private String fromSite;
	private String pubDate;
	/**
	 * HTML built from the extracted paragraphs, or from the raw extracted text when that is
	 * longer.
	 */
	private String content;
		
	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}
	
	public String getFromSite() {
		return fromSite;
	}

	public void setFromSite(String fromSite) {
		this.fromSite = fromSite;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
	
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImageBigUrl() {
		return imageBigUrl;
	}

	public void setImageBigUrl(String imageBigUrl) {
		this.imageBigUrl = imageBigUrl;
	}

	@Override
	public String toString() {
		return "News [header=" + header + ", description=" + description
				+ ", imageUrl=" + imageUrl + ", imageBigUrl=" + imageBigUrl + ", contentUrl=" + contentUrl + ", fromSite=" + fromSite + ", pubDate=" + pubDate + ", content=" + content + "]";
	}
}
