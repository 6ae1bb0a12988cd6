package app.sdk.request;

import android.os.Build;

import com.telsalin.sdk.model.UserInfoEntity;

import app.decode.StringDecoder;
import app.net.callback.HttpRequest;

import java.util.HashMap;

public class StatusReporter implements BaseRequest.OnResultListener {

    public final ReportHandler handler;
    public final int type;

    public StatusReporter(ReportHandler handler, int type) {
        this.handler = handler;
        this.type = type;
    }

    @Override
    public void onResult(Object data) {
        if (data != null) {
            String value = (String) data;
            HashMap headers = new HashMap<>();
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), UserInfoEntity.getServerCode());
            headers.put(StringDecoder.decode(""), handler.activity.getPackageName());
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), UserInfoEntity.getUid());
            headers.put(StringDecoder.decode(""), UserInfoEntity.getRoleId());
            headers.put(StringDecoder.decode(""), UserInfoEntity.getRoleLevel());
            headers.put(StringDecoder.decode(""), "" + type);
            headers.put(StringDecoder.decode(""), Build.MODEL);
            headers.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), value);
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));

            HashMap<String, Object> params = new HashMap<>();

            HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
            builder.url = StringDecoder.decode("");
            builder.headers = headers;
            builder.params = params;
            builder.enabled = type == 1;

            handler.post(new HttpRequest(builder), new ReportResponseListener(handler));
        }
    }
}
