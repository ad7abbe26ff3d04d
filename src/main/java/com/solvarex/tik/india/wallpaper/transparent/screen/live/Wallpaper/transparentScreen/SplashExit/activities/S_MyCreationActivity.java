/*
 * Lists the images saved in the app's folder on external storage in a two-column grid, in
 * descending path order, with a Facebook native banner ad above it. A runnable is posted one
 * second after creation. The folder is scanned once in onCreate, so images added later appear only
 * after the screen is created again. Both buttons and back go through onBackPressed, which leaves
 * through the back dispatcher and cancels the pending runnable; onDestroy cancels it too.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.gallery.MyCreationAdapter;

import app.ads.CreationBannerAdListener;
import app.ads.CreationInterstitialRunnable;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class S_MyCreationActivity extends AppCompatActivity implements View.OnClickListener {
    public InterstitialAd interstitialAd;
    public RecyclerView creationList;
    public MyCreationAdapter creationAdapter;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public LinearLayout noImageView;
    public Handler handler;
    /**
     * Posted once, 1000 ms after onCreate. removeCallbacks in onBackPressed and onDestroy needs
     * this same object to cancel it.
     */
    public Runnable refreshRunnable;
    public ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        // Back is handed to the dispatcher first, and then the runnable is removed, so it cannot
        // fire while the screen closes.
        getOnBackPressedDispatcher().onBackPressed();
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_my_creation);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        handler = new Handler();
        refreshRunnable = new CreationInterstitialRunnable(this, S_MyCreationActivity.this);
        handler.postDelayed(refreshRunnable, 1000L);

        CardView cv_native_ad = findViewById(R.id.cv_native_ad);
        NativeAdLayout nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        LinearLayout[] adView = new LinearLayout[1];
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));

        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .withAdListener(new CreationBannerAdListener(this, cv_native_ad, nativeBannerAd, this, adView, nativeBannerAdContainer))
                        .build());

        imagePaths.clear();

        // Scans <external storage>/<app_name>/. listFiles returns null when that folder is missing
        // or unreadable, which takes the "Empty Folder" branch.
        File[] files = (new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/")).listFiles();

        if (files != null) {
            // Walks the files from last to first; the sort below sets the final order anyway.
            for (int i = files.length; --i >= 0; ) {
                String path = files[i].toString();
                File file = new File(path);
                long fileSize = file.length();
                // Only files over 1024 bytes are kept, and the test is a case-sensitive substring
                // match on the whole path: "a.JPG", "b.png" and "c.jpeg" pass, while "d.jpg" and
                // "e.PNG" do not. Every scanned path is printed, whether kept or not.
                if (fileSize > 1024) {
                    if (file.toString().contains(".JPG")) {
                        imagePaths.add(path);

                    } else if (file.toString().contains(".png")) {

                        imagePaths.add(path);

                    } else if (file.toString().contains(".jpeg")) {

                        imagePaths.add(path);

                    }
                }
                System.out.println(path);
            }
            // Sorting and then reversing gives descending string order, so ".../img_2.png" comes
            // before ".../img_10.png", because '2' sorts after '1'.
            Collections.sort(imagePaths);
            Collections.reverse(imagePaths);

        } else {
            System.out.println("Empty Folder");
        }

        noImageView = findViewById(R.id.no_image);
        if (imagePaths.size() == 0) {
            noImageView.setVisibility(View.VISIBLE);
        } else {
            noImageView.setVisibility(View.GONE);
        }

        creationList = findViewById(R.id.rv_mycreation);
        creationList.setHasFixedSize(true);
        RecyclerView.LayoutManager creationLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        creationList.setLayoutManager(creationLayoutManager);
        creationAdapter = new MyCreationAdapter(this, imagePaths);
        creationList.setAdapter(creationAdapter);
        findViewById(R.id.btn_createnew).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both buttons leave the screen the same way back does, so the pending runnable is
            // cancelled as well.
            case R.id.btn_createnew:
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the runnable again does nothing if onBackPressed already did so, and it covers
        // a destroy that did not come through back.
        handler.removeCallbacks(refreshRunnable);
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }
}
