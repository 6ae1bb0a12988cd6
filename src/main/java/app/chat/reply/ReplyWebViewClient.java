/*
 * WebView client that keeps WebViewClient's default page-finished and URL-loading behaviour; the
 * constructor does not keep the activity passed to it.
 */
package app.chat.reply;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telsalin.sdk.krCustomerService.activity.LQCSActivity;

public class ReplyWebViewClient extends WebViewClient{


    public ReplyWebViewClient(LQCSActivity activity){

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
