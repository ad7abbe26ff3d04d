/*
 * Loads and shows one full-screen interstitial ad for a WalkAroundSettings screen while a blocking
 * progress dialog waits for it. run() shows the dialog, arms a five-second timeout, then starts an
 * asynchronous load whose listener closes the dialog and shows the ad once it is ready. The dialog
 * and the ad live in the settings activity's public fields, and the timeout and the callbacks
 * coordinate only through them: the timeout nulls interstitialAd, so an ad that loads later is
 * never shown. run() needs a thread with a Looper, since it creates a Handler on the calling
 * thread and shows a dialog.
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
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting.WalkAroundSettings;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import java.util.EnumSet;

public class SettingsInterstitialAdLoader implements Runnable {

    /**
     * Used to build the dialog and the ad; WalkAroundSettings passes itself as both this and
     * settings.
     */
    public final Context context;
    public final WalkAroundSettings settings;

    public SettingsInterstitialAdLoader(WalkAroundSettings settings, Context context) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run() {

        // The dialog cannot be cancelled with back, so only the timeout or a listener callback
        // closes it.
        settings.progressDialog = new ProgressDialog(context,R.style.s_FbAdDialogStyle);
        settings.progressDialog.setMessage("Please wait ad is loading..");
        settings.progressDialog.setCancelable(false);
        settings.progressDialog.show();

        // Timeout: if the dialog is still up after 5000 ms, it is closed and interstitialAd is
        // cleared, which makes a late onAdLoaded skip show(). Any exception in here is swallowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    if(settings.progressDialog.isShowing()){
                        if(settings.progressDialog!=null) {
                            settings.progressDialog.dismiss();
                            settings.interstitialAd = null;
                        }

                    }
                }catch(Exception e){

                }
            }
        },5000);

        settings.progressDialog.setCancelable(false);

        // The placement id comes from the fb_interstitial string resource. The field has to be set
        // before loadAd, because onAdLoaded checks it.
        settings.interstitialAd = new InterstitialAd(context, settings.getString(R.string.fb_interstitial));
        // Create listeners for the Interstitial Ad
        InterstitialAdExtendedListener listener = new InterstitialAdExtendedListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                settings.interstitialAd = null;
            }

            // A failed load clears the ad and closes the dialog, so the user is not left waiting
            // for the timeout.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                settings.interstitialAd = null;
                try{
                    if(settings.progressDialog.isShowing()){
                        if(settings.progressDialog!=null) {
                            settings.progressDialog.dismiss();
                        }
                    }
                }catch(Exception e){

                }
            }

            // Shows the ad only while interstitialAd still points to a loaded ad. After the
            // timeout the field is null, and the loaded ad is ignored.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                if(settings.interstitialAd != null && settings.interstitialAd.isAdLoaded()) {
                    try{
                        if(settings.progressDialog.isShowing()){
                            if(settings.progressDialog!=null) {
                                settings.progressDialog.dismiss();
                            }
                        }
                    }catch(Exception e){

                    }
                    settings.interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onInterstitialActivityDestroyed() {
                // Interstitial Activity has destroyed.

            }

            @Override
            public void onRewardedAdCompleted() {
                // Rewarded Ad view complete
            }

            @Override
            public void onRewardedAdServerSucceeded() {
                // Rewarded Ad callback success
            }

            @Override
            public void onRewardedAdServerFailed() {
                // Rewarded Ad callback error
            }
        };


        // Returns at once and the listener's callbacks arrive later. The VIDEO cache flag asks the
        // SDK to cache the ad's video media.
        settings.interstitialAd.loadAd(
                settings.interstitialAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                        .withRewardData(new RewardData("YOUR_USER_ID", "YOUR_REWARD", 10))
                        .build());
    }
}
