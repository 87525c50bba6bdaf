package a.a.a;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;

/**
 * Stand-in, not the original: turns an article element into simple HTML and into its paragraphs'
 * text, as the obfuscated extraction library did for ArticleLoadTask (see b).
 */
public class g {

	public String a(Element element) {
		return Jsoup.clean(element.html(), Whitelist.basic());
	}

	/**
	 * The text of each non-empty paragraph.
	 */
	public List<String> b(Element element) {
		List<String> parts = new ArrayList<String>();
		
		for(Element paragraph : element.select("p"))
			if(paragraph.hasText())
				parts.add(paragraph.text());
		
		return parts;
	}
}
