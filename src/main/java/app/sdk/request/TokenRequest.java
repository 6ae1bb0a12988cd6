/*
 * Fetches the token the issue, reply and rating tasks need: load posts identity headers and, on a
 * verified reply, extracts one JSON value and passes it to resultHolder and then callback. On
 * error only the IssuesFragment's refresh indicators are stopped, so callback tasks never run.
 */
package app.sdk.request;

import app.issues.IssueCallback;
import app.issues.IssuesFragment;
import app.decode.StringDecoder;
import app.net.callback.HttpClient;
import app.net.callback.HttpRequest;
import app.util.CommonUtils;

import android.app.Activity;

import com.telsalin.sdk.model.UserInfoEntity;

import java.util.HashMap;
import java.util.Map;

public class TokenRequest extends BaseRequest {
    public TokenRequest(Activity activity) {
        super(activity);
    }

    /**
     * Sends one request per call and returns this for chaining.
     */
    public TokenRequest load() {
        Map<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), UserInfoEntity.getUid());
        headers.put(StringDecoder.decode(""), UserInfoEntity.getSiteCode());
        headers.put(StringDecoder.decode(""), UserInfoEntity.getT());
        headers.put(StringDecoder.decode(""), UserInfoEntity.getC());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), activity.getPackageName());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        final HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
        builder.url = StringDecoder.decode("");
        builder.headers = headers;
        // params is never set, so the HttpRequest carries a null params map.
        builder.enabled = true;
        // 0 is also the builder's default for code.
        builder.code = 0;
        post(new HttpRequest(builder), new HttpClient.ResultListener() {
            @Override
            public void onSuccess(int key, String data, String... keys) {
                if (verifyResponse(data, StringDecoder.decode(""))) {
                    String s = CommonUtils.getJsonValue(data, StringDecoder.decode(""));
                    if (resultHolder != null) {
                        // This local named callback shadows the BaseRequest field only inside this
                        // block.
                        final IssueCallback callback = (IssueCallback) resultHolder;
                        callback.onResult(s);
                    }
                    // Here callback is the BaseRequest field again, so both receivers get the same
                    // extracted value.
                    if (callback != null) {
                        callback.onResult(s);
                    }
                }
            }

            @Override
            public void onError(int key, String errorMessage) {
                // Unlike TokenListener.onError, this path needs only resultHolder to be an
                // IssueCallback.
                if (resultHolder != null) {
                    final IssueCallback callback = (IssueCallback) resultHolder;
                    IssuesFragment fragment = callback.outer;
                    fragment.refreshLayout.finishLoadMore();
                    fragment.refreshLayout.finishRefresh();
                }
            }
        });
        return this;
    }
}
