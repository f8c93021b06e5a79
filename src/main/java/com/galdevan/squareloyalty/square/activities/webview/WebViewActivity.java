/*
 * Opens a screen whose whole content is one WebView, which loads the URL that getCallingIntent put
 * in the intent.
 */
package com.galdevan.squareloyalty.square.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.galdevan.squareloyalty.square.base.L5BaseActivity;

/**
 * Shows the page at the URL it is given.
 */
public class WebViewActivity extends L5BaseActivity {
    private static final String EXTRA_URL = "url";

    public static Intent getCallingIntent(Context context, String url) {
        return new Intent(context, WebViewActivity.class).putExtra(EXTRA_URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoSetTitle("Info");
        WebView webView = new WebView(this);
        // The View overload of setContentView skips L5BaseActivity's binding and EventBus
        // registration, which only the layout-id overload does.
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
