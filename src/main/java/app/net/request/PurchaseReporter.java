/*
 * Queries the billing client for owned purchases. For each purchase in the PURCHASED state, it
 * posts the purchase's original JSON and signature to PayApi.googlePayFeedBack, together with the
 * user's uid, server code and role id, the package name and fixed values. Responses go to a
 * PurchaseReportCallback bound to the same BillingManager. Consumption is requested through the
 * manager right after each report is queued, without waiting for the server's answer.
 */
package app.net.request;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.telsalin.sdk.app.SPApp;
import com.telsalin.sdk.model.UserInfoEntity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.decode.StringDecoder;
import app.api.PayApi;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PurchaseReporter implements Runnable {

    /**
     * Supplies the billingClient to query and the consumePurchases step, and is also handed to
     * each report callback.
     */
    public final BillingManager controller;

    public PurchaseReporter(BillingManager billingManager) {
        controller = billingManager;
    }

    @Override
    public void run() {
        controller.billingClient.queryPurchasesAsync(StringDecoder.decode(""), (billingResult, list) -> {
            // Only an OK result with at least one purchase goes on; error and empty results end
            // without any action.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {
                if (list.size() > 0) {
                    for (Purchase purchase : list) {
                        // Purchases in other states, such as pending, are skipped, so they are
                        // neither reported nor consumed here.
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            // Report each purchased item to the server
                            String originalJson = purchase.getOriginalJson();
                            String signature = purchase.getSignature();
                            final HashMap<String, String> map = new HashMap<>();
                            map.put(StringDecoder.decode(""), originalJson);
                            map.put(StringDecoder.decode(""), signature);
                            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            map.put(StringDecoder.decode(""), UserInfoEntity.getUid());
                            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            map.put(StringDecoder.decode(""), UserInfoEntity.getServerCode());
                            map.put(StringDecoder.decode(""), UserInfoEntity.getRoleId());
                            map.put(StringDecoder.decode(""), SPApp.getApplicationInstance().getApplicationContext().getPackageName());
                            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            // Builds a fresh client for each purchase, with 15 s connect and 20 s
                            // read and write timeouts and no automatic reconnect retry.
                            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                                    .connectTimeout(15, TimeUnit.SECONDS)
                                    .readTimeout(20, TimeUnit.SECONDS)
                                    .writeTimeout(20, TimeUnit.SECONDS)
                                    .retryOnConnectionFailure(false);
                            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                            builder.addInterceptor(interceptor);
                            new Retrofit.Builder()
                                    .baseUrl(StringDecoder.decode(""))
                                    .client(builder.build())
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .build()
                                    .create(PayApi.class)
                                    .googlePayFeedBack(map)
                                    .enqueue(new PurchaseReportCallback(controller));
                            // Receives the whole list, not only this purchase, and runs once per
                            // PURCHASED item. With two such purchases, it is called twice on the
                            // same list.
                            controller.consumePurchases(list);
                        }
                    }
                }
            }
        });
    }
}
