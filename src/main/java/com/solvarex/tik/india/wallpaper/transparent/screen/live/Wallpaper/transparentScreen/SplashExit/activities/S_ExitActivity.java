/*
 * Builds a full-screen exit screen: a three-column grid of AppConfig.extraApps with rate, yes and
 * no buttons. Only yes sets a result; no finishes with the default canceled result, and the caller
 * decides from that code whether to close as well.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ExitButtonListener;
import app.wallpaper.gallery.AppListAdapter;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import config.AppConfig;
import util.ActivityNavigator;

/**
 * Asks before leaving and shows the extra app list. Yes returns RESULT_OK, which closes the second
 * splash too; No returns to it.
 */
public class S_ExitActivity extends AppCompatActivity {
    public RecyclerView appListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; requesting one afterwards
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_exit);
        appListView = findViewById(R.id.rv_exit_apps);
        appListView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        appListView.setAdapter(new AppListAdapter(this, AppConfig.extraApps, R.layout.s_applist_items));
        findViewById(R.id.btn_rate).setOnClickListener(new ExitButtonListener(this));
        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK must be set before finish() so that the caller receives it.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish() without setResult hands RESULT_CANCELED to the caller.
                finish();
            }
        });
    }

    /**
     * Rating needs the store, so ExitButtonListener calls this only when online.
     */
    public void onConnectedClick() {
        ActivityNavigator.rateApp(this);
    }
}
