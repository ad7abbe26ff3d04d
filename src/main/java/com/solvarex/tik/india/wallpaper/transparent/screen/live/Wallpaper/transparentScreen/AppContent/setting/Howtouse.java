/*
 * Shows the how-to layout, schedules InterstitialAdLoader one second after creation and loads a
 * native banner ad into the card and container from the layout. The pending loader is removed in
 * onDestroy, so it cannot run for a screen that is gone. The back arrow goes through
 * onBackPressed, like the system back key.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.camera.InterstitialAdLoader;
import app.camera.NativeBannerAdListener;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

/**
 * How to use the live wallpaper, with the interstitial and banner the other screens load.
 */
public class Howtouse extends AppCompatActivity {
    public ProgressDialog progressDialog;
    public InterstitialAd interstitialAd;
    public Handler handler;
    public Runnable runnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse);
        handler = new Handler();
        runnable = new InterstitialAdLoader(this, this);
        // Runs 1000 ms after onCreate; the runnable is kept in a field so onDestroy can remove
        // this exact callback.
        handler.postDelayed(runnable, 1000L);
        CardView nativeContainerCard = findViewById(R.id.cv_native_ad);
        NativeAdLayout nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media; the one-slot
        // LinearLayout array starts empty and is passed to the listener.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig()
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .withAdListener(new NativeBannerAdListener(this, nativeContainerCard, nativeBannerAd, this, new LinearLayout[1], nativeAdContainer))
                .build());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }
}
