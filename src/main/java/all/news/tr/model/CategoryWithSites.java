package all.news.tr.model;

import java.util.List;

/**
 * Used to store info about a category and its news sites
 * 
 * @see Category
 * @see NewsSite
 */
public class CategoryWithSites {
	
	private Category category;
	private List<NewsSite> sites;

	public Category getCategory() {
		return category;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	/**
	 * The list is stored as given, so later changes to it show up here.
	 */
	public void setSites(List<NewsSite> sites) {
		this.sites = sites;
	}

	public List<NewsSite> getSites() {
		return sites;
	}
	
}
