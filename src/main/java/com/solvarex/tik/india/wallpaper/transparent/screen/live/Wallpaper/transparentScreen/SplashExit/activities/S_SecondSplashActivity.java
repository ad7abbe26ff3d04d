/*
 * Second splash screen, showing an endlessly looping carousel of six menu items, an auto-scrolling
 * pager of more apps, a Facebook native ad and an AdMob interstitial. The carousel is built from
 * the parallel icons, labels and positions arrays, with MenuHandler as its click callback. Lists
 * arriving in onDataLoaded go to the shared static AppConfig fields; the main list is shuffled,
 * then reversed and shown in the pager. Back opens S_ExitActivity for a result, and this screen
 * finishes only when that returns RESULT_OK. A network receiver and a new interstitial are set up
 * on each resume.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.gallery.AppPagerAdapter;
import app.wallpaper.gallery.SplashItemAdapter;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.Receiver.S_NetworkChangeReceiver;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.Views.S_AutoScrollViewPager;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import config.AppConfig;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.SplashInterstitialCallback;
import app.ads.SplashNativeAdListener;
import app.ads.common.AdRequest;

import loader.AppLoader;

import app.config.AppInfo;


public class S_SecondSplashActivity extends AppCompatActivity implements View.OnClickListener, AppLoader.LoadListener {
    public InterstitialAd interstitialAd;
    public LinearLayout moreAppsLayout;
    public S_AutoScrollViewPager appPager;
    public AppPagerAdapter moreAppsAdapter;
    public AppLoader dataLoader;
    /**
     * Shares AppConfig.instance, which is created here if it does not exist yet.
     */
    public AppConfig appConfig;
    public Handler handler;
    /**
     * Posted once, 1000 ms after onCreate, and removed both on back and on destroy.
     */
    public Runnable autoRunnable;
    public DiscreteScrollView clicksScroller;
    public S_NetworkChangeReceiver networkReceiver;
    /**
     * Written with its full name because InterstitialAd is already imported from the Facebook SDK
     * for interstitialAd.
     */
    public com.google.android.gms.ads.InterstitialAd interstitial;

    /**
     * icons, labels and positions are parallel arrays. Index i of each describes the same carousel
     * item, so all three must keep length 6. positions holds the SplashNavigationRunnable step of each item.
     */
    public int[] icons = {R.drawable.s_splash2_more, R.drawable.s_splash2_start, R.drawable.s_splash2_creation,
            R.drawable.s_splash2_privacy, R.drawable.s_splash2_share, R.drawable.s_splash2_rate};
    public String[] labels = {"More", "Let's Start", "Creation", "Privacy", "Share", "Rate"};
    public int[] positions = {5, 1, 2, 3, 0, 4};
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_second_splash);
        handler = new Handler();
        autoRunnable = new app.ads.SplashInterstitialRunnable(S_SecondSplashActivity.this, S_SecondSplashActivity.this);
        handler.postDelayed(autoRunnable, 1000L);

        TextView tv_appname = findViewById(R.id.tv_appname);
        tv_appname.setAnimation(AnimationUtils.loadAnimation(S_SecondSplashActivity.this, R.anim.s_slide_left_to_right2));
        clicksScroller = findViewById(R.id.dsv_clicks);
        clicksScroller.setSlideOnFling(true);
        // Each item click reaches MenuHandler, which holds a reference to this activity.
        SplashItemAdapter adapter = new SplashItemAdapter(this, icons, labels, positions, new MenuHandler(this));

        // InfiniteScrollAdapter wraps the six items so the carousel wraps around in both
        // directions.
        InfiniteScrollAdapter infiniteAdapter = new InfiniteScrollAdapter<>(adapter);
        clicksScroller.setAdapter(infiniteAdapter);
        // Both listeners have empty bodies, so item changes and scrolling trigger nothing; only
        // clicks act.
        clicksScroller.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {

            }
        });
        clicksScroller.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {

            @Override
            public void onScrollStart(@NonNull RecyclerView.ViewHolder currentHolder, int currentPosition) {

            }

            @Override
            public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {

            }

            @Override
            public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentHolder, int currentPosition) {

            }
        });
        clicksScroller.scrollToPosition(4);
        // Each snap from one item to the next takes 300 ms.
        clicksScroller.setItemTransitionTimeMillis(300);

        ScaleTransformer scaleTransformer = new ScaleTransformer();
        // ScaleTransformer scales an item by minScale plus maxMinDiff times its closeness to the
        // centre, so the centred item gets 0.8 + 0.2 = 1.0 and one a full step away gets 0.8.
        scaleTransformer.minScale = 0.8f;
        scaleTransformer.maxMinDiff = 1.0f - 0.8f;
        clicksScroller.setItemTransformer(scaleTransformer);

        dataLoader = new AppLoader();

        if (AppConfig.instance == null) {
            AppConfig.instance = new AppConfig();
        }
        appConfig = AppConfig.instance;

        moreAppsLayout = findViewById(R.id.ll_moreapps);
        appPager = findViewById(R.id.vp_applist);

        // The first auto-scroll message waits baseDelay plus (scroller duration / speed) *
        // scrollDistance. For example, 1000 + 250 / 1 * 2 gives 1500 ms. removeMessages(0) first
        // leaves only one message 0 pending.
        if (appPager.scroller != null) {
            double totalDelay = (double) appPager.baseDelay;
            double scrollDelay = ((double) appPager.scroller.getDuration()) / appPager.speed * appPager.scrollDistance;
            totalDelay = scrollDelay + totalDelay;
            appPager.autoHandler.removeMessages(0);
            appPager.autoHandler.sendEmptyMessageDelayed(0, (long) totalDelay);
        }
        appPager.setInterval(1000L);
        appPager.setCycle(true);

        NativeAd nativeAd = new NativeAd(this, getString(R.string.fb_native));
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new SplashNativeAdListener(this,
                findViewById(R.id.ll_native_ad), nativeAd, this, findViewById(R.id.native_ad_container))).build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh receiver is made on each resume, and onPause unregisters that same instance.
        networkReceiver = new S_NetworkChangeReceiver(S_SecondSplashActivity.this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Built anew on every resume, so each return to the screen starts a fresh ad load and
        // drops the previous object.
        interstitial = new com.google.android.gms.ads.InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        interstitial.loadAd(adRequestBuilder.build());

        interstitial.setAdListener(new SplashInterstitialCallback(S_SecondSplashActivity.this));
    }


    @Override
    public void onDataLoaded(ArrayList<AppInfo> apps, boolean isExtra) {
        if (isExtra) {
            // Only null is replaced here. An empty main list is stored as it is and makes
            // showMoreApps hide the pager.
            if (apps == null) {
                apps = new ArrayList<>();
            }
            AppConfig.extraApps = apps;
            return;
        }
        if (apps == null) {
            apps = new ArrayList<>();
        }
        AppConfig.apps = apps;
        // The shared list is reordered in place, here by shuffle and in showMoreApps by reverse,
        // so any other holder of AppConfig.apps sees the new order.
        Collections.shuffle(AppConfig.apps);
        showMoreApps(AppConfig.apps);
    }

    public final void showMoreApps(ArrayList<AppInfo> apps) {
        if (apps.size() > 0) {
            moreAppsLayout.setVisibility(View.VISIBLE);
            TextView tv_more_apps = findViewById(R.id.tv_more_apps);
            tv_more_apps.setAnimation(AnimationUtils.loadAnimation(S_SecondSplashActivity.this, R.anim.s_blink_2_time));
            // Reverses AppConfig.apps itself rather than the apps argument; when called from
            // onDataLoaded, the two are the same list.
            Collections.reverse(AppConfig.apps);
            moreAppsAdapter = new AppPagerAdapter(this, AppConfig.apps);
            appPager.setAdapter(moreAppsAdapter);
            return;
        }
        moreAppsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onBackPressed() {
        handler.removeCallbacks(autoRunnable);
        startActivityForResult(new Intent(this, S_ExitActivity.class), 3);
        // The interstitial is shown after the exit screen is started, so it appears over
        // S_ExitActivity. If it has not loaded yet, back opens the exit screen alone.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from the exit screen, request code 3, closes this screen, passing
        // RESULT_OK on to the screen that started it; any other result leaves the user here.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(autoRunnable);
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    /**
     * Empty, because onCreate registers no view with this listener.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * The carousel's click callback; SplashNavigationRunnable runs each item's step on activity.
     */
    public static class MenuHandler implements SplashItemAdapter.SplashClickCallback {
        public final S_SecondSplashActivity activity;

        public MenuHandler(S_SecondSplashActivity activity) {
            this.activity = activity;
        }
    }
}
