/*
 * load starts a new thread that runs fetch, then posts the LoaderResult back through a main-looper
 * Handler. There the callback updates AppConfig and the cache and hands the apps to the host.
 * fetch reads the whole response and parses it, and it turns any network or JSON failure into a
 * result with null apps and empty links, so the host is called once per load either way. The host
 * must be a Context that also implements LoadListener.
 */
package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.callbacks.ResultCallback;
import app.config.AppInfo;
import config.AppConfig;

/**
 * Downloads a list document ({"ac_link", "privacy_link", "data": [{"name", "link", "icon",
 * "rate"}]}) off the main thread and delivers its apps on the main thread.
 */
public class AppLoader {

    public interface LoadListener {
        void onDataLoaded(ArrayList<AppInfo> apps, boolean isExtra);
    }

    /**
     * The main list (isExtra false) also updates AppConfig's links and the "splash_json" cache that
     * the first splash reads offline.
     */
    public <T extends Context & LoadListener> void load(final T host, final String url, final boolean isExtra) {
        final Context context = host.getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(LoaderResult result) {
                // Only a successful main-list load touches AppConfig; extra lists and failed loads
                // only reach the host. Empty links leave the earlier values in place.
                if (!result.isExtra && result.apps != null) {
                    if (!TextUtils.isEmpty(result.acLink)) {
                        AppConfig.acLink = result.acLink;
                    }
                    if (!TextUtils.isEmpty(result.privacyLink)) {
                        AppConfig.privacyLink = result.privacyLink;
                        AppConfig.webData = result.privacyLink;
                    }
                    // The raw document text is cached, not the parsed list.
                    AppConfig.writeCache(context, "splash_json", result.document);
                }
                // This also runs for failures, with apps null, so the host has to handle null.
                host.onDataLoaded(result.apps, result.isExtra);
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LoaderResult result = fetch(url, isExtra);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }

    public LoaderResult fetch(String url, boolean isExtra) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each give up after 10 s. A timeout is an IOException and
            // yields the failure result.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8, whatever charset the server names.
                String document = out.toString("UTF-8");
                JSONObject object = new JSONObject(document);
                // getJSONArray throws when "data" is missing or is not an array, which fails the
                // whole load; optString gives "" for a missing link.
                return new LoaderResult(isExtra, document, parseApps(object.getJSONArray("data")),
                        object.optString("ac_link"), object.optString("privacy_link"));
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            return new LoaderResult(isExtra, null, null, "", "");
        }
    }

    /**
     * Missing fields become empty strings. An entry that is not an object throws and fails the
     * whole fetch.
     */
    public ArrayList<AppInfo> parseApps(JSONArray data) throws JSONException {
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject entry = data.getJSONObject(i);
            AppInfo app = new AppInfo();
            app.label = entry.optString("name");
            app.url = entry.optString("link");
            app.iconUrl = entry.optString("icon");
            app.rate = entry.optString("rate");
            apps.add(app);
        }
        return apps;
    }
}
