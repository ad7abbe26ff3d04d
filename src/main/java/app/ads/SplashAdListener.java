package app.ads;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities.S_SplashScreen;

import app.ads.common.AdCallback;

/**
 * Clears the launch screen's interstitial when it fails or closes, so the delayed start does not
 * try to show it.
 */
public class SplashAdListener extends AdCallback {
    public final S_SplashScreen activity;

    public SplashAdListener(S_SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailed(int errorCode) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd = null;
    }
}
