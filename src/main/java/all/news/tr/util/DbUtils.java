/*
 * Helpers that open a writable database through the helper, close a cursor and database pair, and
 * read a stream fully into UTF-8 text.
 */
package all.news.tr.util;

import all.news.tr.database.NewsDbHelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DbUtils {

	public static SQLiteDatabase openDatabase(NewsDbHelper helper) {
		return helper.getWritableDatabase();
	}

	/**
	 * Closes the cursor before its database, and skips either one when it is null.
	 */
	public static void close(SQLiteDatabase database, Cursor cursor) {
		if(cursor != null)
			cursor.close();
		
		if(database != null)
			database.close();
	}

	/**
	 * Reads the whole stream as UTF-8 text and closes it.
	 */
	public static String readStream(InputStream stream) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		
		try {
			try {
				int count;
				// Copies up to 4096 bytes per read until read returns -1.
				while((count = stream.read(buffer)) != -1)
					out.write(buffer, 0, count);
			} finally {
				stream.close();
			}
			
			return out.toString("UTF-8");
		} catch(IOException e) {
			// Read and close failures reach callers unchecked, as RuntimeException.
			throw new RuntimeException(e);
		}
	}
}
