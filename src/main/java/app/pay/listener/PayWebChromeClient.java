/*
 * WebChromeClient whose overrides only call super, so window-close and progress events keep the
 * platform default behavior.
 */
package app.pay.listener;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.telsalin.sdk.pay.view.XQBControlActivity;

/**
 * WebChromeClient，保持默认行为
 */
public class PayWebChromeClient extends WebChromeClient {

    /**
     * The activity argument is neither stored nor used.
     */
    public PayWebChromeClient(XQBControlActivity activity) {
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

}
