/*
 * Makes the activity's WebView visible when a page finishes loading, unless the finished URL
 * equals one decoded address. URL loading itself is left to the default handling.
 */
package app.login.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.decode.StringDecoder;

import com.telsalin.sdk.login.view.LoginWebViewActivity;

/**
 * 页面加载完成后显示 WebView（特定地址除外）
 */
public class LoginWebViewClient extends WebViewClient {
    public final LoginWebViewActivity activity;

    public LoginWebViewClient(LoginWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Delegating to super leaves every URL to load inside the WebView instead of being
        // intercepted.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        String s = StringDecoder.decode("");
        // equals is called on url, so url must be non-null here.
        if (!url.equals(s)) {
            activity.webView.setVisibility(View.VISIBLE);
        }
        super.onPageFinished(view, url);
    }
}
