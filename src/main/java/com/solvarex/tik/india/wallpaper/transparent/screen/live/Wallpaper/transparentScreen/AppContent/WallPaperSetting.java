/*
 * Shows one bundled wallpaper chosen by the "Position" intent extra and, after a yes/no dialog,
 * applies it as the system wallpaper. onCreate decodes the image, scales it once to the display
 * size and wires the buttons. The YES handler saves the choice to "mypref", leaves through
 * onRestart, then passes the scaled bitmap to WallpaperManager.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import java.io.IOException;

import util.ActivityNavigator;

import app.ui.ads.WallPaperAdapter;

public class WallPaperSetting extends AppCompatActivity {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public WallPaperAdapter adapter;
    public Bitmap originalBitmap;
    public Bitmap scaledBitmap;
    public int screenHeight;
    public int screenWidth;
    public int position;
    public TextView appName;
    public ImageView imageView;


    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wall_paper_setting);
        appName = findViewById(R.id.appname);
        appName.setSelected(true);
        adapter = new WallPaperAdapter();
        preferences = getSharedPreferences("mypref", MODE_PRIVATE);
        editor = this.preferences.edit();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        imageView = findViewById(R.id.imagedisplay);
        // Falls back to index 0 when the extra is absent; the value indexes
        // WallPaperActivity.wallpapers directly, so it must lie within that array.
        position = getIntent().getIntExtra("Position", 0);
        imageView.setImageResource(WallPaperActivity.wallpapers[position]);
        // The cast requires the resource to decode to a BitmapDrawable; any other drawable type
        // throws ClassCastException here.
        originalBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // Ignores the source aspect ratio: on a 1080 by 2340 display the result is exactly 1080 by
        // 2340, with filtering on.
        scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, screenWidth, screenHeight, true);
        findViewById(R.id.setwallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WallPaperSetting.this);
                builder.setMessage("Set image as wallpaper?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Preferences are written before onRestart leaves this screen; "sett" and
                        // "poss" record that a wallpaper was chosen and its index.
                        ActivityNavigator.putBoolean(WallPaperSetting.this, "isWallpaper", false);
                        editor.putString("sett", "yes");
                        editor.putInt("poss", position);
                        editor.apply();
                        // Called directly here: it starts WallPaperActivity and calls finish,
                        // which only schedules teardown, so the wallpaper steps below still run.
                        onRestart();
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallPaperSetting.this);
                        int heightPixels = getResources().getDisplayMetrics().heightPixels;
                        int widthPixels = getResources().getDisplayMetrics().widthPixels;
                        try {
                            wallpaperManager.setBitmap(scaledBitmap);
                            // Asks for half the display size, e.g. 540 by 1170 for 1080 by 2340,
                            // after the bitmap is already set.
                            wallpaperManager.suggestDesiredDimensions(widthPixels / 2, heightPixels / 2);
                            adapter.notifyDataSetChanged();
                            Toast.makeText(WallPaperSetting.this, "Wallpaper Set", Toast.LENGTH_LONG).show();

                        } catch (IOException e) {
                            // A failed setBitmap is only logged; the toast is skipped and the
                            // saved preferences remain.
                            e.printStackTrace();
                        }
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.cancel();
                    }
                });
                builder.show();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the on-screen back button through the same dispatcher path as the system
                // back key.
                onBackPressed();
            }
        });
    }

    /**
     * Also runs when the system restarts this activity after it was stopped, so returning to this
     * screen redirects to WallPaperActivity.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        Intent intent = new Intent(this, WallPaperActivity.class);
        // CLEAR_TOP removes activities above an existing WallPaperActivity in the task so it
        // returns to the top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
