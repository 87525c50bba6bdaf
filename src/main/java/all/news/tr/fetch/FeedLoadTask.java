/*
 * Downloads an RSS feed in the background, turns each item element into a NewsItem and gives the
 * list to the listener on the UI thread. The feed is parsed as XML. Titles and descriptions are
 * reduced to simple text, the publication date is reformatted through NewsUtils, and every item is
 * labelled with the selected site's name. On failure the error is logged and the items built
 * before it are delivered. The list may be empty but is never null.
 */
package all.news.tr.fetch;

import all.news.tr.model.NewsItem;
import all.news.tr.model.SiteSelection;
import all.news.tr.main.NewsLoadListener;
import all.news.tr.util.NewsUtils;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class FeedLoadTask extends AsyncTask<String, Void, ArrayList<NewsItem>> {
	
	private NewsLoadListener listener;
	private SiteSelection site;
	
	public FeedLoadTask(NewsLoadListener listener, SiteSelection site) {
		this.listener = listener;
		this.site = site;
	}
	
	/**
	 * Uses the first enclosure's url attribute; failing that, it uses the first img in the
	 * description. Returns null when neither source has an image.
	 */
	private String resolveImageUrl(Element item, String url) {
		String imageUrl = null;
		
		Elements images = item.getElementsByTag("enclosure");
		
		if(images != null && images.size() > 0)
			imageUrl = images.get(0).attr("url");
		else {
			// Without an enclosure, take the first image embedded in the description
			images = item.getElementsByTag("description");
			
			if(images != null && images.size() > 0) {
				// text() yields the decoded description, so markup escaped inside it becomes real
				// img tags once parsed as HTML.
				String description = images.get(0).text();
				Document doc = Jsoup.parse(description);
				images = doc.getElementsByTag("img");
				
				if(images != null && images.size() > 0)
					imageUrl = images.get(0).attr("src");
			}
		}
			
		// A relative path such as "/img/a.jpg" is resolved against the feed URL, not against the
		// item's link.
		if(imageUrl != null && !imageUrl.startsWith("http"))
			imageUrl = NewsUtils.resolveUrl(url, imageUrl);
		
		return imageUrl;
	}
	
	private ArrayList<NewsItem> fetchItems(String feedUrl) {
		ArrayList<NewsItem> result = new ArrayList<NewsItem>();
		
		try {
			Connection conn = Jsoup.connect(feedUrl);
			conn.userAgent("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:35.0) Gecko/20100101 Firefox/35.0");
			// The content-type check is turned off so feeds served with non-XML types still load.
			// The XML parser keeps the text of link elements, which an HTML parser would treat as
			// empty void tags.
			conn.ignoreContentType(true);
			conn.parser(Parser.xmlParser());
			conn.timeout(12000);
			
			Document doc = conn.get();
			
			Elements items = doc.getElementsByTag("item");
			// Each field is set only when its tag exists, so a missing tag leaves the matching
			// NewsItem field null.
			for(int i = 0; i < items.size(); i++) {
				NewsItem newsItem = new NewsItem();			
				Element item = items.get(i);
				
				Elements newsNodes = item.getElementsByTag("title");				
				if(newsNodes != null && newsNodes.size() > 0)
					newsItem.setHeader(Jsoup.clean(newsNodes.get(0).text(), Whitelist.simpleText()));
				
				newsNodes = item.getElementsByTag("link");
				if(newsNodes != null && newsNodes.size() > 0)
					newsItem.setContentUrl(newsNodes.get(0).text());
				
				newsNodes = item.getElementsByTag("pubDate");
				if(newsNodes != null && newsNodes.size() > 0)
					newsItem.setPubDate(NewsUtils.formatDate(newsNodes.get(0).text()));
				
				newsNodes = item.getElementsByTag("description");
				if(newsNodes != null && newsNodes.size() > 0)
					newsItem.setDescription(Jsoup.clean(newsNodes.get(0).text(), Whitelist.simpleText()));
				
				newsItem.setImageUrl(resolveImageUrl(item, feedUrl));				
				newsItem.setFromSite(site.getNewsSite().getName());				
				result.add(newsItem);
			}
			
		} catch (Exception e) {
			Log.e("ERROR", e.getLocalizedMessage(), e);
		}
		
		return result;
	}

	protected ArrayList<NewsItem> runTask(String... params) {
		ArrayList<NewsItem> result = new ArrayList<NewsItem>();
		
		// Only the first parameter is used as the feed URL; a task cancelled before it starts
		// returns an empty list.
		if(!isCancelled())
			result = fetchItems(params[0]);
		
		return result;
	}
	
	protected void deliverItems(ArrayList<NewsItem> result) {
		listener.onFeedLoaded(result);
	}
	
	@Override
	protected ArrayList<NewsItem> doInBackground(String... params) {
		return runTask(params);
	}
	
	@Override
	protected void onPostExecute(ArrayList<NewsItem> result) {
		deliverItems(result);
	}
}
