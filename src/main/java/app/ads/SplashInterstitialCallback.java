/*
 * Ad callback for the second splash activity's interstitial. It sets the activity's interstitial
 * field to null when loading fails or the ad is closed, so code testing that field for null sees
 * no ad to show. Other events are ignored.
 */
package app.ads;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities.S_SecondSplashActivity;

import app.ads.common.AdCallback;

public class SplashInterstitialCallback extends AdCallback {
    public final S_SecondSplashActivity activity;

    public SplashInterstitialCallback(S_SecondSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailed(int errorCode) {
        activity.interstitial = null;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        activity.interstitial = null;
    }
}
