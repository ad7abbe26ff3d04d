// Stand-in for the Google Mobile Ads (AdMob) class InterstitialAd: a load never fills; the listener
// set by delivery time gets onAdFailedToLoad(3) (no fill) posted to the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.common.AdCallback;
import app.ads.common.AdRequest;

public class InterstitialAd {
    private AdCallback adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdCallback adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Read now, not at loadAd: callers may set the listener after loading.
                if (adListener != null) {
                    adListener.onAdFailedToLoad(3);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
