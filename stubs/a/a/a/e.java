package a.a.a;

import java.util.List;

/**
 * Stand-in, not the original: the article that b.d finds, as the obfuscated extraction library's
 * result is used by ArticleLoadTask (see b).
 */
public class e {

	private String html;
	private List<String> parts;
	private String image;

	e(String html, String image) {
		this.html = html;
		this.image = image;
	}

	/**
	 * The main image address as written in the page.
	 */
	public String a() {
		return image;
	}

	/**
	 * The article as HTML.
	 */
	public String b() {
		return html;
	}

	/**
	 * The article's text parts.
	 */
	public List<String> c() {
		return parts;
	}

	public void f(String html) {
		this.html = html;
	}

	public void a(List<String> parts) {
		this.parts = parts;
	}
}
