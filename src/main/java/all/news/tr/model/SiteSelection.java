/*
 * Pairs a news site with a category; FeedLoadTask reads the site's name from it to label each
 * item.
 */
package all.news.tr.model;

import java.io.Serializable;

public class SiteSelection implements Serializable {
	private NewsSite newsSite;
	private Category category;
	
	public NewsSite getNewsSite() {
		return newsSite;
	}
	public void setCategory(Category category) {
		this.category = category;
	}
	public void setNewsSite(NewsSite newsSite) {
		this.newsSite = newsSite;
	}
	public Category getCategory() {
		return category;
	}

}
