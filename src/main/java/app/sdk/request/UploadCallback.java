package app.sdk.request;

import android.os.Build;

import com.telsalin.sdk.model.UserInfoEntity;

import java.util.HashMap;

import app.decode.StringDecoder;
import app.net.callback.HttpRequest;
import app.ui.adapter.ApiKeys;

public class UploadCallback implements BaseRequest.OnResultListener {
    public final SessionRequest sessionRequest;
    public final String token;

    public UploadCallback(SessionRequest sessionRequest, String token) {
        this.sessionRequest = sessionRequest;
        this.token = token;
    }

    @Override
    public void onResult(Object result) {
        if (result != null) {
            String url = (String) result;
            HashMap<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), UserInfoEntity.getServerCode());
            headers.put(StringDecoder.decode(""), sessionRequest.activity.getPackageName());
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), UserInfoEntity.getUid());
            headers.put(StringDecoder.decode(""), UserInfoEntity.getRoleLevel());
            headers.put(StringDecoder.decode(""), UserInfoEntity.getRoleId());
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), Build.MODEL);
            headers.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
            headers.put(StringDecoder.decode(""), token);
            headers.put(StringDecoder.decode(""), ApiKeys.decodedKey);
            headers.put(StringDecoder.decode(""), url);

            HashMap<String, Object> params = new HashMap<>();
            HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
            builder.url = StringDecoder.decode("");
            builder.headers = headers;
            builder.params = params;
            builder.enabled = true;

            sessionRequest.post(new HttpRequest(builder), new CallbackListener(sessionRequest));
        }
    }
}
