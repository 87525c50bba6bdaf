/*
 * Reads every row of the CATEGORIES table, ordered by MENU_ORDER, and returns them as Category
 * objects; it opens and closes the database on each call.
 */
package all.news.tr.model.dao;

import all.news.tr.model.Category;
import all.news.tr.database.NewsDbHelper;
import all.news.tr.util.DbUtils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedList;
import java.util.List;

public class CategoryDao {
	
	/**
	 * Assigned on each load and closed again at its end, so it is only usable during a call.
	 */
	SQLiteDatabase database;
	NewsDbHelper helper;
	
	public CategoryDao(Context context) {
		helper = new NewsDbHelper(context);
	}	
	
	public List<Category> loadCategories() {
		List<Category> categories = new LinkedList<Category>();
		
		database = DbUtils.openDatabase(helper);
		
		Cursor cursor = database.rawQuery("SELECT * FROM CATEGORIES ORDER BY MENU_ORDER ASC", null);
		
		if(cursor != null && cursor.getCount() > 0) {
			// The count check guards the do-while loop, which would otherwise read a first row
			// from an empty cursor.
			cursor.moveToFirst();
			
			do {
				Category category = new Category();
				// Column 0 is read as the id and column 1 as the name, so the table's column order
				// must match.
				category.setId(cursor.getInt(0));
				category.setName(cursor.getString(1));
				categories.add(category);
			} while(cursor.moveToNext());
		}	
		
		DbUtils.close(database, cursor);
		
		return categories;
	}

}
