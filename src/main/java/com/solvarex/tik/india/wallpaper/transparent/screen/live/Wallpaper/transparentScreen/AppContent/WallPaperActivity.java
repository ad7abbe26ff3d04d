/*
 * Shows the bundled wallpapers in a two-column vertical grid and loads a native banner ad into a
 * card. One second after creation it runs an InterstitialAdLauncher through a Handler, and it
 * creates and loads a fresh AdMob interstitial on every resume. The handler and runnable are
 * shared by onCreate, onBackPressed and onDestroy, which remove the pending launch so it does not
 * run after leaving. The static wallpapers array is also read by WallPaperSetting, which indexes
 * it with the grid position it receives.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import app.ads.common.AdRequest;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import app.ui.ads.InterstitialAdLauncher;
import app.ui.ads.NativeBannerAdListener;
import app.ui.ads.WallPaperAdCallback;
import app.ui.ads.WallPaperAdapter;

public class WallPaperActivity extends AppCompatActivity {
    /**
     * Order matters: another screen picks an image by its index here, so valid positions are 0 to
     * 15.
     */
    public static int[] wallpapers = {R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3, R.drawable.wallpaper_4, R.drawable.wallpaper_5, R.drawable.wallpaper_6, R.drawable.wallpaper_7, R.drawable.wallpaper_8, R.drawable.wallpaper_9, R.drawable.wallpaper_10, R.drawable.wallpaper_11, R.drawable.wallpaper_12, R.drawable.wallpaper_13, R.drawable.wallpaper_14, R.drawable.wallpaper_15, R.drawable.wallpaper_16};
    public ProgressDialog loadingDialog;
    public RecyclerView recyclerView;
    public TextView appName;
    /**
     * Both are set in onCreate and read later to cancel the delayed launch, so they must exist
     * before back or destroy runs.
     */
    public Handler handler;
    public Runnable runnable;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public InterstitialAd interstitialAd;


    @Override
    public void onBackPressed() {
        // Removing the callback after dispatching still cancels the launch when it has not yet
        // fired, since the post is only pending.
        getOnBackPressedDispatcher().onBackPressed();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_paper);
        handler = new Handler();
        runnable = new InterstitialAdLauncher(this, this);
        // The launcher runs once after 1000 ms unless removeCallbacks cancels it first.
        handler.postDelayed(runnable, 1000L);
        CardView nativeContainerCard = findViewById(R.id.cv_native_ad);
        NativeAdLayout nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        // A one-element final array lets the listener it is handed set the element even though the
        // local reference is final.
        final LinearLayout[] nativeAdView = new LinearLayout[1];
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        nativeBannerAd.loadAd(
                nativeBannerAd
                        .buildLoadAdConfig()
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .withAdListener(new NativeBannerAdListener(this, nativeContainerCard, nativeBannerAd, this, nativeAdView, nativeAdContainer))
                        .build());
        appName = findViewById(R.id.appname);
        // A TextView marquee only scrolls while the view is selected.
        appName.setSelected(true);
        recyclerView = findViewById(R.id.wallpaper_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new WallPaperAdapter(this, wallpapers));
        // Routes the on-screen back button through onBackPressed so the delayed callback is
        // removed as well.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds and loads a new interstitial and replaces the previous reference.
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(this.getResources().getString(R.string.admob_interstitial));
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
        adMobInterstitial.setAdListener(new WallPaperAdCallback(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers exits that skip onBackPressed, so the delayed launch cannot run against a
        // destroyed activity.
        handler.removeCallbacks(runnable);
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

}
