package app.sdk.request;

import android.app.Activity;
import android.os.Build;
import android.util.Base64;

import app.decode.StringDecoder;
import app.net.callback.HttpClient;
import app.net.callback.HttpRequest;
import app.ui.adapter.ApiKeys;

import com.telsalin.sdk.model.UserInfoEntity;

import java.util.HashMap;
import java.util.Map;

public class SubmitTask extends BaseRequest {
    public SubmitTask(Activity activity) {
        super(activity);
    }

    public SubmitTask submit(String param1, String param2,
                             String param3, String param4, String param5) {
        Map<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        headers.put(StringDecoder.decode(""), activity.getPackageName());
        headers.put(StringDecoder.decode(""), param1);
        headers.put(StringDecoder.decode(""), UserInfoEntity.getUid());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), param2);

        if (param3 != null) {
            param3 = Base64.encodeToString(param3.getBytes(), Base64.NO_WRAP);
        } else {
            param3 = "";
        }
        headers.put(StringDecoder.decode(""), param3);
        headers.put(StringDecoder.decode(""), param4);
        headers.put(StringDecoder.decode(""), ApiKeys.decodedKey);
        headers.put(StringDecoder.decode(""), param5);
        headers.put(StringDecoder.decode(""), Build.MODEL);
        headers.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
        Map<String, Object> options1 = new HashMap<>();
        final HttpRequest.RequestBuilder options2 = new HttpRequest.RequestBuilder();
        HttpRequest.RequestBuilder requestBuilder2 = options2;
        requestBuilder2.url = StringDecoder.decode("");
        requestBuilder2.headers = headers;
        requestBuilder2.params = options1;
        requestBuilder2.enabled = true;
        post(new HttpRequest(options2), new HttpClient.ResultListener() {
            @Override
            public void onSuccess(int key, String data, String... keys) {
                handleResponse(data, StringDecoder.decode(""));
            }

            @Override
            public void onError(int key, String errorMessage) {

            }
        });
        return this;
    }
}
