/*
 * Loads the news sites of one category from NEWS_SITES, sorted by name, opening and closing the
 * database around each call.
 */
package all.news.tr.model.dao;

import all.news.tr.model.NewsSite;
import all.news.tr.database.NewsDbHelper;
import all.news.tr.util.DbUtils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class NewsSiteDao {
	
	SQLiteDatabase database;
	NewsDbHelper helper;
	
	public NewsSiteDao(Context context) {
		helper = new NewsDbHelper(context);
	}
	
	public ArrayList<NewsSite> loadSitesByCategory(int categoryId) {
		ArrayList<NewsSite> sites = new ArrayList<NewsSite>();
		
		database = DbUtils.openDatabase(helper);
		
		// A category id with no matching rows yields an empty list.
		Cursor cursor = database.rawQuery("SELECT * FROM NEWS_SITES WHERE CATEGORY_ID=" + categoryId + " ORDER BY NAME", null);
		
		if(cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			
			do {
				NewsSite site = new NewsSite();
				// Columns are read by position: 0 id, 1 name, 2 feed URL, 3 site URL. The category
				// id is copied from the argument, not from the row.
				site.setId(cursor.getInt(0));
				site.setName(cursor.getString(1));
				site.setFeedUrl(cursor.getString(2));
				site.setSiteUrl(cursor.getString(3));
				site.setCategoryId(categoryId);
				sites.add(site);
			} while(cursor.moveToNext());
		}	
		
		// Both cursor and database are closed before returning, so the returned sites are plain
		// objects with no open database resources.
		DbUtils.close(database, cursor);
		
		return sites;
	}
	
}
