package all.news.tr.util;

import android.content.Context;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class NewsUtils {

	public static String readStream(InputStream stream) {
		return DbUtils.readStream(stream);
	}

	/**
	 * Turns an RSS pubDate such as "Thu, 17 Dec 2026 10:05:00 +0300" into "17.12.2026 10:05" in the
	 * device's time zone. Text that does not parse is returned as it is.
	 */
	public static String formatDate(String pubDate) {
		try {
			return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH).parse(pubDate));
		} catch(ParseException e) {
			return pubDate;
		}
	}

	/**
	 * Makes url absolute against baseUrl. A url that cannot be resolved is returned as it is.
	 */
	public static String resolveUrl(String baseUrl, String url) {
		try {
			return new URL(new URL(baseUrl), url).toString();
		} catch(MalformedURLException e) {
			return url;
		}
	}

	public static void storeConfiguration(String configuration, Context context) {
		context.getSharedPreferences("configuration", Context.MODE_PRIVATE).edit().putString("configuration", configuration).commit();
	}
}
