package app.sdk.request;

import android.os.Build;
import android.text.TextUtils;

import app.decode.StringDecoder;
import app.net.callback.HttpRequest;
import app.ui.adapter.ApiKeys;

import com.telsalin.sdk.model.UserInfoEntity;

import java.util.HashMap;
import java.util.Map;

public class SendReplyTask implements BaseRequest.OnResultListener {
    public final ActivityTask task;
    public final String action;
    public final String content;

    @Override
    public void onResult(Object data) {
        String text = (String) data;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        headers.put(StringDecoder.decode(""), task.hostActivity.getPackageName());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), Build.MODEL);
        headers.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
        headers.put(StringDecoder.decode(""), action);
        headers.put(StringDecoder.decode(""), content);
        headers.put(StringDecoder.decode(""), ApiKeys.decodedKey);
        headers.put(StringDecoder.decode(""), text);
        headers.put(StringDecoder.decode(""), UserInfoEntity.getUid());
        Map<String, Object> params = new HashMap<>();
        final HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
        builder.url = StringDecoder.decode("");
        builder.headers = headers;
        builder.params = params;
        builder.enabled = true;
        task.post(new HttpRequest(builder), new ReportCallback(task));
    }

    public SendReplyTask(ActivityTask task, String action, String content) {
        this.task = task;
        this.action = action;
        this.content = content;
    }
}
