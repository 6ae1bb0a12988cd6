/*
 * Handles the reply to the IP check that IpChecker sends. A successful HTTP reply is read as JSON:
 * if a status field matches the expected value, a second field decides whether onSuccess gets true
 * or false. Otherwise, and on a body read error or a non-2xx status, onFailed gets a message. Only
 * transport failures lead to a retry through RetryTask, and each later failure schedules another
 * one.
 */
package app.sdk.ip;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.decode.StringDecoder;
import app.util.CommonUtils;

import com.telsalin.sdk.listener.IpListenner;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ip 校验回调，请求失败时 3 秒后重试
 */
public class IpCallback implements Callback<ResponseBody> {

    public final IpChecker checker;
    public final IpListenner listener;
    public final Context context;

    public IpCallback(IpChecker ipChecker, IpListenner listener, Context context) {
        this.checker = ipChecker;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                // string() consumes the body, so the text is read once and reused for both JSON
                // lookups.
                String string = response.body().string();
                if (StringDecoder.decode("").equals(CommonUtils.getJsonValue(string, StringDecoder.decode("")))) {
                    // 响应正确
                    String data = CommonUtils.getJsonValue(string, StringDecoder.decode(""));
                    if (StringDecoder.decode("").equals(data)) {
                        listener.onSuccess(true);
                    } else {
                        listener.onSuccess(false);
                    }
                } else {
                    // When the status field does not match, the HTTP reason phrase is reported,
                    // not anything taken from the JSON.
                    listener.onFailed(response.message());
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(StringDecoder.decode(""), "" + e.getMessage());
                listener.onFailed(e.getMessage());
            }
        } else {
            Log.e(StringDecoder.decode(""), response.message());
            listener.onFailed(response.message());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // 3 s 后重试
        new Handler(Looper.getMainLooper()).postDelayed(new RetryTask(this), 3 * 1000);
    }


}
