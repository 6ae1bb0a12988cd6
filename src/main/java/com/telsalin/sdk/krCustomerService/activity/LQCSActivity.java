/*
 * Shows a web-based customer-service page in a WebView. If the user has no uid, it loads the page
 * at once with empty content. Otherwise it first posts a login request through Retrofit and OkHttp
 * carrying the user's ids, package name and version code. ResponseHandler, ResultHolder and
 * SubmitRequest then process the response, and the onError here closes the screen on failure.
 * loadPageWithParams builds the page URL by appending each map entry as a query parameter.
 * JsBridge lets the page open a link, close the screen or switch to CustomerServiceActivity, and
 * fileCallback returns a picked file to the page from onActivityResult.
 */
package com.telsalin.sdk.krCustomerService.activity;

import app.util.CommonUtils;
import app.decode.StringDecoder;
import app.api.PayApi;
import app.permission.BasePermissionActivity;
import app.chat.reply.ReplyWebChromeClient;
import app.chat.reply.ReplyWebViewClient;
import app.sdk.request.ApiHolder;
import app.sdk.request.ResponseHandler;
import app.sdk.request.ResultHolder;
import app.sdk.request.SubmitRequest;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telsalin.sdk.R;
import com.telsalin.sdk.model.UserInfoEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LQCSActivity extends BasePermissionActivity implements View.OnClickListener {


    public WebView webView;

    /**
     * Optional value from the launching intent's extras, read only when the uid is set; it is
     * passed to the page as a parameter, or as an empty string when absent.
     */
    public String pageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);

        webView = findViewById(R.id.webview);

        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to call the JsBridge methods.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDefaultTextEncodingName(StringDecoder.decode(""));
        // Long.MAX_VALUE removes any practical limit on the app cache size.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 100 sets the initial scale to 100 percent.
        webView.setInitialScale(100);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
        // Exposes JsBridge to page scripts under the decoded name; only its @JavascriptInterface
        // methods can be called.
        webView.addJavascriptInterface(new JsBridge(), StringDecoder.decode(""));
        webView.setWebViewClient(new ReplyWebViewClient(this));
        webView.setWebChromeClient(new ReplyWebChromeClient(this));
        webView.setWebViewClient(new ReplyWebViewClient(this));
        webView.setWebChromeClient(new ReplyWebChromeClient(this));

        if (TextUtils.isEmpty(UserInfoEntity.getUid())) {
            // With no uid there is no session to log in with, so the page loads directly with
            // empty content.
            loadPageWithParams("");
        } else {
            ApiHolder apiHolder = new ApiHolder();
            Bundle extras = this.getIntent().getExtras();
            // extras is null when the activity is started without any, leaving pageUrl unset.
            if (null != extras)
                pageUrl = extras.getString(StringDecoder.decode(""));
            // The progress indicator stays up until a callback hides it; onError below hides it
            // before closing.
            this.showProgress();
            // Only onError is supplied here, since RequestCallback leaves it abstract.
            ApiHolder.ResultCallback callback = new RequestCallback() {
                @Override
                public void onError(String message) {
                    hideProgress();
                    showToast(LQCSActivity.this, message);
                    finish();
                }
            };
            ResultHolder resultHolder = new ResultHolder();
            // SubmitRequest gets the holder, this activity and the error callback, and becomes the
            // callback stored on ResultHolder.
            resultHolder.callback = new SubmitRequest(apiHolder, this, callback);
            Map<String, String> paramMap = new HashMap<>();

            paramMap.put(StringDecoder.decode(""), UserInfoEntity.getUid());
            paramMap.put(StringDecoder.decode(""), UserInfoEntity.getT());
            paramMap.put(StringDecoder.decode(""), UserInfoEntity.getC());

            paramMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
            paramMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
            paramMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
            paramMap.put(StringDecoder.decode(""), StringDecoder.decode(""));

            paramMap.put(StringDecoder.decode(""), this.getPackageName());
            paramMap.put(StringDecoder.decode(""), CommonUtils.getVersionCode(this));
            // retryOnConnectionFailure(false) makes OkHttp fail the call instead of silently
            // resending the login after a connection failure.
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false);
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            // The request carries the user's session data, so nothing is logged
            okHttpBuilder.addInterceptor(logInterceptor);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(StringDecoder.decode(""))
                    .client(okHttpBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            PayApi service = retrofit.create(PayApi.class);
            // Stored on the holder so later steps in the response chain can reach the same
            // service.
            resultHolder.service = service;
            // enqueue runs asynchronously, so onCreate returns before any result arrives.
            service.passportLogin(paramMap).enqueue(new ResponseHandler(resultHolder));
        }

    }

    @Override
    public void onClick(View view) {
    }

    /**
     * content + "" turns a null argument into the text null rather than failing.
     */
    public final void loadPageWithParams(String content) {
        Map<String, String> paramMap = new HashMap<>();

        paramMap.put(StringDecoder.decode(""), this.getPackageName());

        paramMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        paramMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        paramMap.put(StringDecoder.decode(""), StringDecoder.decode(""));

        paramMap.put(StringDecoder.decode(""), CommonUtils.getVersionCode(this));

        // Null user fields become empty strings, so every parameter is present in the URL.
        paramMap.put(StringDecoder.decode(""), UserInfoEntity.getUid()==null?"":UserInfoEntity.getUid());
        paramMap.put(StringDecoder.decode(""), UserInfoEntity.getServerCode()==null?"":UserInfoEntity.getServerCode());
        paramMap.put(StringDecoder.decode(""), UserInfoEntity.getRoleId()==null?"":UserInfoEntity.getRoleId());
        paramMap.put(StringDecoder.decode(""), UserInfoEntity.getRoleLevel()==null?"":UserInfoEntity.getRoleLevel());
        paramMap.put(StringDecoder.decode(""), content + "");
        paramMap.put(StringDecoder.decode(""), "");
        paramMap.put(StringDecoder.decode(""), !TextUtils.isEmpty(pageUrl) ? pageUrl : "");
        String url = StringDecoder.decode("");
        if (!url.contains(StringDecoder.decode(""))) {
            url += StringDecoder.decode("");
        }

        StringBuilder temp = new StringBuilder(url);
        // HashMap iteration order is unspecified, so parameters can appear in any order; i counts
        // entries so the separator goes before every entry except the first.
        if (paramMap.size() > 0) {
            int i = 0;

            for (String str : paramMap.keySet()) {
                if (i != 0) {
                    temp.append(StringDecoder.decode(""));
                }
                // Only values are URI-encoded; keys are appended as they are.
                temp.append(str).append(StringDecoder.decode("")).append(Uri.encode(paramMap.get(str)));
                i++;
            }
        }
        url = temp.toString();

        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + url);
        webView.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 1 are answered through fileCallback, which is cleared
        // afterwards so a later request starts without a stale callback.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data == null ? null : data.getData();
                if (uri != null && !uri.toString().equals("")) {
                    if (fileCallback != null) {
                        // WebView expects an array of picked URIs; passing null tells it the pick
                        // produced no file.
                        fileCallback.onReceiveValue(new Uri[]{uri});
                    }
                } else if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }
            } else {
                fileCallback.onReceiveValue(null);  // input
            }
            fileCallback = null;
        }
    }

    /**
     * Receives the picked file for the page; reset to null after each request code 1 result.
     */
    public ValueCallback<Uri[]> fileCallback;

    /**
     * Inner class, so owner always refers to the enclosing activity; subclasses supply onError.
     */
    public abstract class RequestCallback implements ApiHolder.ResultCallback {
        public final LQCSActivity owner = LQCSActivity.this;

        public abstract void onError(String message);
    }


    /**
     * These methods are called from page JavaScript on a WebView thread, not the UI thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void androidkf(String url) {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(StringDecoder.decode(""), uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            finish();
        }

        @JavascriptInterface
        public void close() {
            finish();
        }

        @JavascriptInterface
        public void cs() {
            Intent intent = new Intent(LQCSActivity.this, CustomerServiceActivity.class);
            LQCSActivity.this.startActivity(intent);
            LQCSActivity.this.finish();
        }
    }

}
