/*
 * Sends one IP check request. It builds a parameter map, its own OkHttp client and a Retrofit
 * PayApi, then enqueues checkIsp with an IpCallback that reports to the given IpListenner. Every
 * call, retries from RetryTask included, rebuilds the client and the Retrofit instance and
 * overwrites the api field.
 */
package app.sdk.ip;

import android.content.Context;
import android.util.Log;

import app.decode.StringDecoder;
import app.net.callback.HttpClient;
import app.api.PayApi;

import com.telsalin.sdk.listener.IpListenner;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IpChecker {

    public PayApi api;

    public void checkIp(Context context, IpListenner ipListenner) {
        try {
            // 开始检测ip
            HashMap<String, String> map = new HashMap<>();

            // The keys and the first three values come from StringDecoder, and the fourth value is
            // the app's package name.
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), context.getPackageName());

            // The short 3 s connect timeout sends unreachable hosts quickly into
            // IpCallback.onFailure, which retries. retryOnConnectionFailure lets OkHttp retry
            // connection problems on its own first.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true);
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpClient.logLevel(HttpLoggingInterceptor.Level.BODY));
            builder.addInterceptor(logging);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(StringDecoder.decode(""))
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            api = retrofit.create(PayApi.class);
            Call<ResponseBody> call = api.checkIsp(map);
            call.enqueue(new IpCallback(this,ipListenner, context));
        } catch (Exception e) {
            Log.e(StringDecoder.decode(""), e.getMessage());
        }
    }
}
