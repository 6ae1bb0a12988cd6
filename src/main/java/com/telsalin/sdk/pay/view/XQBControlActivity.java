/*
 * Runs one in-game purchase screen: it fetches product data, then either queries store purchases
 * through BillingManager or shows a payment web page, and reacts to what that page reports.
 * onCreate starts the first Retrofit request, and the four handleResult overloads each start the
 * next request, open another screen or finish. The web page calls back through JsBridge:
 * orderidCallback saves a pending order, and payCallback fills payResult and, on success, hands
 * this activity to payPresenter.register. handleResult for an OrderResponse reads payResult and
 * sessionInfo, so payCallback and the Account overload must have run first. State is shared
 * through instance fields and static fields of CommonUtils, AppConfig and SPSDK, and onDestroy
 * always sets SPSDK.ORDER_STATUS to ORDER_END.
 */
package com.telsalin.sdk.pay.view;

import app.util.CommonUtils;
import app.decode.StringDecoder;
import app.net.callback.HttpClient;
import app.api.PayApi;
import app.permission.BasePermissionActivity;
import app.model2.Account;
import app.model2.AppConfig;
import app.model2.Header;
import app.model2.OrderResponse;
import app.model2.OrderStatus;
import app.model2.UserInfo;
import app.net.request.BillingManager;
import app.net.request.DetailCallback;
import app.net.request.DeviceRegister;
import app.net.request.PendingOrderStore;
import app.net.request.PurchaseCallback;
import app.net.request.PurchaseQueryTask;
import app.net.request.PurchaseRequest;
import app.net.request.ResultCallback;
import app.net.request.SingleValueCallback;
import app.pay.listener.CancelClickListener;
import app.pay.listener.OrderClickListener;
import app.pay.listener.PayListenerMarker;
import app.pay.listener.PayResultHandler;
import app.pay.listener.PayWebChromeClient;
import app.pay.listener.PayWebViewClient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.FileProvider;

import com.telsalin.sdk.R;
import com.telsalin.sdk.api.HgGamePayInfo;
import com.telsalin.sdk.api.SPSDK;
import com.telsalin.sdk.krCustomerService.activity.CustomerServiceActivity;
import com.telsalin.sdk.listener.IPayListener;
import com.telsalin.sdk.listener.ListenerManage;
import com.telsalin.sdk.model.UserInfoEntity;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The four handleResult overloads below implement PayResultHandler. onCreate constructs
 * DeviceRegister and PendingOrderStore with this activity, and the Retrofit callbacks are
 * constructed with that presenter.
 */
public class XQBControlActivity extends BasePermissionActivity implements PayResultHandler, PayListenerMarker {
    public static final String TAG = StringDecoder.decode("");

    static {
        // decoded value is not kept
        StringDecoder.decode("");
    }

    /**
     * handlePaymentPage compares payInfo's payment page value with this flag and finishes the
     * screen on a match. onCreate stores this flag when the page value is null, so by default the
     * screen closes after a result.
     */
    public static final String CLOSE_PAGE_FLAG = StringDecoder.decode("");
    /**
     * When payInfo's payment page value equals this flag, handlePaymentPage reloads the web page
     * through initWebView instead of closing.
     */
    public static final String WEB_PAGE_FLAG = StringDecoder.decode("");
    /**
     * Handler(Callback) without a Looper binds to the creating thread's Looper. The activity is
     * constructed on the main thread, so JsBridge.payCallback uses this handler to move its work
     * from the WebView's JavaScript thread onto the UI thread.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1001:
                    int payType = (int) message.obj;
                    // no handling is left for this message; it always ends in a NullPointerException
                    throw new NullPointerException();
            }

            return false;
        }
    });
    /**
     * Holds the PayApi that each request method rebuilds and replaces before it enqueues a call.
     */
    public DeviceRegister payPresenter;
    /**
     * Starts as payInfo's item code and is replaced by session.token in handleResult for an
     * Account. resultReceiver then passes the replaced value to submitPurchase.
     */
    public String itemCode;
    public String param;
    public HgGamePayInfo payInfo;
    public Account sessionInfo;
    /**
     * Set only by JsBridge.payCallback. handleResult for an OrderResponse and onActivityResult
     * read payResult.reason.message, so they depend on that callback having run.
     */
    public OrderStatus payResult;
    /**
     * Written by JsBridge.orderidCallback and read by resendPendingOrder, which does nothing
     * unless both this field and pendingOrderToken are non-empty.
     */
    public String pendingOrderId;
    public String pendingOrderToken;
    public WebView webView;
    public PendingOrderStore paymentHelper;
    /**
     * Registered only inside handleResult's PurchaseCallback, just before the external payment
     * screen starts. A cancel extra ends the order at once. Otherwise, for the matching action, it
     * submits the purchase only when both the sku type and the token are present, and ends the
     * order if either is missing.
     */
    public BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isCanceled = intent.getBooleanExtra(StringDecoder.decode(""), false);
            if (isCanceled) {
                SPSDK.ORDER_STATUS = SPSDK.ORDER_END;
                finish();
                return;
            }
            String action = intent.getAction();
            // The expected action is the package name plus a fixed suffix, the same string
            // registered on the IntentFilter in handleResult, so broadcasts with other actions are
            // ignored.
            if ((getPackageName() + StringDecoder.decode("")).equals(action)) {
                String token = null;
                String skuType = null;
                try {
                    skuType = intent.getStringExtra(StringDecoder.decode(""));
                    token = intent.getStringExtra(StringDecoder.decode(""));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(skuType) && !TextUtils.isEmpty(token)) {
                    try {
                        showProgress();

                        // itemCode and param come from the current fields, so this uses the
                        // token-based item code if handleResult for an Account has already
                        // replaced it.
                        paymentHelper.submitPurchase(XQBControlActivity.this, itemCode, param, token, skuType);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    SPSDK.ORDER_STATUS = SPSDK.ORDER_END;
                    finish();
                }
            }
        }
    };
    /**
     * Holds the last payment page value read from a deep link in onNewIntent.
     */
    public String queryPaymentPage;
    /**
     * BillingManager reports through this listener. Each purchase query assigns it to
     * billingManager.resultListener before calling runWhenReady.
     */
    public BillingManager.ResultListener paymentCallback = new ControlActivityListener(this);        // BillingManager interface implementation

    /**
     * Sets the static CommonUtils.enabled flag and saves payInfo statically before leaving for the
     * browser tab. A new instance's onCreate then takes payInfo from CommonUtils, and onResume on
     * an existing instance reloads the web page when the user returns.
     */
    public static void openCustomTab(final XQBControlActivity context, final String url) {
        CommonUtils.enabled = true;
        CommonUtils.payInfo = context.payInfo;
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

    /**
     * Only http and https count, in any letter case. A URL without a scheme gives null, and
     * equalsIgnoreCase(null) is false, so payCallback ignores relative or custom-scheme codes such
     * as an intent link.
     */
    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    /**
     * Needs payInfo to be set, because its server code, role and description go into the query
     * string. It is called again from onResume, handleResult and handlePaymentPage to reload the
     * page.
     */
    public final void initWebView() {
        setContentView(R.layout.pay_web_view);
        webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);


        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDefaultTextEncodingName(StringDecoder.decode(""));
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setInitialScale(100);
        webView.setFocusableInTouchMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);
        // The page reaches JsBridge's annotated methods through this name. Only methods marked
        // @JavascriptInterface are exposed.
        webView.addJavascriptInterface(new JsBridge(), StringDecoder.decode(""));
        webView.setWebChromeClient(new PayWebChromeClient(this));

        webView.setWebViewClient(new PayWebViewClient(this));

        // The same view is looked up again and its settings are applied a second time. A second
        // addJavascriptInterface call with the same name replaces the first bridge object.
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);


        settings.setAllowFileAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);


        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDefaultTextEncodingName(StringDecoder.decode(""));
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setInitialScale(100);
        webView.setFocusableInTouchMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
        webView.addJavascriptInterface(new JsBridge(), StringDecoder.decode(""));
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), UserInfoEntity.getUid());
        params.put(StringDecoder.decode(""), AppConfig.appId);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), payInfo.getDes()+"");
        params.put(StringDecoder.decode(""), getPackageName());
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), payInfo.getServerCode());
        params.put(StringDecoder.decode(""), payInfo.getRoleId() + "");
        // Role level is sent as an empty value rather than the text null when it is missing.
        params.put(StringDecoder.decode(""), !TextUtils.isEmpty(payInfo.getRoleLevel()) ? payInfo.getRoleLevel() + "" : "");
        params.put(StringDecoder.decode(""), payInfo.getParam() + "");
        // Settings.Secure.getString reads one device setting by its key. The same lookup is
        // repeated for several requests in this class.
        params.put(StringDecoder.decode(""), Settings.Secure.getString(getContentResolver(), StringDecoder.decode("")));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), CommonUtils.getDateStamp());

        // build the page URL with the parameters as query string
        int pos = 0;
        StringBuffer skuType = null;
        try {
            skuType = new StringBuffer(StringDecoder.decode(""));
            // A separator is inserted after the base URL only when the base lacks a fixed marker,
            // so a base that already carries a query part is not given a second one.
            if (!StringDecoder.decode("").contains(StringDecoder.decode("")))
                skuType.append(StringDecoder.decode(""));
            // Pairs are written as key, a key-value separator, then value, with a pair separator
            // before every pair but the first, which is what pos tracks. For two entries the
            // output is key1, separator, value1, pair separator, key2, separator, value2. HashMap
            // gives no fixed key order, and a null value is written as the text null by
            // StringBuffer.append.
            if (params.size() > 0) for (String key : params.keySet()) {
                if (pos != 0) skuType.append(StringDecoder.decode(""));
                skuType.append(key);
                skuType.append(StringDecoder.decode(""));
                skuType.append(params.get(key));
                pos++;
            }
        } catch (Exception ef) {
            ef.printStackTrace();
        }

        webView.loadUrl(skuType.toString());
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + skuType.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + requestCode+StringDecoder.decode("") + resultCode);
        if (requestCode == 2001 && resultCode == 2001) {
            hideProgress();
            if (data != null) {
                String scheme = data.getStringExtra(StringDecoder.decode(""));
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + scheme);
                try {
                    // The returned scheme plus a fixed suffix becomes the action of a new intent.
                    // The intent carries the package name, the message from payResult and the
                    // channel set in onUserInfo.
                    Intent intent = new Intent(scheme + StringDecoder.decode(""));
                    intent.putExtra(StringDecoder.decode(""), getPackageName());
                    intent.putExtra(StringDecoder.decode(""), payResult.reason.message);
                    intent.putExtra(StringDecoder.decode(""), AppConfig.channel);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After openCustomTab the static flag is set, so payInfo is taken from CommonUtils and the
        // flag is cleared. That way a later onResume does not reload the page, and a later fresh
        // launch reads the intent extras instead.
        if (CommonUtils.enabled) {
            CommonUtils.enabled = false;
            payInfo = CommonUtils.payInfo;
        } else {
            payInfo = getIntent().getExtras().getParcelable(StringDecoder.decode(""));
        }
        // Without payInfo the activity stays open with no content and no request is made.
        if (payInfo == null) return;
        // The server code from payInfo is copied to UserInfoEntity only if none is stored yet, so
        // an existing value wins.
        if (TextUtils.isEmpty(UserInfoEntity.getServerCode()))
            UserInfoEntity.setServerCode(payInfo.getServerCode());
        if (payInfo.getPaymentpage() == null)
            payInfo.setPaymentpage(CLOSE_PAGE_FLAG);
        itemCode = payInfo.getItemCode();
        param = payInfo.getParam();
        payPresenter = new DeviceRegister(this);
        paymentHelper = new PendingOrderStore(this);
        showProgress();
        DeviceRegister presenter = payPresenter;
        String item = itemCode;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        OkHttpClient.Builder clientBuilder = builder.connectTimeout(15L, unit).readTimeout(20L, unit).writeTimeout(20L, unit)
                .retryOnConnectionFailure(false);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // HttpClient.logLevel decides which level is actually applied; BODY is only the level
        // asked for.
        interceptor.setLevel(HttpClient.logLevel(HttpLoggingInterceptor.Level.BODY));
        clientBuilder.addInterceptor(interceptor);
        presenter.api = new Retrofit.Builder().baseUrl(StringDecoder.decode(""))
                .client(clientBuilder.build()).addConverterFactory(GsonConverterFactory.create()).build()
                .create(PayApi.class);
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), item);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), getPackageName());
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""),
                Settings.Secure.getString(getContentResolver(), StringDecoder.decode("")));
        // The call is asynchronous, and DetailCallback gets the presenter that was constructed
        // with this activity.
        presenter.api.getProductIds(params).enqueue(new DetailCallback(presenter));
    }

    @Override
    public void onDestroy() {
        SPSDK.ORDER_STATUS = SPSDK.ORDER_END;
        AppConfig.debugMode = true;
        CommonUtils.enabled = false;
        // The receiver is registered only on one branch of handleResult. Unregistering a receiver
        // that was never registered throws IllegalArgumentException, so the exception is caught
        // and logged.
        try {
            unregisterReceiver(resultReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, StringDecoder.decode(""));
        resendPendingOrder();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null && intent.getData().getQueryParameter(StringDecoder.decode("")) != null) {
                queryPaymentPage = intent.getData().getQueryParameter(StringDecoder.decode(""));
                Log.e(TAG, StringDecoder.decode("") + queryPaymentPage);
                // Uses CommonUtils.payInfo, which openCustomTab sets, rather than the instance
                // field. The following call assumes that static copy is not null.
                payInfo = CommonUtils.payInfo;
                payInfo.setPaymentpage(queryPaymentPage);
                handlePaymentPage();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, StringDecoder.decode(""));
        resendPendingOrder();
        if (CommonUtils.enabled) {
            CommonUtils.enabled = false;
            initWebView();
        }

    }

    @Override
    public void handleResult(boolean success, OrderResponse orderInfo, String error) {
        hideProgress();
        final OrderResponse response = orderInfo;
        DeviceRegister presenter = payPresenter;
        Account session = sessionInfo;
        String message = payResult.reason.message;
        PurchaseCallback callback = new PurchaseCallback() {
            @Override
            public void onUserInfo(UserInfo myInfo) {

                // The nickname is kept in AppConfig.channel. onActivityResult and the
                // BillingManager branch below both read that value later.
                AppConfig.channel = myInfo.nickname;
                // When the payment method equals a fixed value, an external screen is opened whose
                // action is the payment amount plus a suffix. Any other method falls back to a
                // store purchase query.
                if (StringDecoder.decode("").equals(response.payment.method)) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + response.payment.amount);
                    showProgress();

                    IntentFilter resultFilter = new IntentFilter();
                    resultFilter.addAction(getPackageName() + StringDecoder.decode(""));
                    // Registered before startActivityForResult, so a broadcast sent while the
                    // external screen runs is caught. onDestroy unregisters it.
                    registerReceiver(resultReceiver, resultFilter);

                    try {
                        Intent intent = new Intent(response.payment.amount + StringDecoder.decode(""));
                        XQBControlActivity.this.startActivityForResult(intent, 2001);
                    }
                    catch (Exception e) {
                        hideProgress();
                        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
                        OrderResponse.Payment payment = response.payment;
                        new AlertDialog.Builder(XQBControlActivity.this)
                                .setMessage(StringDecoder.decode(""))
                                .setNegativeButton(StringDecoder.decode(""), new CancelClickListener(XQBControlActivity.this))
                                .setPositiveButton(StringDecoder.decode(""), new OrderClickListener(XQBControlActivity.this, payment))
                                .show();
                    }
                } else {
                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                    BillingManager billingManager = BillingManager.getInstance(XQBControlActivity.this);
                    String item = payResult.reason.message;
                    String token = AppConfig.channel;
                    billingManager.resultListener = paymentCallback;
                    // Here the query uses the payment message as the item and the channel as the
                    // token, while the Header overload uses itemCode and header.value.
                    billingManager.runWhenReady(new PurchaseQueryTask(billingManager, item, token));
                }
            }
        };
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        OkHttpClient.Builder clientBuilder = builder.connectTimeout(15L, unit).readTimeout(20L, unit).writeTimeout(20L, unit)
                .retryOnConnectionFailure(false);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpClient.logLevel(HttpLoggingInterceptor.Level.BODY));
        clientBuilder.addInterceptor(interceptor);
        presenter.api = new Retrofit.Builder().baseUrl(StringDecoder.decode(""))
                .client(clientBuilder.build()).addConverterFactory(GsonConverterFactory.create()).build()
                .create(PayApi.class);
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), message);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), getPackageName());
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""),
                Settings.Secure.getString(getContentResolver(), StringDecoder.decode("")));
        params.put(StringDecoder.decode(""), UserInfoEntity.getUid());
        params.put(StringDecoder.decode(""), session.userId);
        params.put(StringDecoder.decode(""), session.sessionId);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        params.put(StringDecoder.decode(""), getPackageName());
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        params.put(StringDecoder.decode(""), "");
        params.put(StringDecoder.decode(""),
                Settings.Secure.getString(getContentResolver(), StringDecoder.decode("")));
        // The request includes the session's user and session ids, so it fails with a
        // NullPointerException if sessionInfo was never set.
        presenter.api.initPayToGpoint(params).enqueue(new ResultCallback(presenter, callback));
    }

    @Override
    public void handleResult(boolean success, Header header, String error) {
        hideProgress();
        if (success) {
            AppConfig.appKey = header.value;
            if (StringDecoder.decode("").equals(payInfo.getServerCode())) {
                BillingManager billingManager = BillingManager.getInstance(XQBControlActivity.this);
                String item = itemCode;
                String token = header.value;
                billingManager.resultListener = paymentCallback;
                billingManager.runWhenReady(new PurchaseQueryTask(billingManager, item, token));
            } else {
                initWebView();
            }
        } else {
            showToast(XQBControlActivity.this, error);
            SPSDK.ORDER_STATUS = SPSDK.ORDER_END;
            finish();
        }
    }

    @Override
    public void handleResult(boolean success, Account session, String error) {
        if (success) {
            sessionInfo = session;
            itemCode = AppConfig.appId = session.token;
            DeviceRegister presenter = payPresenter;
            String paramValue = param;
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            OkHttpClient.Builder clientBuilder = builder.connectTimeout(15L, unit).readTimeout(20L, unit)
                    .writeTimeout(20L, unit).retryOnConnectionFailure(false);
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpClient.logLevel(HttpLoggingInterceptor.Level.BODY));
            clientBuilder.addInterceptor(interceptor);
            presenter.api = new Retrofit.Builder().baseUrl(StringDecoder.decode(""))
                    .client(clientBuilder.build()).addConverterFactory(GsonConverterFactory.create()).build()
                    .create(PayApi.class);
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), UserInfoEntity.getUid());
            params.put(StringDecoder.decode(""), session.token);
            params.put(StringDecoder.decode(""), session.userId);
            params.put(StringDecoder.decode(""), session.sessionId);
            params.put(StringDecoder.decode(""), UserInfoEntity.getRoleId());
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), UserInfoEntity.getServerCode());
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), getPackageName());
            params.put(StringDecoder.decode(""), getPackageName());
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // Concatenating with an empty string sends the text null when param is null, instead
            // of a null map value.
            params.put(StringDecoder.decode(""), "" + paramValue);
            params.put(StringDecoder.decode(""),
                    Settings.Secure.getString(getContentResolver(), StringDecoder.decode("")));
            params.put(StringDecoder.decode(""),
                    Settings.Secure.getString(getContentResolver(), StringDecoder.decode("")));
            presenter.api.initPayToGame(params).enqueue(new SingleValueCallback(presenter));
        } else {
            showToast(XQBControlActivity.this, error);
            SPSDK.ORDER_STATUS = SPSDK.ORDER_END;
            finish();
        }
    }

    @Override
    public void handleResult(boolean success, File file, String error) {
        hideProgress();
        if (success) {
            Intent install = new Intent(StringDecoder.decode(""));
            Uri fileUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(this, getPackageName()
                        + StringDecoder.decode(""), file);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                fileUri = Uri.fromFile(file);
            }
            install.setDataAndType(fileUri, StringDecoder.decode(""));
            startActivity(install);
        } else {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }
        SPSDK.ORDER_STATUS = SPSDK.ORDER_END;
        finish();
    }

    /**
     * On success the registered IPayListener, if any, is told and a message is shown; otherwise
     * the error is shown. Either way the order ends, and the payment page flag decides whether to
     * close or reload.
     */
    public void onPayResult(boolean success, String json, String error) {
        hideProgress();
        if (success) {
            IPayListener payListener = ListenerManage.getInstance().getIPayListener();
            if (payListener != null) {
                payListener.onSuccess();
            }
            showToast(XQBControlActivity.this, StringDecoder.decode(""));
        } else {
            showToast(XQBControlActivity.this, error);
        }
        SPSDK.ORDER_STATUS = SPSDK.ORDER_END;
        handlePaymentPage();
    }

    /**
     * Closes the screen or reloads the web page, depending on the payment page flag.
     **/
    public void handlePaymentPage() {
        // An empty page value leaves the screen as it is. onCreate replaces only null with
        // CLOSE_PAGE_FLAG, so an empty string set through onNewIntent reaches this branch.
        if (TextUtils.isEmpty(payInfo.getPaymentpage())) {
            return;
        }
        if (CLOSE_PAGE_FLAG.equals(payInfo.getPaymentpage())) {
            finish();
        } else if (WEB_PAGE_FLAG.equals(payInfo.getPaymentpage())) {
            Log.d(TAG, StringDecoder.decode(""));
            initWebView();
        }
    }

    /**
     * Reports the pending order saved by the web page and removes it once reported.
     */
    public void resendPendingOrder() {
        // Both parts are required. The id is also the SharedPreferences key written by
        // orderidCallback, and it is removed only after a successful report.
        if (TextUtils.isEmpty(pendingOrderId)
                || TextUtils.isEmpty(pendingOrderToken))
            return;

        showProgress();
        // reportPurchase takes the id, the token and a listener. Both outcomes hide the progress
        // shown above, but only success deletes the saved entry, so after a failure the entry
        // stays in storage.
        final PurchaseRequest purchaseRequest = new PurchaseRequest(this);
        purchaseRequest.reportPurchase(pendingOrderId, pendingOrderToken, new PurchaseRequest.Listener() {
            @Override
            public void onSuccess() {
                SharedPreferences preferences = getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove(pendingOrderId);
                editor.apply();
                hideProgress();

            }

            @Override
            public void onFailure() {
                hideProgress();

            }
        });
    }

    /**
     * Methods called by the payment web page.
     */
    public class JsBridge {

        @JavascriptInterface
        public void orderidCallback(String orderJson) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + orderJson);
            String uid = CommonUtils.getJsonValue(orderJson, StringDecoder.decode(""));
            String sid = CommonUtils.getJsonValue(orderJson, StringDecoder.decode(""));
            pendingOrderId = uid;
            pendingOrderToken = sid;
            SharedPreferences preferences = getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(uid, sid);
            editor.apply();

        }

        @JavascriptInterface
        public void payCallback(String orderInfo) {
            final String payData = orderInfo;
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + payData);
                    payResult = new OrderStatus();
                    String success = CommonUtils.getJsonValue(payData, StringDecoder.decode(""));
                    String reason = CommonUtils.getJsonValue(payData, StringDecoder.decode(""));
                    // The reason value is itself JSON, so its fields are read from the extracted
                    // reason string rather than from payData.
                    String check = CommonUtils.getJsonValue(reason, StringDecoder.decode(""));
                    String retry = CommonUtils.getJsonValue(reason, StringDecoder.decode(""));
                    String code = CommonUtils.getJsonValue(reason, StringDecoder.decode(""));
                    String message = CommonUtils.getJsonValue(reason, StringDecoder.decode(""));
                    OrderStatus.Reason r1 = new OrderStatus.Reason();
                    StringDecoder.decode("").equals(check);
                    // Each flag is true only when the field's text equals a fixed value; a missing
                    // field makes it false.
                    r1.retry = StringDecoder.decode("").equals(retry);
                    r1.code = code;
                    r1.message = message;
                    payResult.reason = r1;
                    payResult.success = StringDecoder.decode("").equals(success);
                    // On success the web view is hidden and this activity is handed to the
                    // presenter. On failure the page stays visible, and reason.code is used as a
                    // URL only when it is http or https.
                    if (payResult.success) {
                        webView.setVisibility(View.GONE);
                        payPresenter.register(XQBControlActivity.this);
                    } else {
                        webView.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(payResult.reason.code) || !isWebUrl(payResult.reason.code)) {
                            return;
                        }
                        // If retry is set, the URL opens in a browser tab through openCustomTab,
                        // which also sets up the reload on return. Otherwise it loads inside the
                        // existing web view.
                        if (payResult.reason.retry) {
                            openCustomTab(XQBControlActivity.this, payResult.reason.code);
                        } else {
                            webView.loadUrl(payResult.reason.code);
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void close() {
            finish();
        }

        @JavascriptInterface
        public void cs() {
            Intent intent = new Intent(XQBControlActivity.this, CustomerServiceActivity.class);
            startActivity(intent);
        }
    }

}
