/*
 * First screen of the flow. It plays the logo animations and starts loading an AdMob interstitial.
 * After 4 seconds it opens S_FirstSplashActivity and finishes, showing the interstitial over the
 * new screen only if it has loaded by then. Back is ignored while it waits.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities;

import app.ads.SplashAdListener;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import com.facebook.ads.AdSettings;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.common.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class S_SplashScreen extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    /**
     * One handler carries the delayed start, so onDestroy can clear every pending post with
     * removeCallbacksAndMessages(null).
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_splash_screen);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        findViewById(R.id.iv_logo).startAnimation(AnimationUtils.loadAnimation(S_SplashScreen.this, R.anim.s_scale_alpha_1));
        findViewById(R.id.iv_text2).startAnimation(AnimationUtils.loadAnimation(S_SplashScreen.this, R.anim.s_scale_alpha_3));
        interstitialAd = new InterstitialAd(S_SplashScreen.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        interstitialAd.setAdListener(new SplashAdListener(S_SplashScreen.this));

        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        // The ad has 4000 ms to load. S_FirstSplashActivity is started either way, before show(),
        // so the ad appears above it, and finish() removes this screen from the back stack.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    startActivity(new Intent(S_SplashScreen.this, S_FirstSplashActivity.class));
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(S_SplashScreen.this, S_FirstSplashActivity.class));
                    interstitialAd = null;
                }
                finish();
            }
        }, 4000);
    }


    /**
     * With an empty body, back cannot leave this screen before the delay ends.
     */
    @Override
    public void onBackPressed() {
    }

    /** A screen destroyed before the delay ends (a rotation, say) leaves no pending start behind. */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
