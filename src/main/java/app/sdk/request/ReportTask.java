package app.sdk.request;

import android.os.Build;

import com.telsalin.sdk.model.UserInfoEntity;

import app.decode.StringDecoder;
import app.ui.adapter.ApiKeys;
import app.net.callback.HttpClient;
import app.net.callback.HttpRequest;

import java.util.HashMap;

public class ReportTask implements BaseRequest.OnResultListener {

    public final ProgressHandler handler;
    public final int type;
    public final String value;

    public ReportTask(ProgressHandler handler, int type, String value) {
        this.handler = handler;
        this.type = type;
        this.value = value;
    }

    @Override
    public void onResult(Object data) {
        HashMap headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        headers.put(StringDecoder.decode(""), handler.activity.getPackageName());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        headers.put(StringDecoder.decode(""), Build.MODEL);
        headers.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), "" + type);
        headers.put(StringDecoder.decode(""), value);
        headers.put(StringDecoder.decode(""), (String) data);
        headers.put(StringDecoder.decode(""), UserInfoEntity.getUid());
        headers.put(StringDecoder.decode(""), ApiKeys.decodedKey);

        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
        builder.url = StringDecoder.decode("");
        builder.headers = headers;
        builder.params = params;
        builder.enabled = true;

        HttpRequest request = new HttpRequest(builder);
        handler.post(request, new HttpClient.ResultListener() {
            @Override
            public void onSuccess(int code, String response, String... results) {
                BaseRequest owner = ReportTask.this.handler;
                if (owner.verifyResponse(response, StringDecoder.decode(""))) {
                    BaseRequest.OnResultListener callback = owner.callback;
                    if (callback != null) {
                        callback.onResult(response);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
