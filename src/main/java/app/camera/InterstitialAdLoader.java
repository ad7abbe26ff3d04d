/*
 * Shows a blocking progress dialog, then loads a Facebook Audience Network interstitial and shows
 * it as soon as it has loaded. State is shared through fields on the Howtouse activity:
 * progressDialog and interstitialAd are set here and cleared by the callbacks. A 5-second timer
 * races the load, and whichever finishes first dismisses the dialog. When the timer wins, it
 * clears interstitialAd, so a late onAdLoaded finds null and shows nothing.
 */
package app.camera;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.RewardData;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting.Howtouse;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import java.util.EnumSet;

public class InterstitialAdLoader implements Runnable {
    public final Howtouse activity;
    public final Context context;

    public InterstitialAdLoader(Howtouse activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        activity.progressDialog = new ProgressDialog(context, R.style.s_FbAdDialogStyle);
        activity.progressDialog.setMessage("Please wait ad is loading..");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        // new Handler() binds to the calling thread's Looper, so run must be called on a thread
        // that has one, such as the main thread, which the dialog also needs.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    // isShowing is called before the null check, so a null dialog throws here and
                    // the catch swallows it.
                    if (activity.progressDialog.isShowing()) {
                        ProgressDialog progressDialog = activity.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            // Clearing the reference marks the ad as abandoned, and onAdLoaded
                            // checks it before showing.
                            activity.interstitialAd = null;
                        }
                    }
                } catch (Exception unused) {
                }
            }
        }, 5000);
        activity.progressDialog.setCancelable(false);
        // Each call to run puts a new InterstitialAd in place of any earlier reference on the
        // activity.
        activity.interstitialAd = new InterstitialAd(context, activity.getString(R.string.fb_interstitial));
        InterstitialAd.InterstitialLoadAdConfig config = activity.interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdExtendedListener() {
            @Override
            public void onInterstitialActivityDestroyed() {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // This is false once the timeout or an error has cleared interstitialAd, so a slow
                // ad is dropped rather than shown.
                if (activity.interstitialAd != null && activity.
                        interstitialAd.isAdLoaded()) {
                    try {
                        if (activity.progressDialog.isShowing()) {
                            ProgressDialog progressDialog = activity.progressDialog;
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    } catch (Exception unused) {
                    }
                    activity.interstitialAd.show();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On failure the dialog is closed and no retry is made.
                activity.interstitialAd = null;
                try {
                    if (activity.progressDialog.isShowing()) {
                        ProgressDialog progressDialog = activity.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (Exception unused) {
                }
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
                // Leaves the activity without an ad reference once the user closes the ad.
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
        }).withCacheFlags(EnumSet.of(CacheFlag.VIDEO)).withRewardData(new RewardData("YOUR_USER_ID", "YOUR_REWARD", 10))
                .build();
        // loadAd only starts the request; the listener above decides what happens once it ends.
        activity.interstitialAd.loadAd(config);
    }
}
