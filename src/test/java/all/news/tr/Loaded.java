/*
 * Records the last feed list and article reported to it, so tests can assert on them after the
 * main looper has run.
 */
package all.news.tr;

import all.news.tr.main.NewsLoadListener;
import all.news.tr.model.NewsItem;

import java.util.ArrayList;

/**
 * Keeps what the tasks hand their listener.
 */
public class Loaded implements NewsLoadListener {

	/**
	 * Stays null until a feed callback arrives.
	 */
	public ArrayList<NewsItem> items;
	public NewsItem article;

	public void onFeedLoaded(ArrayList<NewsItem> items) {
		this.items = items;
	}

	public void onArticleLoaded(NewsItem item) {
		article = item;
	}
}
