/*
 * One news source row from NEWS_SITES: id, name, feed URL, site URL and owning category id.
 * siteUrl and categoryId have setters only and cannot be read back through this class.
 */
package all.news.tr.model;

import java.io.Serializable;

public class NewsSite implements Serializable {	
	private int id;
	private String feedUrl;
	private String name;
	private String siteUrl;
	private int categoryId;
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	
	public void setFeedUrl(String feedUrl) {
		this.feedUrl = feedUrl;
	}

	public String getFeedUrl() {
		return feedUrl;
	}	

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}
}
