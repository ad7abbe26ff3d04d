package tasks;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import crypto.StringDecryptor;

/**
 * Fetches the app list once per install, naming this app and its package to the list server.
 * Returns the HTTP status, or -1 when the server can't be reached.
 */
public class AppFetchTask extends AsyncTask<String, Void, Integer> {
    public final Context context;

    public AppFetchTask(Context context) {
        this.context = context;
    }

    @Override
    protected Integer doInBackground(String... appNames) {
        try {
            URL url = new URL(StringDecryptor.decrypt("D38EFD861952046A96A2220174027F2CDC12E3E8CA48F7AF2BACB987AEA02C6F")
                    + "?app=" + URLEncoder.encode(appNames[0], "UTF-8") + "&package=" + context.getPackageName());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                return connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return -1;
        }
    }
}
