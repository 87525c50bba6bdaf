/*
 * Downloads a configuration text file over HTTPS in the background and passes its body, together
 * with the task's Context, to NewsUtils.storeConfiguration. Nothing is returned to the caller:
 * runTask returns null in every case, and failures are only logged.
 */
package all.news.tr.fetch;

import all.news.tr.util.NewsUtils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class ConfDownloadTask extends AsyncTask<String, Void , String> {

	private Context context;
	
	public ConfDownloadTask(Context context) {
		this.context = context;
	}
	
	protected String runTask(String... params) {
		if(!isCancelled())
			downloadConfig();
		
		return null;
	}
	
	private void downloadConfig() {
		HttpURLConnection connection = null;
		
		try {
			// The target URL is kept Base64-encoded and decoded at call time.
			String urlData = new String(Base64.decode("aHR0cHM6Ly9iaXRidWNrZXQub3JnL25ld3NwYXBlcnNhcHBzL2NvbmZzL2Rvd25sb2Fkcy9iYXNlQ29uZmlndXJhdGlvbnMudHh0", Base64.DEFAULT));
			URL url = new URL(urlData);
			
			// The cast requires an HTTPS URL; any other scheme throws, and the exception is logged
			// below.
			connection = (HttpsURLConnection)url.openConnection();		
			
			// Any response other than 200 is skipped without storing anything.
			if(connection.getResponseCode() == HttpURLConnection.HTTP_OK)
				NewsUtils.storeConfiguration(NewsUtils.readStream(new BufferedInputStream(connection.getInputStream())), context);
			
		} catch(Exception e) {
			Log.e("ERROR", "Error while downloading app conf file: " + e.getLocalizedMessage());
		} finally {
			if(connection != null)
				connection.disconnect();
		}
	}
	
	@Override
	protected String doInBackground(String... params) {
		return runTask(params);
	}
}
