/*
 * WebChromeClient whose overrides only defer to the default behaviour; the activity given to the
 * constructor is not kept.
 */
package app.login.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.telsalin.sdk.login.view.LoginWebViewActivity;

public class LoginChromeClient extends WebChromeClient {
    public LoginChromeClient(LoginWebViewActivity loginWebViewActivity) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
    }
}
