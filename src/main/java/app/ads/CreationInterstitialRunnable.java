/*
 * Runs one interstitial ad attempt for the creation screen. It shows a blocking progress dialog,
 * builds and loads an interstitial, and shows it as soon as the load succeeds. A five-second timer
 * closes the dialog and drops the ad if it is still waiting. All state lives in the activity's
 * progressDialog and interstitialAd fields: run() writes both, and the timer and the ad callbacks
 * read and clear them. Because it creates a dialog and a no-argument Handler, run() must be called
 * on a thread with a Looper, such as the main thread.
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
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities.S_MyCreationActivity;

import java.util.EnumSet;

public class CreationInterstitialRunnable implements Runnable {
    public final S_MyCreationActivity activity;
    public final Context context;

    public CreationInterstitialRunnable(S_MyCreationActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        // The dialog is non-cancellable, so the user cannot dismiss it. It closes only through the
        // timer or the ad callbacks.
        activity.progressDialog = new ProgressDialog(context, R.style.s_FbAdDialogStyle);
        activity.progressDialog.setMessage("Please wait ad is loading..");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        // Give up on the ad if it has not loaded within five seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the dialog is still up after 5000 ms, the ad is discarded by nulling the
                // field. A load that finishes later then hits the null check in onAdLoaded and is
                // never shown. Any exception from the dialog is swallowed.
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

        // The placement id comes from the fb_interstitial string resource. Each run replaces the
        // activity's previous interstitial instance.
        activity.interstitialAd = new InterstitialAd(context, activity.getString(R.string.fb_interstitial));
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = activity.interstitialAd.buildLoadAdConfig()
                .withAdListener(new InterstitialAdExtendedListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Clearing the field first means a later timer tick or callback finds no
                        // ad to use.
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
                        // Returns when the timer or an error has already cleared the field, or
                        // when the SDK reports the ad as not loaded. For example, a load finishing
                        // at six seconds is ignored.
                        if (activity.interstitialAd == null || !activity.interstitialAd.isAdLoaded()) {
                            return;
                        }
                        // The dialog is closed before showing so it is not left on screen behind
                        // or over the interstitial.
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
                        // Clears the reference after the user closes the ad, so a shown
                        // interstitial is not reused.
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

        // Loading is asynchronous. The listener above and the five-second timer race, and
        // whichever touches the fields first decides the outcome.
        activity.interstitialAd.loadAd(loadAdConfig);
    }
}
