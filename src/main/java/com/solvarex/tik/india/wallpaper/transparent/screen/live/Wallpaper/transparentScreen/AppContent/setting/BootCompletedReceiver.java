package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Marks the end of boot, so the wallpaper stops treating the first minutes of uptime as boot time.
 */
public class BootCompletedReceiver extends BroadcastReceiver {
    public static boolean bootCompleted = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
            bootCompleted = true;
    }
}
