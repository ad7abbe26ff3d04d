/*
 * Shows a blocking progress dialog, then loads an interstitial ad and displays it as soon as it
 * arrives, giving up after five seconds. State is shared through two fields on the activity. One
 * is loadingDialog, which every path dismisses. The other is interstitialAd, which is set to null
 * on timeout, load error and dismissal. Nulling it on timeout is what stops a late onAdLoaded from
 * showing the ad. run must execute on a thread with a Looper, normally the UI thread, because it
 * creates a Handler and a dialog there.
 */
package app.ui.ads;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.RewardData;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.WallPaperActivity;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import java.util.EnumSet;

public class InterstitialAdLauncher implements Runnable {

    public final WallPaperActivity activity;
    public final Context context;

    public InterstitialAdLauncher(WallPaperActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        activity.loadingDialog = new ProgressDialog(context,R.style.s_FbAdDialogStyle);
        activity.loadingDialog.setMessage("Please wait ad is loading..");
        activity.loadingDialog.setCancelable(false);
        activity.loadingDialog.show();

        // Give up on the ad if the dialog is still showing after five seconds.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try{
                    if(activity.loadingDialog.isShowing()){
                        ProgressDialog dlg = activity.loadingDialog;
                        if(dlg!=null){
                            dlg.dismiss();
                            activity.interstitialAd=null;
                        }
                    }
                }catch(Exception e){
                }
            }
        }, (5*1000));


        activity.loadingDialog.setCancelable(false);

        // The placement id comes from a string resource, and the new instance replaces whatever ad
        // the activity held before.
        activity.interstitialAd = new InterstitialAd(context, activity.getString(R.string.fb_interstitial));
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = activity.interstitialAd.buildLoadAdConfig()
                .withAdListener(new InterstitialAdExtendedListener() {
                    @Override
                    public void onInterstitialActivityDestroyed() {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        // A null field means the timeout or an error already abandoned this ad, so
                        // it is neither shown nor is the dialog touched.
                        if (activity.interstitialAd == null || !activity.interstitialAd.isAdLoaded()) {
                            return;
                        }

                        try{
                            if(activity.loadingDialog.isShowing()){
                                ProgressDialog dlg = activity.loadingDialog;
                                if(dlg!=null){
                                    dlg.dismiss();
                                }
                            }
                        }catch(Exception e){
                        }

                        // The dialog is dismissed before showing, so it does not remain over the
                        // ad.
                        activity.interstitialAd.show();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Clearing the field first means a later timeout tick or load callback
                        // treats this ad as abandoned.
                        activity.interstitialAd = null;

                        try{
                            if(activity.loadingDialog.isShowing()){
                                ProgressDialog dlg = activity.loadingDialog;
                                if(dlg!=null){
                                    dlg.dismiss();
                                }
                            }
                        }catch(Exception e){
                        }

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
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Clearing after the ad closes leaves the field null, the same state as
                        // after an error or timeout.
                        activity.interstitialAd = null;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }


                })
                .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                .withRewardData(new RewardData("YOUR_USER_ID", "YOUR_REWARD", 10))
                .build();
        // Loading is asynchronous, and every outcome arrives through the listener built above.
        activity.interstitialAd.loadAd(loadAdConfig);


    }
}
