/*
 * Builds a ProgressWebView with JavaScript on, makes it the whole content view, and loads the
 * "activity_url" extra of the intent that started the activity.
 */
package com.lorretra.launcher.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lorretra.launcher.view.ProgressWebView;

/**
 * The in-app web page: shows the page whose URL MarketIntentLauncher hands on as "activity_url".
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressWebView webView = new ProgressWebView(this, null);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("activity_url"));
    }
}
