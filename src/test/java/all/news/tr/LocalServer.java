/*
 * Serves fixed pages from a JDK HttpServer bound to the loopback address. One handler looks up the
 * request path in pages and answers 200 with that text, or 404 with an empty body. The pages are
 * added after start, because the feed embeds absolute links built by url(), which needs the bound
 * port. The feed's three items differ on purpose: the first has a date offset and a relative
 * image, the second has an unparseable date and an enclosure, and the third has neither a date nor
 * a description.
 */
package all.news.tr;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * A news site on 127.0.0.1: an RSS feed at /feed.xml, its articles at /a1 (with a relative
 * og:image) and /a2 (no image), 404 for any other path such as the third item's /a3.
 */
public class LocalServer {

	/**
	 * Repeated eight times in each of two paragraphs of every article, and looked for, trimmed, in
	 * extracted content.
	 */
	public static final String PARAGRAPH = "Meclis bugün toplanıyor, gündemde bütçe görüşmeleri var ve oturum uzun sürecek. ";
	private final Map<String, String> pages = new HashMap<String, String>();
	private final HttpServer server;

	public LocalServer() throws IOException {
		// Port 0 lets the system pick a free port, and backlog 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String page = pages.get(exchange.getRequestURI().getPath());
				byte[] body = (page == null ? "" : page).getBytes("UTF-8");
				// The 404 status is derived from the same null check that chose the empty body.
				exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		// Written after start so that url() can read the port; the third item's title carries an
		// escaped ampersand.
		pages.put("/feed.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><title>Yerel</title>"
				+ "<item><title>Birinci haber</title><link>" + url("/a1") + "</link><pubDate>Thu, 17 Dec 2026 10:05:00 +0300</pubDate>"
				+ "<description>&lt;img src=\"/img/t1.jpg\"&gt;Kısa &lt;b&gt;özet&lt;/b&gt;</description></item>"
				+ "<item><title>İkinci haber</title><link>" + url("/a2") + "</link><pubDate>dün</pubDate>"
				+ "<description>&lt;img src=\"/img/t2.jpg\"&gt;Metin</description><enclosure url=\"http://cdn.example.org/e2.jpg\" type=\"image/jpeg\"/></item>"
				+ "<item><title>Ali &amp; Veli</title><link>" + url("/a3") + "</link></item>"
				+ "</channel></rss>");
		// The og:image is relative, so resolving it needs the article's own address.
		pages.put("/a1", article("<meta property=\"og:image\" content=\"/img/big.jpg\">"));
		pages.put("/a2", article(""));
	}

	private static String article(String head) {
		StringBuilder text = new StringBuilder();
		for(int i = 0; i < 8; i++)
			text.append(PARAGRAPH);
		// A menu block sits before the article block, so the extraction has to choose the article
		// block.
		return "<html><head>" + head + "<title>Haber</title></head><body><div id=\"menu\"><a href=\"/\">Anasayfa</a></div>"
				+ "<div class=\"article\"><h1>Haber</h1><p>" + text + "</p><p>" + text + "</p></div></body></html>";
	}

	public String url(String path) {
		// Reads the port that the system actually bound.
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void stop() {
		// Stops without waiting for exchanges in progress.
		server.stop(0);
	}
}
