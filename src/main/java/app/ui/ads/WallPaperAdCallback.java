/*
 * Ad listener that clears the activity's adMobInterstitial after the ad closes or fails to load.
 * WallPaperItemClickListener then sees null and skips showing it.
 */
package app.ui.ads;

import app.ads.common.AdCallback;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.WallPaperActivity;

/**
 * Callback for Interstitial Ad.
 */
public class WallPaperAdCallback extends AdCallback {

    public final WallPaperActivity activity;

    public WallPaperAdCallback(WallPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Dropping the reference after close means a shown interstitial is never shown a second
        // time from this field.
        activity.adMobInterstitial = null;
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is ignored, and any load failure just clears the field.
        activity.adMobInterstitial = null;
    }

    @Override
    public void onAdLoaded() {
    }


}
