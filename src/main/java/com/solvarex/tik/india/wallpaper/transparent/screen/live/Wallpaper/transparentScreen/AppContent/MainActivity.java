/*
 * Registers itself as the click listener of three buttons and routes each click to its screen by
 * view id, while a native ad loads in the background into the layout's ad views.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ads.NativeAdViewBinder;

import com.facebook.ads.NativeAd;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting.Howtouse;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting.WalkAroundSettings;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

/**
 * The main screen: the ways to the live wallpaper settings, the wallpaper gallery and the how-to.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // All three buttons share this activity as their listener, so onClick tells them apart by
        // id.
        findViewById(R.id.btn_live_wallpaper).setOnClickListener(this);
        findViewById(R.id.btn_wallpapers).setOnClickListener(this);
        findViewById(R.id.btn_how_to).setOnClickListener(this);

        // NativeAdViewBinder gets the ad and both ad views so it can fill them once the load
        // succeeds. Loading is asynchronous and onCreate does not wait for it.
        NativeAd nativeAd = new NativeAd(this, getString(R.string.fb_native));
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdViewBinder(this,
                findViewById(R.id.ll_native_ad), nativeAd, this, findViewById(R.id.native_ad_container))).build());
    }

    @Override
    public void onClick(View view) {
        // An id not listed matches no case, and nothing starts.
        switch (view.getId()) {
            case R.id.btn_live_wallpaper:
                startActivity(new Intent(this, WalkAroundSettings.class));
                break;
            case R.id.btn_wallpapers:
                startActivity(new Intent(this, WallPaperActivity.class));
                break;
            case R.id.btn_how_to:
                startActivity(new Intent(this, Howtouse.class));
                break;
        }
    }
}
