/*
 * Opens the app's SQLite database "newsDb" at schema version 7 and builds its schema from a
 * bundled SQL script, which is split into statements and executed one by one.
 */
package all.news.tr.database;

import all.news.tr.util.DbUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class NewsDbHelper extends SQLiteOpenHelper {

	public NewsDbHelper(Context context) {
		super(context, "newsDb", null, 7);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(this.getClass().getName(), "Creating database...");
		// Every semicolon in the script ends a statement, so the script must not contain
		// semicolons inside string literals.
		String query = DbUtils.readStream(this.getClass().getResourceAsStream("/all/news/tr/db/sql.sql"));
		String[] splitQuery = query.split(";");
		
		for(String sql : splitQuery)
			db.execSQL(sql.trim());
		
		Log.i(this.getClass().getName(), "Database created!");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change re-runs the creation script
		this.onCreate(db);
	}	
}
