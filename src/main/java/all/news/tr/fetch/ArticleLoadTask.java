/*
 * Fetches a news item's article page in the background, extracts its text and lead image, stores
 * them on the same NewsItem and hands that item to the listener on the UI thread. doInBackground
 * delegates to runTask, which calls loadArticle, which wraps parseArticle so that any failure is
 * logged and the item is still delivered. onPostExecute passes the result to deliverArticle.
 */
package all.news.tr.fetch;

import a.a.a.g;

import all.news.tr.model.NewsItem;
import all.news.tr.model.SiteSelection;
import all.news.tr.main.NewsLoadListener;
import all.news.tr.util.NewsUtils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class ArticleLoadTask  extends AsyncTask<NewsItem, Void, NewsItem> {
	
	private NewsLoadListener listener;
	private SiteSelection site;
	
	public ArticleLoadTask(NewsLoadListener listener, SiteSelection site) {
		this.listener = listener;
		this.site = site;
	}
	
	/**
	 * Returns the instance it receives; if parsing throws, any fields already set before the
	 * failure stay set.
	 */
	private NewsItem loadArticle(NewsItem item) {	
		
		try {
			parseArticle(item);
		} catch(Exception e) {
			Log.e("ERROR", e.getLocalizedMessage(), e);
		}
		
		return item;
	}
	
	private void parseArticle(NewsItem item) throws IOException {
		// Downloads the page with a mobile browser user agent and a 12-second timeout, then
		// serializes the parsed document back to HTML for the extractor below.
		String html = Jsoup.connect(item.getContentUrl()).userAgent("Mozilla/5.0 (Linux; Android 4.0.4; Galaxy Nexus Build/IMM76B) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.133 Mobile Safari/535.19").timeout(12000).get().outerHtml();
		
		a.a.a.e article = new a.a.a.b().d(html);
		
		Element body = Jsoup.parse(article.b()).body();
		
		g htmlCreator = new g();	
		
		article.f(htmlCreator.a(body));
		article.a(htmlCreator.b(body));
		
		StringBuilder content = new StringBuilder();
		
		// Wraps every extracted part in its own paragraph, so the parts "A" and "B" give
		// "<p>A</p><p>B</p>".
		for(String part : article.c()) {			
			content.append("<p>");				
			content.append(part);
			content.append("</p>");		
		}
		
		// Keep the longer of the paragraph list and the extracted text
		if(content.length() < article.b().length()) {
			content.delete(0, content.length());			
			content.append(article.b());
		}
		
		item.setContent(content.toString());
		
		item.setImageBigUrl(article.a());
		
		// With no extracted image, the feed thumbnail is used instead; a relative image path is
		// resolved against the article URL.
		if(item.getImageBigUrl() == null || item.getImageBigUrl().isEmpty())
			item.setImageBigUrl(item.getImageUrl());
		
		else if(!item.getImageBigUrl().startsWith("http"))
			item.setImageBigUrl(NewsUtils.resolveUrl(item.getContentUrl(), item.getImageBigUrl()));
	}

	protected NewsItem runTask(NewsItem... params) {
		// Only the first parameter is used, and a task cancelled before it starts returns the item
		// unloaded.
		NewsItem item = params[0];
		
		if(!isCancelled())
			item = loadArticle(item);
		
		return item;
	}
	
	protected void deliverArticle(NewsItem result) {
		listener.onArticleLoaded(result);
	}
	
	@Override
	protected NewsItem doInBackground(NewsItem... params) {
		return runTask(params);
	}
	
	@Override
	protected void onPostExecute(NewsItem result) {
		deliverArticle(result);
	}
}
