/*
 * WebViewClient whose overrides only delegate to super, so URL loading and page-finished events
 * keep the platform defaults.
 */
package app.pay.listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telsalin.sdk.pay.view.XQBControlActivity;

/**
 * WebViewClient，保持默认行为
 */
public class PayWebViewClient extends WebViewClient {

    public PayWebViewClient(XQBControlActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The base result is false, so the WebView loads the URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

}
