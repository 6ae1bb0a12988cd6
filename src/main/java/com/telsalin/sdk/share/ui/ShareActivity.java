/*
 * Shows a dialog-like share sheet with Discord, Facebook and Twitter buttons. onCreate reads the
 * share type from the launching intent and sets up the Facebook share dialog. For either of two
 * recognised types it calls requestSharePage, which builds a Retrofit client, sends the app's
 * package name, version code and the share type, and then stores the returned SharePageBean and
 * shows only the buttons whose status matches. A failed request shows the message and closes the
 * activity. A click then either opens the chosen entry's url in a Custom Tab or, for Facebook
 * under one share type, shows the Facebook share dialog.
 */
package com.telsalin.sdk.share.ui;

import app.util.CommonUtils;
import app.decode.StringDecoder;
import app.net.callback.HttpClient;
import app.api.PayApi;
import app.share.api.ShareResultListener;
import app.share.facebook.FacebookShareCallback;
import app.share.net.ShareParams;
import app.share.net.ShareResponseCallback;
import app.permission.BasePermissionActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.telsalin.sdk.R;
import com.telsalin.sdk.listener.ListenerManage;
import com.telsalin.sdk.listener.ShareListener;
import com.telsalin.sdk.model.SharePageBean;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ShareActivity extends BasePermissionActivity implements View.OnClickListener {

    public Button twitterButton;
    public Button discordButton;
    public Button facebookButton;
    public String shareType;
    public ShareListener shareListener;

    /**
     * Must exist before shareDialog.registerCallback. onActivityResult passes each result to it so
     * the registered FacebookShareCallback receives the outcome.
     */
    public CallbackManager callbackManager;
    public ShareDialog shareDialog;

    /**
     * Stays null until the page request succeeds, and onClick reads the urls from it.
     */
    public SharePageBean sharePage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        shareType = getIntent().getStringExtra(StringDecoder.decode(""));

        // The CallbackManager is created before the ShareDialog because registerCallback needs it.
        callbackManager = CallbackManager.Factory.create();
        shareListener = ListenerManage.getInstance().getShareListener();

        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookShareCallback(this));

        discordButton = findViewById(R.id.bt_share_discord);
        facebookButton = findViewById(R.id.bt_share_facebook);
        twitterButton = findViewById(R.id.bt_share_twitter);

        discordButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);

        // Widens the window to full width, sizes it to its content and closes it on a touch
        // outside, so the activity behaves like a bottom sheet rather than a full screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setFinishOnTouchOutside(true);

        // Any other share type, including a missing extra where shareType is null, skips the
        // request. The buttons then keep their layout state and sharePage stays null.
        if (StringDecoder.decode("").equals(shareType)) {
            requestSharePage(StringDecoder.decode(""));
        } else if (StringDecoder.decode("").equals(shareType)) {
            requestSharePage(StringDecoder.decode(""));
        }
    }

    // Asks the server which share buttons are open and shows only those
    public void requestSharePage(final String shareType) {

        // Both callbacks hide the progress indicator again, so it never stays on screen after a
        // response.
        showProgress();
        ShareParams sharePageParams = new ShareParams();
        ShareResultListener shareResultListener = new ShareResultListener() {

            @Override
            public void onSuccess(SharePageBean data) {

                hideProgress();
                ShareActivity.this.sharePage = data;

                // A status that is null, empty or any other value makes the button INVISIBLE. The
                // button keeps its space in the layout, so the other buttons do not shift.
                if (!TextUtils.isEmpty(data.getDiscord().status) && StringDecoder.decode("").equals(data.getDiscord().status)) {
                    discordButton.setVisibility(View.VISIBLE);
                } else {
                    discordButton.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(data.getFacebook().status) && StringDecoder.decode("").equals(data.getFacebook().status)) {
                    facebookButton.setVisibility(View.VISIBLE);
                } else {
                    facebookButton.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(data.getTwitter().status) && StringDecoder.decode("").equals(data.getTwitter().status)) {
                    twitterButton.setVisibility(View.VISIBLE);
                } else {
                    twitterButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {

                hideProgress();
                Toast.makeText(ShareActivity.this, message, Toast.LENGTH_SHORT).show();
                // Closes the sheet, because without page data there are no urls to share.
                finish();
            }
        };

        try {
            // Connect timeout is 15 seconds, read and write timeouts are 20 seconds each, and
            // failed connections are retried.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true);

            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
            // The logging level is whatever HttpClient.logLevel returns for BODY.
            logInterceptor.setLevel(HttpClient.logLevel(HttpLoggingInterceptor.Level.BODY));
            builder.addInterceptor(logInterceptor);

            sharePageParams.api = new Retrofit.Builder()
                    .baseUrl(StringDecoder.decode(""))
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(PayApi.class);

            // The request map has five entries: two decoded constants, the package name, the app
            // version code and the requested share type.
            Map<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), getPackageName());
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), CommonUtils.getVersionCode(this));
            map.put(StringDecoder.decode(""), shareType);

            // enqueue runs asynchronously, and ShareResponseCallback passes the result to
            // shareResultListener.
            sharePageParams.api.checkOpenPage(map)
                    .enqueue(new ShareResponseCallback(sharePageParams, shareResultListener));
        } catch (Exception e) {
            Log.e(StringDecoder.decode(""), e.getMessage());
            shareResultListener.onFailure(e.getMessage());

        }
    }

    @Override
    public void onClick( View viewClicked) {
        // Every path that reaches openUrl assigns url, and every other path returns early.
        String url;
        if (viewClicked == discordButton) {
            if (StringDecoder.decode("").equals(shareType)) {
                return;
            }else if (!StringDecoder.decode("").equals(shareType)){
                return;
            } else {
                url = sharePage.getDiscord().url;
            }
        } else if (viewClicked == facebookButton){
            //facebook
            if (StringDecoder.decode("").equals(shareType)) {
                // Under this share type, Facebook shares the link through the Facebook share
                // dialog instead of a browser tab.
                url =  sharePage.getFacebook().url;
                ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(url))
                        .build();
                ShareDialog.show(this, shareLinkContent);
                return;
            }else if (!StringDecoder.decode("").equals(shareType)){
                return;
            } else {
                url = sharePage.getFacebook().url;
            }
        } else if (viewClicked == twitterButton) {
            if (StringDecoder.decode("").equals(shareType)) {
                return;
            }else if (!StringDecoder.decode("").equals(shareType)){
                return;
            } else {
                url = sharePage.getTwitter().url;
            }
        }
        else {
            return;
        }
        openUrl(url);
    }


    public final void openUrl(String url) {
        // Opens the page in a Custom Tab, keeping the user inside the app's task instead of
        // handing the link to a separate browser activity.
        Uri uri = Uri.parse(url);
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(this, uri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the Facebook SDK can complete the share and notify the registered
        // callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
