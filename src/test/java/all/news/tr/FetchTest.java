/*
 * Runs the three fetch tasks against LocalServer, with Loaded recording what each task reports.
 * Each test calls execute and then get(), which waits for the background work. It then calls
 * idle() so that the result callback queued on the main looper reaches Loaded before any
 * assertion. Feed tests check how RSS fields map onto NewsItem, article tests check content and
 * image extraction, and the configuration test checks that a stored value survives a failed
 * download.
 */
package all.news.tr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import all.news.tr.fetch.ArticleLoadTask;
import all.news.tr.fetch.ConfDownloadTask;
import all.news.tr.fetch.FeedLoadTask;
import all.news.tr.model.NewsItem;
import all.news.tr.model.NewsSite;
import all.news.tr.model.SiteSelection;
import all.news.tr.util.NewsUtils;

import android.content.Context;
import android.os.Looper;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FetchTest {

	private LocalServer server;
	private Loaded loaded = new Loaded();
	/**
	 * A site named "Yerel", whose name every parsed item is expected to carry as getFromSite.
	 */
	private SiteSelection selection = new SiteSelection();

	@Before
	public void setUp() throws Exception {
		// Each test gets a fresh server on a free port, which tearDown stops.
		server = new LocalServer();
		NewsSite site = new NewsSite();
		site.setName("Yerel");
		selection.setNewsSite(site);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void idle() {
		// Runs pending main-thread messages; without this, the listener callbacks would not have
		// run yet.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void feedGivesOneItemPerRssItem() throws Exception {
		// Fixes the default zone at +03:00 to match the feed's +0300 offset, so the formatted
		// clock time equals the one in the feed.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));
		new FeedLoadTask(loaded, selection).execute(server.url("/feed.xml")).get();
		idle();
		
		assertEquals(3, loaded.items.size());
		NewsItem first = loaded.items.get(0);
		assertEquals("Birinci haber", first.getHeader());
		assertEquals(server.url("/a1"), first.getContentUrl());
		assertEquals("17.12.2026 10:05", first.getPubDate());
		// The description keeps its inline markup, while its leading img tag is removed; that
		// tag's relative src, resolved against the server, becomes the image URL.
		assertEquals("Kısa <b>özet</b>", first.getDescription());
		assertEquals(server.url("/img/t1.jpg"), first.getImageUrl());
		assertEquals("Yerel", first.getFromSite());
		NewsItem second = loaded.items.get(1);
		// A date that does not parse is kept as written.
		assertEquals("dün", second.getPubDate());
		// For the second item the enclosure URL wins over the img tag in its description.
		assertEquals("http://cdn.example.org/e2.jpg", second.getImageUrl());
	}

	@Test
	public void feedThatFailsGivesAnEmptyList() throws Exception {
		// The server answers this path with 404, and the listener is still called, with an empty
		// list.
		new FeedLoadTask(loaded, selection).execute(server.url("/missing.xml")).get();
		idle();
		
		assertTrue(loaded.items.isEmpty());
	}

	/**
	 * Presets a thumbnail so tests can see whether the article's image replaces it, and checks
	 * that the listener receives the same NewsItem with the paragraph in its content.
	 */
	private NewsItem loadArticle(String path) throws Exception {
		NewsItem item = new NewsItem();
		item.setContentUrl(server.url(path));
		item.setImageUrl("http://127.0.0.1/thumb.jpg");
		new ArticleLoadTask(loaded, selection).execute(item).get();
		idle();
		
		assertSame(item, loaded.article);
		// PARAGRAPH ends with a space that the extracted text need not keep, hence the trim.
		assertTrue(item.getContent(), item.getContent().contains(LocalServer.PARAGRAPH.trim()));
		return item;
	}

	@Test
	public void articleFillsContentAndResolvedImage() throws Exception {
		// The article's relative og:image is resolved against the server address.
		assertEquals(server.url("/img/big.jpg"), loadArticle("/a1").getImageBigUrl());
	}

	@Test
	public void articleWithoutImageKeepsTheThumbnail() throws Exception {
		// The page has no image, so the big image falls back to the preset thumbnail.
		assertEquals("http://127.0.0.1/thumb.jpg", loadArticle("/a2").getImageBigUrl());
	}

	@Test
	public void failedConfigurationDownloadKeepsTheStoredOne() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		NewsUtils.storeConfiguration("stored", context);
		// The download here is expected to fail; the assertion checks that the value stored just
		// before is left in place.
		new ConfDownloadTask(context).execute().get();
		
		assertEquals("stored", context.getSharedPreferences("configuration", Context.MODE_PRIVATE).getString("configuration", null));
	}
}
