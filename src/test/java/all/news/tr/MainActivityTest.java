/*
 * Drives MainActivity end to end under Robolectric against LocalServer. It inserts a site pointing
 * at the local feed, makes AsyncTasks run on the calling thread, then taps its way from the site
 * to the feed, to the third item's article, Back, and to the first item's article. List lines are
 * compared as the plain text of the adapter items.
 */
package all.news.tr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import all.news.tr.database.NewsDbHelper;
import all.news.tr.main.MainActivity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * toString on the rendered HTML gives plain text, with each br turned into a newline.
	 */
	private static List<String> lines(ListView list) {
		List<String> lines = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for(int i = 0; i < adapter.getCount(); i++)
			lines.add(adapter.getItem(i).toString());
		return lines;
	}

	private static void choose(ListView list, String line) {
		// Taps the position of the first line with that exact text, then runs the main looper so
		// the task's callback updates the list.
		list.performItemClick(null, lines(list).indexOf(line), 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsTheArticleOfAChosenSite() throws Exception {
		LocalServer server = new LocalServer();
		SQLiteDatabase db = new NewsDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// Filed under category 1, so the site appears beneath the first header.
		db.execSQL("INSERT INTO NEWS_SITES (NAME, FEED_URL, CATEGORY_ID) VALUES (?, ?, ?)", new Object[] {"Yerel", server.url("/feed.xml"), 1});
		db.close();
		// Each background task now finishes inside execute; only its main-thread callback waits
		// for idle().
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable task) {
				task.run();
			}
		});
		
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = activity.getListView();
		assertTrue(lines(list).containsAll(Arrays.asList("Gündem", "    NTV", "Spor", "    Fanatik", "    Yerel")));
		
		choose(list, "    Yerel");
		// A feed line starts with the header, a newline, and the site name, followed by the date
		// when there is one.
		assertTrue(lines(list).get(0), lines(list).get(0).startsWith("Birinci haber\nYerel"));
		// The third item has no date, and its escaped ampersand shows as a plain "&".
		assertEquals("Ali & Veli\nYerel", lines(list).get(2));
		
		// The third item's page answers 404, so the article view shows only its header.
		choose(list, lines(list).get(2));
		assertEquals("Ali & Veli", lines(list).get(0).trim());
		// Back from the article rebuilds the feed list from the saved items.
		activity.onBackPressed();
		
		choose(list, lines(list).get(0));
		// The first item's page yields the paragraph text under its header.
		assertTrue(lines(list).get(0), lines(list).get(0).startsWith("Birinci haber"));
		assertTrue(lines(list).get(0), lines(list).get(0).contains(LocalServer.PARAGRAPH.trim()));
		server.stop();
	}
}
