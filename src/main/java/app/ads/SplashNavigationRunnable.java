/*
 * Runs one menu action from the second splash screen, chosen by a step index fixed at
 * construction: 0 share, 1 main screen, 2 creations, 3 web page, 4 rate, 5 more apps. Any other
 * value does nothing. Only step 1 touches ads, showing the splash interstitial if one has loaded.
 * Step 3 opens its screen only with both a network connection and loaded web data.
 */
package app.ads;

import android.content.Intent;
import android.widget.Toast;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.MainActivity;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities.S_MyCreationActivity;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities.S_SecondSplashActivity;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities.S_WebActivity;

import config.AppConfig;
import util.ActivityNavigator;

public class SplashNavigationRunnable implements Runnable {
    public final S_SecondSplashActivity.MenuHandler host;
    public final int step;

    public SplashNavigationRunnable(S_SecondSplashActivity.MenuHandler host, int step) {
        this.host = host;
        this.step = step;
    }

    @Override
    public void run() {
        switch (step) {
            case 0:
                ActivityNavigator.shareApp(host.activity);
                break;
            case 1:
                host.activity.startActivity(new Intent(host.activity, MainActivity.class));
                S_SecondSplashActivity activity = host.activity;
                // The main screen intent is sent first. The interstitial is shown only if the
                // field is set and reports loaded, otherwise it is skipped.
                if (activity.interstitial != null && activity.interstitial.isLoaded()) {
                    activity.interstitial.show();
                }
                break;
            case 2:
                host.activity.startActivity(new Intent(host.activity, S_MyCreationActivity.class));
                break;
            case 3:
                // Both conditions must hold. If either fails, a toast is shown instead and no
                // screen opens.
                if (AppConfig.isNetworkAvailable(host.activity) && AppConfig.webData != null) {
                    host.activity.startActivity(new Intent(host.activity, S_WebActivity.class));
                    break;
                } else {
                    Toast.makeText(host.activity.getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    break;
                }
            case 4:
                ActivityNavigator.rateApp(host.activity);
                break;
            case 5:
                ActivityNavigator.moreApps(host.activity);
                break;
        }
    }
}
