/*
 * Builds a Retrofit client for the PayApi interface and sends a user-info request. The request
 * carries fixed parameters plus the app id, package name and version code. On a success code it
 * hides the owner activity's progress and loads a page with the order number read from the nested
 * result object. On any other outcome it passes a message to the callback's onError. The callback
 * passed in must be an LQCSActivity.RequestCallback, because every path casts it to that type.
 */
package app.sdk.request;

import android.content.Context;

import com.telsalin.sdk.krCustomerService.activity.LQCSActivity;

import app.util.CommonUtils;
import app.decode.StringDecoder;
import app.net.callback.HttpClient;
import app.api.PayApi;
import app.permission.BasePermissionActivity;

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

public class SubmitRequest implements ResultHolder.ResultCallback {

    public final Context context;
    public final ApiHolder api;
    public final ApiHolder.ResultCallback callback;

    public SubmitRequest(ApiHolder api, Context context, ApiHolder.ResultCallback callback) {
        this.api = api;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Each call builds a fresh OkHttp client and Retrofit instance and overwrites api.service, so
     * the shared ApiHolder reflects the most recent submit.
     */
    public void submit(String appId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), appId);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), context.getPackageName());
        params.put(StringDecoder.decode(""), CommonUtils.getVersionCode(context));

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpClient.logLevel(HttpLoggingInterceptor.Level.BODY));
        httpClientBuilder.addInterceptor(interceptor);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(StringDecoder.decode(""))
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        this.api.service = retrofit.create(PayApi.class);
        // enqueue runs the call asynchronously; on Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so these handlers can touch the activity.
        api.service.getUserInfo(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-2xx statuses skip body parsing and report the HTTP status message instead.
                if (response.isSuccessful()) {
                    try {
                        // A response body can be read only once, so it is kept as a string and
                        // every field lookup parses this copy.
                        String body = response.body().string();
                        String retCode = CommonUtils.getJsonValue(body, StringDecoder.decode(""));
                        if (StringDecoder.decode("").equals(retCode)) {
                            String result = CommonUtils.getJsonValue(body, StringDecoder.decode(""));
                            // The order number sits inside the result field, so it takes two
                            // lookups: first the result text from the body, then the order field
                            // from that text.
                            String orderNo = CommonUtils.getJsonValue(result, StringDecoder.decode(""));
                            LQCSActivity.RequestCallback handler = (LQCSActivity.RequestCallback) callback;
                            handler.owner.hideProgress();
                            handler.owner.loadPageWithParams(orderNo);
                        } else {
                            ((LQCSActivity.RequestCallback) callback)
                                    .onError(CommonUtils.getJsonValue(body, StringDecoder.decode("")));
                        }
                    } catch (IOException e) {
                        // Reading the body can throw IOException; its message goes to the callback
                        // like any other error.
                        e.printStackTrace();
                        ((LQCSActivity.RequestCallback) callback).onError(e.getMessage());
                    }
                } else {
                    ((LQCSActivity.RequestCallback) callback).onError(response.message());
                }
            }

            // Network errors, timeouts and cancellations end here with the throwable's message,
            // which may be null.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ((LQCSActivity.RequestCallback) callback).onError(t.getMessage());
            }
        });
    }

    /**
     * Treats any error as ending the screen: after hiding progress and showing the message as a
     * toast, the owner activity is finished.
     */
    @Override
    public void onError(String message) {
        LQCSActivity.RequestCallback handler = (LQCSActivity.RequestCallback) callback;
        handler.owner.hideProgress();
        BasePermissionActivity activity = handler.owner;
        activity.showToast(activity, message);
        handler.owner.finish();
    }
}
