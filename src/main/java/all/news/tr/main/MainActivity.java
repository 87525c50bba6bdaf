/*
 * Builds a menu of categories and their sites from the two DAOs and shows it as one flat list.
 * Tapping a site starts FeedLoadTask, whose onFeedLoaded callback replaces the list with that
 * feed's items. Tapping an item starts ArticleLoadTask, whose onArticleLoaded callback replaces
 * the list with a single article line. The rows list is kept index for index with the adapter's
 * labels, so a tapped position maps straight to its object. Back steps from article to feed, then
 * to sites, then to the default behaviour.
 */
package all.news.tr.main;

import all.news.tr.fetch.ArticleLoadTask;
import all.news.tr.fetch.ConfDownloadTask;
import all.news.tr.fetch.FeedLoadTask;
import all.news.tr.model.Category;
import all.news.tr.model.CategoryWithSites;
import all.news.tr.model.NewsItem;
import all.news.tr.model.NewsSite;
import all.news.tr.model.SiteSelection;
import all.news.tr.model.dao.CategoryDao;
import all.news.tr.model.dao.NewsSiteDao;

import android.app.ListActivity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the sites under their categories, a chosen site's feed items, then a chosen item's article.
 */
public class MainActivity extends ListActivity implements NewsLoadListener {

	/**
	 * Filled once in onCreate, where each entry pairs a category with the sites loaded for its id.
	 */
	private List<CategoryWithSites> menu = new ArrayList<CategoryWithSites>();
	/**
	 * What each shown line stands for: only a SiteSelection or a NewsItem acts when chosen.
	 */
	private List<Object> rows;
	/**
	 * The loaded feed's items, null while the sites are shown.
	 */
	private ArrayList<NewsItem> items;
	/**
	 * True only while the one-line article view is up. show resets it, so it must be set after
	 * show is called.
	 */
	private boolean articleShown;
	/**
	 * The last tapped site, kept so that items tapped in its feed can pass it on to
	 * ArticleLoadTask.
	 */
	private SiteSelection selection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Started before the menu is built and not awaited; nothing in this class reads its
		// result.
		new ConfDownloadTask(this).execute();
		
		NewsSiteDao siteDao = new NewsSiteDao(this);
		
		for(Category category : new CategoryDao(this).loadCategories()) {
			CategoryWithSites categoryWithSites = new CategoryWithSites();
			categoryWithSites.setCategory(category);
			categoryWithSites.setSites(siteDao.loadSitesByCategory(category.getId()));
			menu.add(categoryWithSites);
		}
		
		showSites();
	}

	private void showSites() {
		// Category headers go into rows as Category objects, which onListItemClick ignores, so
		// tapping a header does nothing.
		List<Object> rows = new ArrayList<Object>();
		List<CharSequence> labels = new ArrayList<CharSequence>();
		
		for(CategoryWithSites categoryWithSites : menu) {
			rows.add(categoryWithSites.getCategory());
			labels.add(categoryWithSites.getCategory().getName());
			
			for(NewsSite site : categoryWithSites.getSites()) {
				SiteSelection siteSelection = new SiteSelection();
				siteSelection.setCategory(categoryWithSites.getCategory());
				siteSelection.setNewsSite(site);
				rows.add(siteSelection);
				// Site lines are indented by four spaces under their header, and the tests find
				// them by that exact text.
				labels.add("    " + site.getName());
			}
		}
		
		// Cleared so that onBackPressed on the site list falls through to the default behaviour.
		items = null;
		show(rows, labels);
	}

	private void show(List<Object> rows, List<CharSequence> labels) {
		// rows and the adapter's labels must be the same length and in the same order, because
		// onListItemClick indexes rows with the adapter position.
		this.rows = rows;
		articleShown = false;
		setListAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, labels));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		// The position is valid in rows because show always replaces rows together with the
		// adapter.
		Object row = rows.get(position);
		
		if(row instanceof SiteSelection) {
			selection = (SiteSelection) row;
			// The feed URL goes to execute, and the parsed items come back through onFeedLoaded.
			new FeedLoadTask(this, selection).execute(selection.getNewsSite().getFeedUrl());
		} else if(row instanceof NewsItem)
			new ArticleLoadTask(this, selection).execute((NewsItem) row);
	}

	@Override
	public void onFeedLoaded(ArrayList<NewsItem> items) {
		// Each label is HTML made of the header, a line break, the source site, and the date after
		// a non-breaking space when present; a header A from site S with no date renders as
		// "A\nS".
		List<CharSequence> labels = new ArrayList<CharSequence>();
		
		for(NewsItem item : items)
			labels.add(Html.fromHtml(item.getHeader() + "<br>" + item.getFromSite() + (item.getPubDate() == null ? "" : "&nbsp; " + item.getPubDate())));
		
		// Kept so that Back from an article can rebuild this list by calling onFeedLoaded(items)
		// again.
		this.items = items;
		show(new ArrayList<Object>(items), labels);
	}

	@Override
	public void onArticleLoaded(NewsItem item) {
		// With null content only the header heading is shown. The row object is the text itself,
		// neither a SiteSelection nor a NewsItem, so tapping it does nothing.
		CharSequence article = Html.fromHtml("<h3>" + item.getHeader() + "</h3>" + (item.getContent() == null ? "" : item.getContent()));
		show(Collections.<Object>singletonList(article), Collections.singletonList(article));
		articleShown = true;
	}

	@Override
	public void onBackPressed() {
		// The article check must come first, because items is also non-null while an article is
		// shown.
		if(articleShown)
			onFeedLoaded(items);
		else if(items != null)
			showSites();
		else
			super.onBackPressed();
	}
}
