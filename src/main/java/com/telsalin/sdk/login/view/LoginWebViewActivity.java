/*
 * Hosts a WebView sign-in page and connects it to native code. onCreate configures the WebView,
 * builds a query-string URL from decoded keys, the Android ID and a date stamp, loads it and shows
 * progress. The page calls back through JsBridge: loginCallback parses the JSON it sends into a
 * PayInfo kept in loginData, copies fields into UserInfoEntity, resubmits records held in shared
 * preferences and starts device registration. Login completes in finishLogin, reached from the
 * OrderResponse result handler or from onActivityResult when request 2001 returns 2001.
 * downloadFile and the File result handler fetch a file with progress and pass it to another
 * activity under request code 115.
 */
package com.telsalin.sdk.login.view;

import app.model2.OrderResponse;
import app.model2.PayInfo;
import app.model2.Account;
import app.model2.Header;
import app.holder.MainThreadHolder;
import app.net.callback.HttpClient;
import app.login.web.ActivityDownloadListener;
import app.login.web.ActivityReloadTask;
import app.login.web.DialogClickListener;
import app.login.web.LoginChromeClient;
import app.login.web.LoginWebViewClient;
import app.login.web.PrefsClearCallback;
import app.login.web.ProfileRequestCallback;
import app.login.web.WebCallbacks;
import app.api.PayApi;
import app.net.request.DeviceRegister;
import app.net.request.FileDownloadCallback;
import app.net.request.PendingOrderStore;
import app.net.request.PurchaseReporter;
import app.net.request.PurchaseRequest;
import app.pay.listener.PayResultHandler;
import app.permission.BasePermissionActivity;
import app.sdk.ip.FacebookLogin;
import app.decode.StringDecoder;
import app.util.CommonUtils;
import app.net.request.BillingManager;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.telsalin.sdk.R;
import com.telsalin.sdk.event.Event;
import com.telsalin.sdk.listener.ISDKLoginListener;
import com.telsalin.sdk.listener.ListenerManage;
import com.telsalin.sdk.model.UserInfoEntity;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginWebViewActivity extends BasePermissionActivity implements WebCallbacks, PayResultHandler {

    /**
     * Read from the launching intent's extras in onCreate and left false when there are no extras;
     * when true, onCreate adds one more parameter to the URL.
     */
    public boolean forceReload;

    /**
     * Loaded in onCreate through loginHelper.loginCallback cast back to this class, so that field
     * has to hold this activity.
     */
    public WebView webView;
    /**
     * Created in onCreate; fbLoginForAndroid replaces its callbackManager on every call, and
     * onActivityResult forwards results to it once that manager is non-null.
     */
    public FacebookLogin loginHelper;
    /**
     * Created anew by each downloadFile call; message 1001 dereferences it, so such a message must
     * not be sent before the first download starts.
     */
    public ProgressDialog downloadProgressDialog;

    public static final int DEFAULT_CODE = 0;
    /**
     * Set only by JsBridge.loginCallback; finishLogin reads its detail, so loginCallback has to
     * run before either completion path reaches finishLogin.
     */
    public PayInfo loginData;

    //在主线程里面处理消息并更新UI界面
    public android.os.Handler handler = new android.os.Handler(new android.os.Handler.Callback() {

        // The Handler was built without an explicit Looper, so it runs on the looper of the thread
        // that created the activity, where touching the dialog is allowed.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    // msg.obj must be a boxed Integer holding a value from 0 to the dialog's
                    // maximum of 100; any other type fails the cast, and null fails unboxing.
                    int fileSize = (int) msg.obj;
                    downloadProgressDialog.setProgress(fileSize);
                    break;
            }
            // Returning false leaves the message unhandled, so Handler's own handleMessage also
            // runs, which on a plain Handler does nothing.
            return false;
        }
    });
    /**
     * 下载资源包
     *
     * @param isExternalStorage
     * @param urlStr
     */
    public void downloadFile(boolean isExternalStorage, final String urlStr) {

        // Shows a progress dialog first, then picks a directory, builds a one-off Retrofit client
        // and enqueues the stream request; FileDownloadCallback gets the directory and a listener
        // tied to this activity.
        downloadProgressDialog = new ProgressDialog(this);
        // 设置对话框 风格为一个滚动条
        downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // 设置是否可以按退回按键取消
        downloadProgressDialog.setCancelable(false);
        //标题
        downloadProgressDialog.setTitle(StringDecoder.decode(""));
        // 最大的进度值是100
        downloadProgressDialog.setMax(100);
        // With setCancelable(false), neither the back key nor an outside touch can close the
        // dialog, so it stays up until code hides it.
        downloadProgressDialog.setCanceledOnTouchOutside(false);
        downloadProgressDialog.show();

        DeviceRegister downloadHelper = new DeviceRegister(LoginWebViewActivity.this);
        ActivityDownloadListener listener = new ActivityDownloadListener(LoginWebViewActivity.this);

        String path;
        // Shared external storage is used only below API 29 and only when asked for; for example,
        // isExternalStorage true on API 30 still lands in the app's internal files directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && isExternalStorage) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            path = getFilesDir().getAbsolutePath();
        }
        // An empty path skips the request and reports failure at once through downloadHelper's
        // result handler, with no file.
        if (!TextUtils.isEmpty(path)) {
            // 15-second connect and 20-second read and write timeouts, with
            // retry-on-connection-failure off, so a dropped connection is reported once to the
            // enqueued callback rather than retried by OkHttp.
            OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(15L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS).retryOnConnectionFailure(false);
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // HEADERS is passed to HttpClient.logLevel, which returns the level the interceptor
            // actually uses.
            interceptor.setLevel(HttpClient.logLevel(HttpLoggingInterceptor.Level.HEADERS));
            builder.addInterceptor(interceptor);
            // Retrofit's builder refuses to build without a base URL, so one is set for this
            // client.
            Retrofit retrofit = new Retrofit.Builder().client(builder.build()).addConverterFactory(GsonConverterFactory.create()).baseUrl(StringDecoder.decode("")).build();
            // The service is stored on downloadHelper, the same object handed to
            // FileDownloadCallback with the target directory and the listener.
            downloadHelper.api = retrofit.create(PayApi.class);
            downloadHelper.api.getStreamUrl(urlStr).enqueue(new FileDownloadCallback(downloadHelper, path, listener));
        } else {
            // The null is cast to File so the call resolves to the file-result signature.
            downloadHelper.resultHandler.handleResult(false, (File) null, StringDecoder.decode(""));
        }
    }

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent results) {
        super.onActivityResult(requestCode, resultCode, results);
        // Facebook's CallbackManager sees the result first, so a login started by
        // fbLoginForAndroid reaches its FacebookCallback; before that method runs, callbackManager
        // is null and this step is skipped.
        if (this.loginHelper != null && this.loginHelper.callbackManager != null) {
            this.loginHelper.callbackManager.onActivityResult(requestCode, resultCode, results);
        }

        // Code 115 is the file handoff from the File result handler, and its return is ignored;
        // only request 2001 returning result 2001, from handleResult's order branch, completes
        // login, and any other pair does nothing here.
        if (requestCode != 115) {
            if (requestCode == 2001 && resultCode == 2001) {
                hideProgress();
                finishLogin(this.loginData);
            }
        }
    }

    /**
     * Builds and loads the sign-in page, then shows progress and posts a delayed task on handler.
     */
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // getBoolean yields false when the key is missing.
            forceReload = extras.getBoolean(StringDecoder.decode(""));
        }
        webView = findViewById(R.id.webview);
        WebSettings webSettings = this.webView.getSettings();
        // The page reaches JsBridge only with JavaScript on; file access, DOM storage and the
        // database remain available to the page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);// 自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);// 按照自适应手机屏幕模式展示页面
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDefaultTextEncodingName(StringDecoder.decode(""));
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setInitialScale(100);
        webView.setFocusableInTouchMode(true);
        // 0 is a fully transparent color, so the layout behind shows through until the page
        // paints.
        webView.setBackgroundColor(0);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);
        // Only methods marked @JavascriptInterface are callable from the page, and WebView invokes
        // them on its own background thread, not the main thread.
        webView.addJavascriptInterface(new JsBridge(), StringDecoder.decode(""));

        webView.setWebChromeClient(new LoginChromeClient(this));
        webView.setWebViewClient(new LoginWebViewClient(this));


        // Created after the WebView is set up; the URL load below reaches the WebView through this
        // helper's loginCallback.
        loginHelper = new FacebookLogin(this);
        // 构建要打开的url
        Context mContext = getApplicationContext();
        String baseURL = StringDecoder.decode("");
        String app = StringDecoder.decode("");
        // HashMap keeps no key order, so the order of parameters in the URL is not fixed.
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), app);
        params.put(StringDecoder.decode(""), mContext.getPackageName());
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // getString can return null; HashMap accepts it, and StringBuffer then appends the four
        // characters null as that parameter's value.
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), androidId);
        // 记录时间戳
        String date = CommonUtils.getDateStamp();
        params.put(StringDecoder.decode(""), date);
        if (forceReload) {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        StringBuffer sb = null;
        // Appends the marker to the base only when the base does not already contain it, then
        // writes key, separator and value for each pair, with the pair separator before every pair
        // but the first: three pairs get two separators. Values are appended as they are, without
        // URL encoding.
        try {
            sb = new StringBuffer(baseURL);
            if (!baseURL.contains(StringDecoder.decode(""))) {
                sb.append(StringDecoder.decode(""));
            }
            int count = 0;
            if (params.size() > 0) {
                for (String key : params.keySet()) {
                    if (count != 0) {
                        sb.append(StringDecoder.decode(""));
                    }
                    sb.append(key);
                    sb.append(StringDecoder.decode(""));
                    sb.append(params.get(key));
                    count++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = sb.toString();

        ((LoginWebViewActivity) loginHelper.loginCallback).webView.loadUrl(url);
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + url);
        showProgress();
        // The task runs one second later on the main thread; onDestroy clears it if the activity
        // closes first.
        handler.postDelayed(new ActivityReloadTask(this), 1000);
    }

    /**
     * Only hides the progress indicator; the page is not loaded again.
     */
    public void reload() {
        hideProgress();
    }

    @Override
    public void onDestroy() {
        // Double-checked creation of the MainThreadHolder singleton: the outer check skips the
        // lock once an instance exists, and the inner one stops two threads that both saw null
        // from each creating one.
        try {
            if (MainThreadHolder.instance == null) {
                synchronized (MainThreadHolder.class) {
                    if (MainThreadHolder.instance == null) {
                        MainThreadHolder.instance = new MainThreadHolder();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        // A null token removes every pending callback and message, including the one-second task
        // and any progress updates, so none run after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void handleResult(boolean success, OrderResponse orderResponse, String errMsg) {
        // Progress is hidden first; the matching-product branch shows it again while the next
        // activity runs.
        hideProgress();
        // A non-null orderResponse must carry a non-null receipt. Only a product id equal to the
        // decoded constant takes this branch; anything else, or a null response, goes straight to
        // finishLogin.
        if (orderResponse != null && StringDecoder.decode("").equals(orderResponse.receipt.productId)) {
            showProgress();
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + orderResponse.receipt.purchaseToken);
            try {
                Intent intent = new Intent(orderResponse.receipt.purchaseToken + StringDecoder.decode(""));
                // The intent's action is the purchase token plus a decoded suffix; its return
                // comes back to onActivityResult as request 2001.
                startActivityForResult(intent, 2001);
            } catch (Exception e) {
                // Reached, for example, when no activity handles that action; the dialog shows the
                // order id, and its button hands the receipt to DialogClickListener.
                hideProgress();
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
                OrderResponse.Receipt receipt = orderResponse.receipt;
                new AlertDialog.Builder(this).setMessage(receipt.orderId).setPositiveButton(StringDecoder.decode(""), new DialogClickListener(this, receipt)).show();
            }
        } else {
            finishLogin(loginData);
        }

    }

    /**
     * Runs BillingManager's PurchaseReporter once billing is ready, whether or not a listener
     * exists. The rest, including finish, runs only when a login listener is registered; with
     * none, the activity stays open. loginData must be non-null with a detail.
     */
    public final void finishLogin(PayInfo loginData) {
        // 此时已经登录完成了
        // 上报历史订单
        BillingManager billingManager = BillingManager.getInstance(this);
        billingManager.runWhenReady(new PurchaseReporter(billingManager));
        ISDKLoginListener listener = ListenerManage.getInstance().getILoginListener();
        if (listener != null) {
            // 重发待处理订单
            PendingOrderStore pendingOrderStore = new PendingOrderStore(null);
            pendingOrderStore.retryPendingOrders();

            Event.getInstance().event(StringDecoder.decode(""));

            // The listener receives the order detail that loginCallback parsed from the page's
            // JSON.
            PayInfo.OrderDetail orderDetail = loginData.detail;
            listener.onSuccess(orderDetail.productId, orderDetail.orderId, orderDetail.price, orderDetail.currency);

            //Facebook事件
            Bundle bundle = new Bundle();
            // The uid here is the product id that loginCallback stored in UserInfoEntity.
            bundle.putString(StringDecoder.decode(""), UserInfoEntity.getUid());
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            Event.getInstance().facebookEvent(this, StringDecoder.decode(""), bundle);

            finish();
        }
    }

    @Override
    public void handleResult(boolean isSuccess, Header info, String msg) {
        // Header results only end the progress display; the data is not used.
        hideProgress();
    }

    @Override
    public void handleResult(boolean isSuccess, Account customerInfo, String msg) {
        // Account results are handled the same way: progress is hidden and the data is dropped.
        hideProgress();
    }

    @Override
    public void handleResult(boolean isSuccess, File info, String msg) {
        // On success the file is passed to another activity under a decoded action; on failure
        // only progress is hidden.
        hideProgress();
        if (isSuccess) {
            Intent intent = new Intent(StringDecoder.decode(""));
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, getPackageName() + StringDecoder.decode(""), info);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(info);
            }
            intent.setDataAndType(uri, StringDecoder.decode(""));
            // Request code 115 makes onActivityResult skip this activity's return.
            startActivityForResult(intent, 115);
        }
    }

    /**
     * *************************** 用于js调用的类
     **************************/
    public class JsBridge {

        /**
         * Every bridge method runs on WebView's JavaScript thread, so work that touches views or
         * the activity's state happens off the main thread.
         */
        public JsBridge() {
        }

        // js调用该方法，参数是服务器返回的一段json
        @JavascriptInterface
        public void loginCallback(boolean success, String msg) {
            // msg is a JSON text from the page; the success flag is not read. The login event is
            // recorded before any parsing.
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + msg);

            Event.getInstance().loginSuccess(LoginWebViewActivity.this);


            String product = CommonUtils.getJsonValue(msg, StringDecoder.decode(""));
            String detail = CommonUtils.getJsonValue(msg, StringDecoder.decode(""));
            PayInfo info = new PayInfo();

            {
                PayInfo.Product prod = new PayInfo.Product();
                PayInfo.OrderDetail dt = new PayInfo.OrderDetail();
                info.product = prod;
                info.detail = dt;

                // The product and detail values were pulled out as nested JSON texts, and each of
                // their four fields is read by name into the new PayInfo.
                String pName = CommonUtils.getJsonValue(product, StringDecoder.decode(""));
                String pID = CommonUtils.getJsonValue(product, StringDecoder.decode(""));
                String pType = CommonUtils.getJsonValue(product, StringDecoder.decode(""));
                String pDesc = CommonUtils.getJsonValue(product, StringDecoder.decode(""));
                prod.name = (pName);
                prod.id = (pID);
                prod.type = (pType);
                prod.description = (pDesc);

                String OrderId = CommonUtils.getJsonValue(detail, StringDecoder.decode(""));
                String dPID = CommonUtils.getJsonValue(detail, StringDecoder.decode(""));
                String Price = CommonUtils.getJsonValue(detail, StringDecoder.decode(""));
                String Currency = CommonUtils.getJsonValue(detail, StringDecoder.decode(""));
                dt.orderId = (OrderId);
                dt.productId = (dPID);
                dt.price = (Price);
                dt.currency = (Currency);
            }

            // This is the object finishLogin later reads.
            loginData = info;

            // 用户信息
            UserInfoEntity.setUid(loginData.product.id);
            UserInfoEntity.setSiteCode(loginData.product.name);
            UserInfoEntity.setT(loginData.product.type);
            UserInfoEntity.setC(loginData.product.description);

            LoginWebViewActivity activity = LoginWebViewActivity.this;
            DeviceRegister deviceRegister = new DeviceRegister(activity);
            // 提交本地保存的记录
            try {
                // Each stored key and value pair is resubmitted through PurchaseRequest; all the
                // PrefsClearCallback instances share one editor, each with its own key.
                SharedPreferences sharedPreferences = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
                Map<String, ?> all = sharedPreferences.getAll();
                if (!all.isEmpty()) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    for (String key : all.keySet()) {
                        // A non-String stored value fails this cast; the catch below then stops
                        // the loop, and later entries are not sent.
                        String value = (String) all.get(key);
                        new PurchaseRequest(activity).reportPurchase(key, value, new PrefsClearCallback(activity, editor, key));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Registration runs whether or not the preference loop threw.
            deviceRegister.register(LoginWebViewActivity.this);
        }

        // 自研页面注册成功
        @JavascriptInterface
        public void registerSuccess(String sign) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + sign);
            int index;
            // Matches on hashCode first, then confirms with equals, since different strings can
            // share a hash: a sign whose hash matches a case but whose text differs gets -1 and
            // only logs. A null sign throws before any matching, and each of the four known signs
            // records its own event.
            switch (sign.hashCode()) {
                case -904292476:
                    index = sign.equals(StringDecoder.decode("")) ? 1 : -1;
                    break;
                case -116513793:
                    index = sign.equals(StringDecoder.decode("")) ? 3 : -1;
                    break;
                case 1642100461:
                    index = sign.equals(StringDecoder.decode("")) ? 0 : -1;
                    break;
                case 2105907944:
                    index = sign.equals(StringDecoder.decode("")) ? 2 : -1;
                    break;
                default:
                    index = -1;
                    break;
            }
            switch (index) {
                case 0:
                    Event.getInstance().addEvent(LoginWebViewActivity.this, StringDecoder.decode(""));
                    break;
                case 1:
                    Event.getInstance().addEvent(LoginWebViewActivity.this, StringDecoder.decode(""));
                    break;
                case 2:
                    Event.getInstance().addEvent(LoginWebViewActivity.this, StringDecoder.decode(""));
                    break;
                case 3:
                    Event.getInstance().addEvent(LoginWebViewActivity.this, StringDecoder.decode(""));
                    break;
            }

        }

        // 自研页面登录成功
        @JavascriptInterface
        public void loginSuccess(String sign) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + sign);
            int index;
            // Same hash-then-equals matching for three login signs; an unknown sign records
            // nothing.
            switch (sign.hashCode()) {
                case -2031305499:
                    index = sign.equals(StringDecoder.decode("")) ? 0 : -1;
                    break;
                case -725969098:
                    index = sign.equals(StringDecoder.decode("")) ? 2 : -1;
                    break;
                case 298315346:
                    index = sign.equals(StringDecoder.decode("")) ? 1 : -1;
                    break;
                default:
                    index = -1;
                    break;
            }
            switch (index) {
                case 0:
                    Event.getInstance().addEvent(LoginWebViewActivity.this, StringDecoder.decode(""));
                    break;
                case 1:
                    Event.getInstance().addEvent(LoginWebViewActivity.this, StringDecoder.decode(""));
                    break;
                case 2:
                    Event.getInstance().addEvent(LoginWebViewActivity.this, StringDecoder.decode(""));
                    break;
            }

        }

        // 自研页面点击
        @JavascriptInterface
        public void clickEvent(String sign) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + sign);
            int index;
            // Same matching for five click signs, each mapped to its own event; an unknown sign
            // records nothing.
            switch (sign.hashCode()) {
                case -1420995718:
                    index = sign.equals(StringDecoder.decode("")) ? 0 : -1;
                    break;
                case 906452691:
                    index = sign.equals(StringDecoder.decode("")) ? 1 : -1;
                    break;
                case 1143901514:
                    index = sign.equals(StringDecoder.decode("")) ? 3 : -1;
                    break;
                case 1674317921:
                    index = sign.equals(StringDecoder.decode("")) ? 2 : -1;
                    break;
                case 1678758386:
                    index = sign.equals(StringDecoder.decode("")) ? 4 : -1;
                    break;
                default:
                    index = -1;
                    break;
            }
            switch (index) {
                case 0:
                    Event.getInstance().addEvent(LoginWebViewActivity.this, StringDecoder.decode(""));
                    break;
                case 1:
                    Event.getInstance().addEvent(LoginWebViewActivity.this, StringDecoder.decode(""));
                    break;
                case 2:
                    Event.getInstance().addEvent(LoginWebViewActivity.this, StringDecoder.decode(""));
                    break;
                case 3:
                    Event.getInstance().addEvent(LoginWebViewActivity.this, StringDecoder.decode(""));
                    break;
                case 4:
                    Event.getInstance().addEvent(LoginWebViewActivity.this, StringDecoder.decode(""));
                    break;
            }

        }

        @JavascriptInterface
        public void event(String eventName) {
            // Forwards the event name from the page unchanged.
            Event.getInstance().event(eventName);
        }

        @JavascriptInterface
        public void OutShowUrl(String value) {
            // The page's string becomes the intent's data Uri; NEW_TASK lets it start outside this
            // task, and if no activity handles it, startActivity throws ActivityNotFoundException.
            Uri uri = Uri.parse(value);
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LoginWebViewActivity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void fbLoginForAndroid() {

            // Any valid cached token is logged out first, so the login below asks again instead of
            // reusing the session.
            AccessToken token = AccessToken.getCurrentAccessToken();
            if (token != null && !token.isExpired()) {
                LoginManager.getInstance().logOut();
            }

            final LoginWebViewActivity activity = LoginWebViewActivity.this;
            FacebookLogin fbloginHelper = activity.loginHelper;

            // On success, a Graph request for the current user is run asynchronously with one
            // decoded parameter, and ProfileRequestCallback gets the response with the token;
            // cancel and error only show a toast.
            FacebookCallback<LoginResult> fbManagerCallback = new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    AccessToken token = loginResult.getAccessToken();
                    GraphRequest request = GraphRequest.newMeRequest(token, new ProfileRequestCallback(activity, token));
                    Bundle parameters = new Bundle();
                    parameters.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                    request.setParameters(parameters);
                    request.executeAsync();

                }

                @Override
                public void onCancel() {
                    Toast.makeText(LoginWebViewActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(FacebookException error) {
                    Toast.makeText(LoginWebViewActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            };

            {
                // A new CallbackManager replaces any earlier one, and onActivityResult feeds it
                // the login result.
                fbloginHelper.callbackManager = CallbackManager.Factory.create();
                LoginManager.getInstance().registerCallback(fbloginHelper.callbackManager, fbManagerCallback);
            }
            // Two decoded read permissions are requested.
            List<String> permissionNeeds = Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""));
            LoginManager.getInstance().logInWithReadPermissions(activity, permissionNeeds);
        }

        @JavascriptInterface
        public void close() {
            // Closes the activity without going through finishLogin, so the login listener is not
            // notified.
            finish();
        }
    }

}
