/*
 * Callbacks through which the load tasks hand back a feed's items or a filled-in article.
 */
package all.news.tr.main;

import all.news.tr.model.NewsItem;

import java.util.ArrayList;

public interface NewsLoadListener {

	void onFeedLoaded(ArrayList<NewsItem> items);

	void onArticleLoaded(NewsItem item);
}
