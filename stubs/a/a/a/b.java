package a.a.a;

import net.dankito.readability4j.Readability4J;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Stand-in, not the original: a small replacement, written from ArticleLoadTask's calls, for the
 * article-extraction library that the app shipped obfuscated and that no registry serves. It hands
 * on to readability4j to find a page's main article.
 */
public class b {

	/**
	 * The page's main article, with its og:image, else the first image of the article, as written.
	 */
	public e d(String html) {
		Document page = Jsoup.parse(html);
		String image = page.select("meta[property=og:image]").attr("content");
		Element article = new Readability4J("", page).parse().getArticleContent();
		
		if(article == null)
			return new e("", image);
		
		if(image.isEmpty())
			image = article.select("img[src]").attr("src");
		
		return new e(article.outerHtml(), image);
	}
}
