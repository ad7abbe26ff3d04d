/*
 * Tries to show an interstitial ad during the second splash screen. It raises a non-cancellable
 * progress dialog, creates and loads the interstitial, then shows it once loaded. A five-second
 * timer closes the dialog and gives up on the ad if it is still pending. The activity's
 * progressDialog and interstitialAd fields are the shared state: run() assigns them, and the timer
 * and listener callbacks read and null them. run() must execute on a Looper thread, typically the
 * UI thread, because it shows a dialog and builds a Handler with no arguments.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.RewardData;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities.S_SecondSplashActivity;

import java.util.EnumSet;

public class SplashInterstitialRunnable implements Runnable {
    public final S_SecondSplashActivity activity;
    public final Context context;

    public SplashInterstitialRunnable(S_SecondSplashActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        // setCancelable(false) blocks back-press dismissal, so only the timer or an ad callback
        // can close the dialog.
        activity.progressDialog = new ProgressDialog(context, R.style.s_FbAdDialogStyle);
        activity.progressDialog.setMessage("Please wait ad is loading..");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        // Give up on the ad if it has not loaded within five seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 5000 ms a still-visible dialog means the ad has not arrived. Nulling the
                // field makes any later onAdLoaded return without showing. Exceptions thrown while
                // dismissing are ignored.
                try {
                    if (activity.progressDialog.isShowing() && activity.progressDialog != null) {
                        activity.progressDialog.dismiss();
                        activity.interstitialAd = null;
                    }
                } catch (Exception ignored) {

                }

            }
        }, 5000);

        activity.progressDialog.setCancelable(false);
        // Reads the placement id from the fb_interstitial resource. Each run replaces whatever
        // interstitial the activity held before.
        activity.interstitialAd = new InterstitialAd(context, activity.getString(R.string.fb_interstitial));
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = activity.interstitialAd.buildLoadAdConfig()
                .withAdListener(new InterstitialAdExtendedListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Clearing the ad before dismissing the dialog ensures nothing later tries
                        // to show a failed ad.
                        activity.interstitialAd = null;
                        try {
                            if (activity.progressDialog.isShowing() && activity.progressDialog != null) {
                                activity.progressDialog.dismiss();
                            }
                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The ad is skipped if the field was cleared by the timer or an error, or
                        // if the SDK says it is not loaded. A load arriving after five seconds
                        // therefore never appears.
                        if (activity.interstitialAd == null || !activity.interstitialAd.isAdLoaded()) {
                            return;
                        }
                        // Closes the waiting dialog before the interstitial takes over the screen.
                        try {
                            if (activity.progressDialog.isShowing() && activity.progressDialog != null) {
                                activity.progressDialog.dismiss();
                            }
                        } catch (Exception ignored) {

                        }
                        activity.interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Once the user closes the interstitial, the reference is released so it
                        // cannot be shown again.
                        activity.interstitialAd = null;
                    }

                    @Override
                    public void onRewardedAdCompleted() {
                    }

                    @Override
                    public void onRewardedAdServerSucceeded() {
                    }

                    @Override
                    public void onRewardedAdServerFailed() {
                    }

                    @Override
                    public void onInterstitialActivityDestroyed() {
                    }
                })
                .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                .withRewardData(new RewardData(
                        "YOUR_USER_ID",
                        "YOUR_REWARD",
                        10))
                .build();

        // Starts the asynchronous load. Its callbacks compete with the five-second timer over the
        // shared fields.
        activity.interstitialAd.loadAd(loadAdConfig);
    }
}
