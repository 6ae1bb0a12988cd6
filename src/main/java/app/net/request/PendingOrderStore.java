/*
 * Reports a purchase receipt to a server and keeps a file copy of it until the server confirms it,
 * so that unconfirmed receipts can be sent again later. submitPurchase builds the receipt map and
 * writes it as JSON into a per-package directory under the app's files dir, keyed by
 * AppConfig.appKey. It then posts the map through PayApi.setReceipt and reports the outcome to the
 * view. retryPendingOrders lists that same directory, reads each entry through loadCachedOrder,
 * which counts attempts and drops an entry after too many, and posts it again. Both send paths
 * call clearPendingOrder on a confirmed success.
 */
package app.net.request;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.telsalin.sdk.app.SPApp;
import com.telsalin.sdk.event.Event;
import com.telsalin.sdk.model.UserInfoEntity;
import com.telsalin.sdk.pay.view.XQBControlActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.decode.StringDecoder;
import app.util.CommonUtils;
import app.model2.AppConfig;
import app.api.PayApi;
import app.pay.listener.PayListenerMarker;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PendingOrderStore {

    public static final String TAG = "";
    /**
     * Reassigned to a freshly built Retrofit client by each submitPurchase and retryPendingOrders
     * call, and used right away by that same call.
     */
    public PayApi api;
    /**
     * Receiver of payment results. Every submitPurchase callback casts it to XQBControlActivity,
     * so a listener of any other type fails with ClassCastException when a result arrives.
     */
    public PayListenerMarker view;

    public PendingOrderStore(PayListenerMarker view) {
        this.view = view;
    }

    /**
     * Sends one receipt and reports true to the view only when the HTTP call succeeds and the
     * body's code field equals the expected success value. Transport errors, non-2xx statuses,
     * other codes and body read errors all report false with a message.
     */
    public void submitPurchase(Activity activity, String shouldOrderId, String productId, String signature,
                               String purchaseToken)
    {
        // Sets the shared AppConfig.appId from the caller's order id before anything else. This
        // global stays set even if the request later fails.
        AppConfig.appId = shouldOrderId;
        // Twelve put calls mix the purchase token, signature and product id, the package name,
        // fixed values, AppConfig.appKey and the current user's server code, role id and uid.
        // retryPendingOrders rebuilds an equally sized map from the saved copy.
        final HashMap<String,String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), purchaseToken);
        map.put(StringDecoder.decode(""), signature);
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), productId);
        map.put(StringDecoder.decode(""), activity.getPackageName());
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        map.put(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        map.put(StringDecoder.decode(""), AppConfig.appKey);
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), UserInfoEntity.getUid());
        // The saved JSON is this same map, so the cached copy and the sent request carry identical
        // fields.
        String pending = new Gson().toJson(map);
        try {
            // Without an appKey nothing is cached, so a failed send cannot be retried later. The
            // request below is still made either way, and a write IOException is only printed and
            // does not stop the send.
            if (!TextUtils.isEmpty(AppConfig.appKey)) {
                CommonUtils.writeFile(SPApp.getApplicationInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode("") + File.separator + SPApp.getApplicationInstance().getApplicationContext().getPackageName() + File.separator + StringDecoder.decode(""), AppConfig.appKey, pending);
                Log.e(TAG, StringDecoder.decode(""));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Uses 15 s to connect and 20 s to read or write. OkHttp's automatic reconnect retry is
        // turned off, which leaves resending to the cached-file path in retryPendingOrders.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);//日志,所有的请求响应度看到
        builder.addInterceptor(interceptor);
        // A new Retrofit instance is built on every call, with a base URL from StringDecoder and
        // Gson conversion.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(StringDecoder.decode(""))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        api = retrofit.create(PayApi.class);
        api.setReceipt(map).enqueue(new Callback<ResponseBody>() {
            // On a network or conversion failure the cached file is kept, so the receipt stays
            // eligible for retryPendingOrders, and the view gets the throwable's message.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ((XQBControlActivity) view).onPayResult(false,null,t.getMessage());
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-2xx statuses skip body parsing and report the HTTP reason phrase. The cached
                // file is kept.
                if (response.isSuccessful()){

                    try {
                        String responseStr = response.body().string();
                        String retCode = CommonUtils.getJsonValue(responseStr,StringDecoder.decode(""));
                        // Success depends only on the code field matching a fixed value. A 200
                        // response with any other code keeps the cache and reports the server's
                        // error message instead.
                        if (StringDecoder.decode("").equals(retCode)){
                            String retMsg = CommonUtils.getJsonValue(responseStr,StringDecoder.decode(""));
                            String orderId = CommonUtils.getJsonValue(responseStr,StringDecoder.decode(""));
                            // The purchase event fires and the cached entry is deleted before the
                            // view is told of success.
                            Event.getInstance().purchaseEvent(activity,orderId);
                            // Deletes the entry keyed by the current AppConfig.appKey, which is
                            // the one written above as long as appKey has not changed since.
                            clearPendingOrder(PendingOrderStore.this);
                            ((XQBControlActivity) view).onPayResult(true,null,null);
                        }else {
                            String errMsg = CommonUtils.getJsonValue(responseStr,StringDecoder.decode(""));
                            ((XQBControlActivity) view).onPayResult(false,null,errMsg);
                        }

                    } catch (IOException e) {
                        // If the body cannot be read, the call is reported as a failure with the
                        // exception message, and the cache entry remains for a later retry.
                        e.printStackTrace();
                        ((XQBControlActivity) view).onPayResult(false,null,e.getMessage());
                    }
                }else {
                    ((XQBControlActivity) view).onPayResult(false,null,response.message());
                }
            }
        });
    }

    /**
     * 支付成功，清除缓存订单，防止重复上报
     * @see PendingOrderStore#submitPurchase(Activity, String, String, String, String)
     * @see PendingOrderStore#retryPendingOrders()
     */
    public static void clearPendingOrder(PendingOrderStore pendingOrderStore) {
        // Deletes the entry keyed by the current AppConfig.appKey in the same directory that
        // submitPurchase writes to.
        Log.e(TAG, StringDecoder.decode(""));
        CommonUtils.deleteFile(SPApp.getApplicationInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode("") + File.separator + SPApp.getApplicationInstance().getApplicationContext().getPackageName() + File.separator + StringDecoder.decode(""), AppConfig.appKey);
    }

    /**
     * Reads the entry named appId and raises its stored attempt counter before returning it. A
     * stored count N is rewritten as N+1 and the map is returned while N is at most 3; once N
     * exceeds 3 the file is deleted and null is returned. Trace: a fresh entry has no counter, so
     * N is 0 and the file gets 1; loads then see 1, 2 and 3, and the next load sees 4 and deletes
     * it. An empty read returns null without touching the file.
     */
    public final Map loadCachedOrder(String appId)
    {
        Map map = null;
        try{
            String orderJson = CommonUtils.readFile(SPApp.getApplicationInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode("") + File.separator + SPApp.getApplicationInstance().getPackageName() + File.separator + StringDecoder.decode(""), appId);
            if (TextUtils.isEmpty(orderJson)) {
                return null;
            } else {
                // Gson parses into a generic Map, and values saved as JSON strings come back as
                // String. The String casts here and in retryPendingOrders rely on that.
                map = new Gson().fromJson(orderJson, Map.class);
                int retryCount = 0;
                if (map.containsKey(StringDecoder.decode(""))) {
                    retryCount = Integer.parseInt((String) map.get(StringDecoder.decode("")));
                }
                // The raised count is set on the map before the limit check, so the map handed
                // back already carries it.
                map.put(StringDecoder.decode(""), String.valueOf(retryCount + 1));
                if (retryCount > 3) {
                    CommonUtils.deleteFile(SPApp.getApplicationInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode("") + File.separator + SPApp.getApplicationInstance().getPackageName() + File.separator + StringDecoder.decode(""), appId);
                    return null;
                } else {
                    CommonUtils.writeFile(SPApp.getApplicationInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode("") + File.separator + SPApp.getApplicationInstance().getPackageName() + File.separator + StringDecoder.decode(""), appId, new Gson().toJson(map));
                }
            }

        }catch (IOException e){
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Resends the cached entries in the pending-order directory, one asynchronous request per
     * file. Results are only logged and are never passed to the view.
     */
    public void retryPendingOrders() {
        try{
            String orderDir = SPApp.getApplicationInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode("") + File.separator + SPApp.getApplicationInstance().getApplicationContext().getPackageName() + File.separator + StringDecoder.decode("");
            File f = new File(orderDir);
            // A directory that is absent or holds no files just logs and ends the pass.
            if (f.isDirectory() && f.listFiles().length > 0) {
                for (File orderFile : f.listFiles()) {
                    // Each file name is passed as the key. Every pass counts as an attempt,
                    // because loadCachedOrder raises the counter before the send. A null result
                    // returns from the whole method, so files listed after an expired or empty
                    // entry wait for the next call.
                    Map orderMap = loadCachedOrder(orderFile.getName());
                    if (orderMap == null){
                        return;
                    }
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(false);
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);//日志,所有的请求响应度看到
                    builder.addInterceptor(interceptor);
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(StringDecoder.decode(""))
                            .client(builder.build())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    api = retrofit.create(PayApi.class);
                    // Rebuilds the request from the saved map key by key with String casts. A
                    // missing key puts a null value rather than raising an error.
                    final HashMap<String,String> map = new HashMap<>();
                    map.put(StringDecoder.decode(""), (String) orderMap.get(StringDecoder.decode("")));
                    map.put(StringDecoder.decode(""), (String) orderMap.get(StringDecoder.decode("")));
                    map.put(StringDecoder.decode(""), (String) orderMap.get(StringDecoder.decode("")));
                    map.put(StringDecoder.decode(""), (String) orderMap.get(StringDecoder.decode("")));
                    map.put(StringDecoder.decode(""), (String) orderMap.get(StringDecoder.decode("")));
                    map.put(StringDecoder.decode(""), (String) orderMap.get(StringDecoder.decode("")));
                    map.put(StringDecoder.decode(""), (String) orderMap.get(StringDecoder.decode("")));
                    map.put(StringDecoder.decode(""), (String) orderMap.get(StringDecoder.decode("")));
                    map.put(StringDecoder.decode(""), (String) orderMap.get(StringDecoder.decode("")));
                    map.put(StringDecoder.decode(""), (String) orderMap.get(StringDecoder.decode("")));
                    map.put(StringDecoder.decode(""), (String) orderMap.get(StringDecoder.decode("")));
                    map.put(StringDecoder.decode(""), (String) orderMap.get(StringDecoder.decode("")));
                    api.setReceipt(map)
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    Log.e(TAG, t.getMessage());
                                }

                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (response.isSuccessful()){
                                        try {
                                            String responseStr = response.body().string();
                                            String retCode = CommonUtils.getJsonValue(responseStr,StringDecoder.decode(""));
                                            // On the success code, the purchase event is fired
                                            // with the application context and clearPendingOrder
                                            // deletes the entry keyed by AppConfig.appKey.
                                            if (StringDecoder.decode("").equals(retCode)){
                                                String retMsg = CommonUtils.getJsonValue(responseStr,StringDecoder.decode(""));
                                                String orderId = CommonUtils.getJsonValue(responseStr,StringDecoder.decode(""));
                                                Event.getInstance().purchaseEvent(SPApp.getApplicationInstance().getApplicationContext(),orderId);
                                                clearPendingOrder(PendingOrderStore.this);
                                            }else {
                                                // Any other code is only logged, and the file stays
                                                // for a later pass until loadCachedOrder drops it.
                                                String errMsg = CommonUtils.getJsonValue(responseStr,StringDecoder.decode(""));
                                                Log.e(TAG,errMsg);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            Log.e(TAG, e.getMessage());
                                        }
                                    }else {
                                        Log.e(TAG,response.message());
                                    }
                                }
                            });
                }
            } else {
                Log.e(TAG, StringDecoder.decode(""));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
