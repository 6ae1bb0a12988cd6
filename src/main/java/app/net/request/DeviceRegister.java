/*
 * Sends one registration request describing the app and device, and turns the reply into an
 * OrderResponse for the PayResultHandler given at construction. register builds a new OkHttp
 * client and Retrofit instance and stores the PayApi in api. It fills a string map with fixed
 * values, the package name, the version code, the Android ID and the user id, then enqueues the
 * call. The reply must carry a code of 1000; its receipt and payment fields are JSON strings that
 * are parsed a second time. The callback classes in this package keep a DeviceRegister and report
 * through this same resultHandler field.
 */
package app.net.request;

import android.content.Context;
import android.provider.Settings;

import app.decode.StringDecoder;
import app.net.callback.HttpClient;
import app.pay.listener.PayResultHandler;
import app.util.CommonUtils;
import app.model2.OrderResponse;
import app.api.PayApi;

import com.telsalin.sdk.model.UserInfoEntity;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DeviceRegister {
    /**
     * Null until register runs; each register call replaces it with a PayApi from a new Retrofit
     * instance.
     */
    public PayApi api;
    /**
     * Public and read by the callback classes holding this object, so replacing it changes where
     * their results go as well.
     */
    public PayResultHandler resultHandler;

    static {
        StringDecoder.decode("");
    }
	
	 public DeviceRegister(PayResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }
	
	public void register(final Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Allows 15 s to connect and 20 s per read or write; with retries off, a failed connection
        // goes straight to onFailure instead of being tried again.
        builder.connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS).retryOnConnectionFailure(false);
        // log用拦截器
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // HttpClient.logLevel decides the level actually used; BODY is only the value passed in.
        logging.setLevel(HttpClient.logLevel(HttpLoggingInterceptor.Level.BODY));
        // 设置 Debug Log 模式
        builder.addInterceptor(logging);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(StringDecoder.decode(""))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create()).build();
        api = retrofit.create(PayApi.class);
		HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
		map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // The package name comes from the caller's context, so the request names whichever app
        // calls register.
        map.put(StringDecoder.decode(""), context.getPackageName());
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
		map.put(StringDecoder.decode(""), CommonUtils.getVersionCode(context));
		String androidIdKey = StringDecoder.decode("");
		String androidId;
        // Any exception from the settings lookup is caught and an empty string is sent under the
        // same key, so the request still goes out without an ID.
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
            androidId = "";
        }
        map.put(androidIdKey, androidId);
		map.put(StringDecoder.decode(""), UserInfoEntity.getUid());
		// enqueue runs the request asynchronously: register returns before any reply, and the
		// outcome arrives only through resultHandler.
		Call<ResponseBody> responseBodyCall = api.googlePlayChange(map);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String body = response.body().string();         //转换
                        // Integer.valueOf throws NumberFormatException for a non-numeric value;
                        // only IOException is caught below, so such a reply leaves onResponse
                        // without a handleResult call.
                        int code = Integer.valueOf(CommonUtils.getJsonValue(body, StringDecoder.decode("")));
                        // Any other code, for example 1001, is reported as a failure with a
                        // message field of the body and no OrderResponse.
                        if (1000 != code) {
                            resultHandler.handleResult(false, (OrderResponse) null,
                                    CommonUtils.getJsonValue(body, StringDecoder.decode("")));
                            return;
                        }
                        final OrderResponse res = new OrderResponse();
                        CommonUtils.getJsonValue(body, StringDecoder.decode(""));
                        // receipt and payment are read as strings, then used as the JSON source
                        // for the lookups that follow.
                        String receipt = CommonUtils.getJsonValue(body, StringDecoder.decode(""));
                        String payment = CommonUtils.getJsonValue(body, StringDecoder.decode(""));
                        OrderResponse.Receipt receipt1 = new OrderResponse.Receipt();
                        OrderResponse.Payment payment1 = new OrderResponse.Payment();
                        CommonUtils.getJsonValue(receipt, StringDecoder.decode(""));
                        String productIdDetails = CommonUtils.getJsonValue(receipt, StringDecoder.decode(""));
                        String packageName = CommonUtils.getJsonValue(receipt, StringDecoder.decode(""));
                        String productId = CommonUtils.getJsonValue(receipt, StringDecoder.decode(""));
                        String purchaseToken = CommonUtils.getJsonValue(receipt, StringDecoder.decode(""));
                        CommonUtils.getJsonValue(payment, StringDecoder.decode(""));
                        CommonUtils.getJsonValue(payment, StringDecoder.decode(""));
                        String clientTime = CommonUtils.getJsonValue(payment, StringDecoder.decode(""));
                        String serverTime = CommonUtils.getJsonValue(payment, StringDecoder.decode(""));
                        String method = CommonUtils.getJsonValue(payment, StringDecoder.decode(""));
                        receipt1.productId = productId;
                        receipt1.orderId = productIdDetails;
                        receipt1.purchaseToken = purchaseToken;
                        receipt1.signature = packageName;
                        payment1.amount = clientTime;
                        payment1.currency = serverTime;
                        payment1.method = method;
                        res.receipt = receipt1;
                        res.payment = payment1;
                        resultHandler.handleResult(true, res, "");
                    } catch (IOException e) {
                        e.printStackTrace();
                        resultHandler.handleResult(false, (OrderResponse) null, e.getMessage());
                    }
                } else {
                    // Non-2xx status: the HTTP reason phrase becomes the message.
                    resultHandler.handleResult(false, (OrderResponse) null,
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors and cancelled calls arrive here with the throwable's message.
                resultHandler.handleResult(false, (OrderResponse) null, t.getMessage());
            }
        });
    }
}
