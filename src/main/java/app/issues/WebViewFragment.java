/*
 * Shows a web page inside the fragment: getLayoutId supplies the layout, initViews finds the
 * WebView and configures it, and loadPage loads an address produced by StringDecoder. loadPage
 * uses the webView field that initViews sets, so initViews has to run first or loadPage fails with
 * a NullPointerException.
 */
package app.issues;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.decode.StringDecoder;

import com.telsalin.sdk.R;

public class WebViewFragment extends BaseFragment {

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.web_view;
    }

    @Override
    public void initViews(View view) {
        webView = view.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();

        // The default text encoding name comes from StringDecoder, and WebView uses it only when a
        // page declares no charset of its own.
        webSettings.setDefaultTextEncodingName(StringDecoder.decode(""));

        // JavaScript, DOM storage and the database API are all switched on so that scripts in the
        // page can run and keep data.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);                  // 页面是否可以缩放
        webSettings.setBuiltInZoomControls(false);
        // Wide viewport together with overview mode lays the page out at the width its viewport
        // meta tag asks for, then zooms out so that it fits the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadsImagesAutomatically(true);      // 加载图片
        webSettings.setLoadWithOverviewMode(true);          // 自适应屏幕
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);             // 开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true);               //开启 database storage API 功能
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 屏蔽滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        // Both overrides only call super, so progress and title updates get the default handling.
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };

        webView.setWebChromeClient(chromeClient);
    }

    @Override
    public void loadPage() {
        webView.loadUrl(StringDecoder.decode(""));
    }

}
