/*
 * Runs one HTTP GET on an AsyncTask and reports to the listener given to doGet. The listener gets
 * the whole body decoded as UTF-8, or null when connecting or reading throws an IOException, or a
 * call to onCancelled if the task was cancelled.
 */
package cc.cynenix.chero360;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// An HTTP GET off the main thread; the body, or null when the request fails, reaches the listener on the main thread.
public class SdkHttpTask extends AsyncTask<String, Void, String> {
    private static final String TAG = "SdkHttpTask";

    private SdkHttpListener mListener;

    public SdkHttpTask(Context context) {
    }

    public void doGet(SdkHttpListener listener, String url) {
        mListener = listener;
        // An AsyncTask can be executed only once, so each request needs a new SdkHttpTask, which
        // is why QihooUserInfoTask creates one per doRequest.
        execute(url);
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Each timeout is 10000 ms, so a server that never accepts the connection or goes
            // silent mid-read fails the request after about ten seconds.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // Reads 4096-byte chunks until read returns -1 at end of stream. The byte stream
                // grows to hold a body of any size.
                for (int n; (n = in.read(buf)) != -1;) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            Log.e(TAG, "doGet failed: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        mListener.onResponse(response);
    }

    @Override
    protected void onCancelled() {
        mListener.onCancelled();
    }
}
