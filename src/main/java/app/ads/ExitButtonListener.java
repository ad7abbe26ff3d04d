/*
 * Click handler on the exit screen that first checks for a network connection. If connected, it
 * defers to the activity's onConnectedClick. Otherwise it only shows a short toast.
 */
package app.ads;

import android.view.View;
import android.widget.Toast;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities.S_ExitActivity;

import config.AppConfig;

public class ExitButtonListener implements View.OnClickListener {
    public final S_ExitActivity activity;

    public ExitButtonListener(S_ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppConfig.isNetworkAvailable(activity)) {
            activity.onConnectedClick();
        } else {
            Toast.makeText(activity, "No Internet Connection Found", Toast.LENGTH_SHORT).show();
        }
    }
}
