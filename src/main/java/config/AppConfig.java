package config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import app.config.AppInfo;

/**
 * What the list server last sent, shared by every screen, and the connectivity and cache helpers.
 */
public class AppConfig {
    public static AppConfig instance;
    public static String acLink = "";
    public static String privacyLink = "";
    /**
     * The privacy page the web screen shows; null until a list names one.
     */
    public static String webData;
    public static ArrayList<AppInfo> apps = new ArrayList<>();
    public static ArrayList<AppInfo> extraApps = new ArrayList<>();

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isOnline(context);
    }

    public static String readCache(Context context, String key) {
        return context.getSharedPreferences("app_cache", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void writeCache(Context context, String key, String value) {
        context.getSharedPreferences("app_cache", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
