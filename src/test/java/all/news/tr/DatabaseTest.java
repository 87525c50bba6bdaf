/*
 * Checks, under Robolectric, what CategoryDao and NewsSiteDao return from the database that
 * NewsDbHelper builds. The tests cover the category order, the sites of one category sorted by
 * name, an unknown category, and the contents after a site row is added and the stored version is
 * set to 6.
 */
package all.news.tr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import all.news.tr.database.NewsDbHelper;
import all.news.tr.model.Category;
import all.news.tr.model.NewsSite;
import all.news.tr.model.dao.CategoryDao;
import all.news.tr.model.dao.NewsSiteDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	private Context context = RuntimeEnvironment.getApplication();

	private List<String> categoryNames() {
		List<String> names = new ArrayList<String>();
		for(Category category : new CategoryDao(context).loadCategories())
			names.add(category.getName());
		return names;
	}

	@Test
	public void categoriesComeInMenuOrder() {
		// The expected list is the order in which MainActivity shows the headers.
		assertEquals(Arrays.asList("Gündem", "Spor", "Ekonomi"), categoryNames());
	}

	@Test
	public void sitesComeByNameForTheirCategoryOnly() {
		// Category 3 is expected to hold exactly two sites, with the site whose id is 7 first.
		ArrayList<NewsSite> sites = new NewsSiteDao(context).loadSitesByCategory(3);
		
		assertEquals(2, sites.size());
		assertEquals(7, sites.get(0).getId());
		assertEquals("Fanatik", sites.get(0).getName());
		assertEquals("https://www.fanatik.com.tr/rss/anasayfa", sites.get(0).getFeedUrl());
		assertEquals("NTV Spor", sites.get(1).getName());
		// An id with no sites gives an empty list rather than null.
		assertTrue(new NewsSiteDao(context).loadSitesByCategory(99).isEmpty());
	}

	@Test
	public void upgradeRerunsTheScript() {
		SQLiteDatabase db = new NewsDbHelper(context).getWritableDatabase();
		// Adds a site to category 1 with bound arguments, bypassing the DAOs.
		db.execSQL("INSERT INTO NEWS_SITES (NAME, FEED_URL, CATEGORY_ID) VALUES (?, ?, ?)", new Object[] {"Eski", "http://127.0.0.1/eski", 1});
		// Writes the schema version that SQLiteOpenHelper compares with its own version the next
		// time the database is opened.
		db.setVersion(6);
		db.close();
		
		// The new DAO reopens the database through the helper, and category 1 is then expected to
		// hold three sites while the categories stay unchanged.
		assertEquals(3, new NewsSiteDao(context).loadSitesByCategory(1).size());
		assertEquals(Arrays.asList("Gündem", "Spor", "Ekonomi"), categoryNames());
	}
}
