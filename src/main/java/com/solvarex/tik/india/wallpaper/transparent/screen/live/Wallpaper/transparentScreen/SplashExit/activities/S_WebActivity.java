/*
 * Opens AppConfig.webData in a WebView when created; the page shown is whatever value that field
 * held at that moment.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import config.AppConfig;

/**
 * Shows the privacy page named by the loaded list.
 */
public class S_WebActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_web);
        webView = findViewById(R.id.webview);
        // With a WebViewClient set, links the page follows load inside this WebView instead of
        // going to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppConfig.webData);
    }
}
