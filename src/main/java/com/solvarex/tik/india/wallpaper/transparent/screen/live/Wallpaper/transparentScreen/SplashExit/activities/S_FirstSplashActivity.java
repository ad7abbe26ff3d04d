/*
 * Shows a grid of apps under animated share, more, rate and start buttons, and asks for the
 * storage and camera permissions when created. The grid is filled only when loadData runs, which
 * within this class happens from the refresh button. Online, loadData asks dataLoader for a main
 * list and an extra list; onDataLoaded stores each result in the static AppConfig.apps or
 * AppConfig.extraApps, and showApps draws the main one. Offline, the list is rebuilt from cached
 * JSON. A network receiver is registered in onResume and dropped in onPause. Back is ignored, and
 * the start button moves on to S_SecondSplashActivity and finishes this screen.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdListener;
import app.wallpaper.gallery.NewTagAppListAdapter;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.Receiver.S_NetworkChangeReceiver;

import config.AppConfig;

import crypto.StringDecryptor;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import loader.AppLoader;

import app.config.AppInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.recyclerview.widget.DefaultItemAnimator;

import tasks.AppFetchTask;

import util.ActivityNavigator;

public class S_FirstSplashActivity extends AppCompatActivity implements AppLoader.LoadListener, View.OnClickListener {
    public NewTagAppListAdapter appAdapter;
    public RecyclerView.LayoutManager gridLayoutManager;
    public RecyclerView appListView;
    public AppLoader dataLoader;
    /**
     * Holds the "gm" preference: blank before the first online load, "0" until AppFetchTask has
     * been started once, then "1".
     */
    public String launchState;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Opened in loadData from the private preferences file named after the package, so it is null
     * until loadData takes its online branch.
     */
    public SharedPreferences preferences;
    /**
     * Shown in place of appListView when there is nothing to list; every place that changes one of
     * the two views changes the other as well.
     */
    public FrameLayout noInternetView;
    /**
     * A new instance is made on each resume, and onPause unregisters that same instance.
     */
    public S_NetworkChangeReceiver networkReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature and the fullscreen flag must be set before setContentView, or the
        // window decor is already fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_first_splash);

        ImageView iv_share = findViewById(R.id.iv_share);
        // setAnimation only attaches each animation, and it plays when the view is next drawn, so
        // the four views slide in as the screen appears.
        iv_share.setAnimation(AnimationUtils.loadAnimation(S_FirstSplashActivity.this, R.anim.s_slide_to_top1));
        ImageView iv_more = findViewById(R.id.iv_more);
        iv_more.setAnimation(AnimationUtils.loadAnimation(S_FirstSplashActivity.this, R.anim.s_slide_to_top2));
        ImageView iv_rate = findViewById(R.id.iv_rate);
        iv_rate.setAnimation(AnimationUtils.loadAnimation(S_FirstSplashActivity.this, R.anim.s_slide_to_top3));
        TextView ll_getstart = findViewById(R.id.ll_getstart);
        ll_getstart.setAnimation(AnimationUtils.loadAnimation(S_FirstSplashActivity.this, R.anim.s_slide_right_to_left));
        // One listener, this activity, serves all five views, and onClick tells them apart by view
        // id.
        for (View clickable : new View[]{iv_share, iv_more, iv_rate, ll_getstart, findViewById(R.id.iv_refresh)}) {
            clickable.setOnClickListener(this);
        }
        dataLoader = new AppLoader();
        // Runtime permissions exist only from API 23 (M); below that, the install-time grant is
        // enough and nothing is asked.
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            ArrayList<String> permissionNames = new ArrayList<>();
            ArrayList<String> permissions = new ArrayList<>();
            if (VERSION.SDK_INT >= VERSION_CODES.M) {
                // checkPermission appends every permission that is not held to permissions. A name
                // is added to permissionNames only when it returns false, that is, when the
                // permission is missing and no rationale is to be shown.
                if (!checkPermission(permissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    permissionNames.add("Read Storage");
                }
                if (!checkPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionNames.add("Write Storage");
                }
                if (!checkPermission(permissions, Manifest.permission.CAMERA)) {
                    permissionNames.add("Camera");
                }
                if (permissions.size() > 0) {
                    // Request code 111 routes the answer to the matching case in
                    // onRequestPermissionsResult. When all three permissions are already held, the
                    // list is empty and nothing is requested.
                    requestPermissions(permissions.toArray(new String[permissions.size()]), 111);
                }
            }
        }

        noInternetView = findViewById(R.id.no_internet);
        appListView = findViewById(R.id.rvApplist);
        appListView.setHasFixedSize(true);
        // Three columns, vertical, not reversed.
        gridLayoutManager = new GridLayoutManager(S_FirstSplashActivity.this, 3, RecyclerView.VERTICAL, false);
        appListView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Returns true when the permission is held or the device is below API 23. Otherwise it adds
     * the permission to permissionsList and returns shouldShowRequestPermissionRationale, which is
     * false on a first request and also after the user has chosen not to be asked again.
     */
    public final boolean checkPermission(List<String> permissionsList, String permission) {
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                return shouldShowRequestPermissionRationale(permission);
            }
        }
        return true;
    }

    @Override
    @TargetApi(VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 111:
                // Each permission starts as granted, so one missing from the result arrays
                // counts as granted. Denying any one of the three closes the screen.
                Map<String, Integer> perms = new HashMap<>();

                perms.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
                perms.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
                perms.put("android.permission.CAMERA", PackageManager.PERMISSION_GRANTED);

                // Results overwrite the defaults by name; grantResults[i] is the answer for
                // permissions[i]. A cancelled request gives empty arrays, which leaves all three
                // as granted and keeps the screen open.
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        && perms.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        && perms.get("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (VERSION.SDK_INT >= VERSION_CODES.M) {
                    Toast.makeText(getApplicationContext(), "My App cannot run without Storage & Microphone Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    public void loadData() {
        // The online branch fetches and shows the lists. The offline branch, further down,
        // rebuilds the list from the cached "splash_json" text.
        if (AppConfig.isOnline(S_FirstSplashActivity.this)) {
            String appName = getResources().getString(R.string.app_name);
            preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            // A blank "gm" marks a first run; it is set to "0" and read back, so launchState is
            // "0" from here on.
            launchState = preferences.getString("gm", "");
            if (launchState.equals("")) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("gm", "0");
                editor.commit();
                launchState = preferences.getString("gm", "");
            }
            if (AppConfig.isOnline(S_FirstSplashActivity.this)) {
                try {
                    // AppFetchTask starts only while "gm" is "0", and "gm" is then set to "1", so
                    // the task starts once for as long as the preferences last. An exception from
                    // starting it is swallowed before "1" is written, so the next online loadData
                    // tries again.
                    if (launchState.equals("0")) {
                        new AppFetchTask(getApplicationContext()).execute(new String[]{appName});
                        prefsEditor = preferences.edit();
                        prefsEditor.putString("gm", "1");
                        prefsEditor.commit();
                    }
                } catch (Exception e) {
                }
            }
            // Requests the main list, with isExtra false, and passes this activity as the
            // LoadListener whose onDataLoaded takes that flag.
            dataLoader.load(this, StringDecryptor.decrypt("D38EFD861952046A96A2220174027F2CDC12E3E8CA48F7AF2BACB987AEA02C6F"), false);

            CardView cv_native_ad = findViewById(R.id.cv_native_ad);
            NativeAdLayout nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
            // A one-slot array, so the listener it is handed to can set its element later.
            LinearLayout[] adView = new LinearLayout[1];

            NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
            nativeBannerAd.loadAd(
                    nativeBannerAd.buildLoadAdConfig()
                            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                            .withAdListener(new BannerAdListener(S_FirstSplashActivity.this, cv_native_ad, nativeBannerAd, S_FirstSplashActivity.this, adView, nativeBannerAdContainer))
                            .build());

            // The extra list is requested only while AppConfig.extraApps is empty. onDataLoaded
            // stores an empty result as an empty list, so an empty reply leads to another request
            // on the next loadData.
            if (AppConfig.extraApps.size() <= 0) {
                dataLoader.load(this, StringDecryptor.decrypt("D38EFD861952046A96A2220174027F2C24E61417E9B00EFFE3A04F036636E69B"), true);
            }
            // A list already in AppConfig.apps, from an earlier load or the cache, is drawn at
            // once. Otherwise the main list is requested a second time, on top of the request
            // above.
            if (AppConfig.apps.size() > 0) {
                showApps(AppConfig.apps);
                return;
            } else {
                dataLoader.load(this, StringDecryptor.decrypt("D38EFD861952046A96A2220174027F2CDC12E3E8CA48F7AF2BACB987AEA02C6F"), false);
                return;
            }
        }
        // TextUtils.isEmpty treats a null cache read and an empty one alike, and both show the
        // no-internet view.
        String splashData = AppConfig.readCache(S_FirstSplashActivity.this, "splash_json");
        if (!TextUtils.isEmpty(splashData)) {
            try {
                JSONObject object = new JSONObject(splashData);
                // ac_link and privacy_link replace the AppConfig values only when present and
                // non-empty, so a cache without them keeps the current links.
                if (!(object.optString("ac_link") == null || TextUtils.isEmpty(object.optString("ac_link")))) {
                    AppConfig.acLink = object.optString("ac_link");
                }
                if (!(object.optString("privacy_link") == null || TextUtils.isEmpty(object.optString("privacy_link")))) {
                    AppConfig.privacyLink = object.optString("privacy_link");
                }
                // getJSONArray throws when "data" is missing or is not an array; the catch only
                // logs, leaving both views as they were. A present but empty array, as in
                // {"data":[]}, shows the no-internet view.
                JSONArray dataArray = object.getJSONArray("data");
                if (dataArray.length() != 0) {
                    AppConfig.apps = dataLoader.parseApps(dataArray);
                    showApps(AppConfig.apps);
                    return;
                }
                appListView.setVisibility(View.GONE);
                noInternetView.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            appListView.setVisibility(View.GONE);
            noInternetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new NewTagAppListAdapter for a non-empty list, or hides the grid for an empty one;
     * apps must not be null.
     */
    public final void showApps(ArrayList<AppInfo> apps) {
        if (apps.size() > 0) {
            appListView.setVisibility(View.VISIBLE);
            noInternetView.setVisibility(View.GONE);
            appAdapter = new NewTagAppListAdapter(this, apps, R.layout.s_applist_items);
            appListView.setAdapter(appAdapter);
            appListView.setItemAnimator(new DefaultItemAnimator());
            return;
        }
        appListView.setVisibility(View.GONE);
        noInternetView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataLoaded(ArrayList<AppInfo> apps, boolean isExtra) {
        ArrayList<AppInfo> arrayList;
        if (isExtra) {
            if (apps == null || apps.size() <= 0) {
                arrayList = new ArrayList();
            } else {
                arrayList = apps;
            }
            AppConfig.extraApps = arrayList;
            return;
        }
        if (apps == null || apps.size() <= 0) {
            arrayList = new ArrayList();
        } else {
            arrayList = apps;
        }
        AppConfig.apps = arrayList;
        showApps(AppConfig.apps);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered for connectivity changes. onPause must unregister this exact instance, since
        // unregisterReceiver throws for a receiver that is not registered.
        networkReceiver = new S_NetworkChangeReceiver(S_FirstSplashActivity.this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(this.networkReceiver);
    }

    /**
     * Without a super call, back neither finishes this activity nor returns to an earlier one.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_rate:
                ActivityNavigator.rateApp(this);
                break;
            case R.id.iv_refresh:
                // An offline click only shows a toast, so the cached-JSON branch of loadData is
                // not reached from this button unless the connection drops between the two checks.
                if (AppConfig.isOnline(S_FirstSplashActivity.this)) {
                    loadData();
                    return;
                } else {
                    Toast.makeText(S_FirstSplashActivity.this, "No Internet Connection Found", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.ll_getstart:
                // This screen finishes after starting the next one, so back from
                // S_SecondSplashActivity does not return here.
                startActivity(new Intent(this, S_SecondSplashActivity.class));
                finish();
                break;
            case R.id.iv_more:
                ActivityNavigator.moreApps(S_FirstSplashActivity.this);
                break;
            case R.id.iv_share:
                ActivityNavigator.shareApp(this);
                break;
        }
    }
}
