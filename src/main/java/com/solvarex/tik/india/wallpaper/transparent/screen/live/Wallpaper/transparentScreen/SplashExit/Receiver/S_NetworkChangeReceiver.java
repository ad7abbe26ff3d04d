/*
 * Sends each connectivity broadcast to the splash screen that registered it, chosen by the
 * activity's type; any other activity type is ignored.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.Receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities.S_FirstSplashActivity;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities.S_SecondSplashActivity;

import config.AppConfig;
import crypto.StringDecryptor;

/**
 * Registered by the splash screens for the connectivity broadcast, which also arrives once on
 * registration: the first splash reloads its grid, the second splash loads its more-apps lists.
 */
public class S_NetworkChangeReceiver extends BroadcastReceiver {
    public final Activity activity;

    public S_NetworkChangeReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The first splash reloads on every broadcast, online or not.
        if (activity instanceof S_FirstSplashActivity) {
            ((S_FirstSplashActivity) activity).loadData();
        } else if (activity instanceof S_SecondSplashActivity && AppConfig.isOnline(context)) {
            // The second splash loads only while a network is connected, and both load calls pass
            // decrypted strings to its dataLoader.
            S_SecondSplashActivity splash = (S_SecondSplashActivity) activity;
            splash.dataLoader.load(splash, StringDecryptor.decrypt("D38EFD861952046A96A2220174027F2CDC12E3E8CA48F7AF2BACB987AEA02C6F"), false);
            // The extra list (isExtra true) is fetched only while AppConfig.extraApps is empty, so
            // a filled list is not loaded again on later broadcasts.
            if (AppConfig.extraApps.size() <= 0) {
                splash.dataLoader.load(splash, StringDecryptor.decrypt("D38EFD861952046A96A2220174027F2C24E61417E9B00EFFE3A04F036636E69B"), true);
            }
        }
    }
}
