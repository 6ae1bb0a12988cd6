/*
 * Inflates web_view and loads into its WebView the URL from the starting intent's extra whose key
 * StringDecoder.decode supplies. The plain WebViewClient keeps followed links inside this WebView.
 */
package com.telsalin.sdk.ui;

import app.decode.StringDecoder;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telsalin.sdk.R;

/**
 *    政策页面，显示传入的url
 */
public class WebViewActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);
        WebView webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(StringDecoder.decode("")));
    }
}
