/*
 * Reports an app purchase to a server and tells a Listener whether it was accepted. reportPurchase
 * fills a string map with the user id, the given appKey and sign, the package name and fixed
 * values, then builds a new OkHttp client and Retrofit instance and enqueues the call. Only a
 * successful HTTP reply whose status field matches an expected marker stores appKey in AppConfig,
 * fires a purchase event with a value from the reply and calls onSuccess. The other outcomes shown
 * call onFailure with no detail.
 */
package app.net.request;

import android.content.Context;

import app.decode.StringDecoder;
import app.net.callback.HttpClient;
import app.util.CommonUtils;

import app.model2.AppConfig;
import app.api.PayApi;

import com.telsalin.sdk.event.Event;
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

public class PurchaseRequest {
	
	/**
	 * Kept for the package name and passed to the purchase event when the reply arrives.
	 */
	public Context context;
	
	public PurchaseRequest(Context context) {
		this.context = context;
	}
	
	/**
	 * Reports the outcome only; neither method carries a message or data.
	 */
	public interface Listener {
		void onSuccess();

		void onFailure();
	}
	
	 /**app消费上报
	 * */
	public void reportPurchase(final String appKey, String sign, final Listener listener) {
		final HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), UserInfoEntity.getUid());
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), appKey);
		map.put(StringDecoder.decode(""), sign);
		map.put(StringDecoder.decode(""), context.getPackageName());
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Same limits as DeviceRegister: 15 s to connect, 20 s per read or write, and no retry on
        // connection failure.
        builder.connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS).retryOnConnectionFailure(false);
        // log用拦截器
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpClient.logLevel(HttpLoggingInterceptor.Level.BODY));
        // 设置 Debug Log 模式
        builder.addInterceptor(logging);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(StringDecoder.decode(""))
		        .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create()).build();
        PayApi payApi = retrofit.create(PayApi.class);
		// A new client and Retrofit instance are built on every call, so nothing is reused between
		// reports.
		Call<ResponseBody> responseBodyCall = payApi.getOrder(map);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String body = response.body().string();         //转换
                        // The status field is compared with the marker; any other value goes to
                        // onFailure.
                        if (StringDecoder.decode("").equals(CommonUtils.getJsonValue(body, StringDecoder.decode("")))) {
                            String productIdDetails = CommonUtils.getJsonValue(body, StringDecoder.decode(""));
                            StringDecoder.decode("");
                            // AppConfig.appKey is static, so a success here changes it for every
                            // later reader in the process.
                            AppConfig.appKey = appKey;
                            // The event uses the value read from the reply, not the sign passed
                            // in.
                            Event.getInstance().purchaseEvent(context, productIdDetails);
                            listener.onSuccess();
                        } else {
							listener.onFailure();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
						listener.onFailure();
                    }
                } else {
					listener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
				listener.onFailure();
            }
        });
	}
}
