/*
 * Loads the replies of one ticket once a token arrives: onResult builds headers from identity,
 * role, device, ticketId, ApiKeys.decodedKey and the token, then posts them with a
 * ReplyListListener that hands a verified body to the request's callback.
 */
package app.sdk.request;

import android.os.Build;

import com.telsalin.sdk.model.UserInfoEntity;

import java.util.HashMap;

import app.decode.StringDecoder;
import app.net.callback.HttpRequest;
import app.ui.adapter.ApiKeys;

public class LoadRepliesTask implements BaseRequest.OnResultListener {
    public final ReplyListRequest request;
    /**
     * Ticket whose replies are fetched, sent unchanged as a header value.
     */
    public final String ticketId;

    public LoadRepliesTask(ReplyListRequest request, String ticketId) {
        this.request = request;
        this.ticketId = ticketId;
    }

    @Override
    public void onResult(Object result) {
        // A null token means no request is sent at all.
        if (result != null) {
            // The token must be a String; any other type throws ClassCastException.
            String token = (String) result;
            HashMap<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), UserInfoEntity.getServerCode());
            headers.put(StringDecoder.decode(""), request.activity.getPackageName());
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), UserInfoEntity.getUid());
            headers.put(StringDecoder.decode(""), UserInfoEntity.getRoleLevel());
            headers.put(StringDecoder.decode(""), UserInfoEntity.getRoleId());
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), Build.MODEL);
            headers.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
            headers.put(StringDecoder.decode(""), ticketId);
            // ApiKeys.decodedKey is a static field read when this runs, so it must already be set;
            // a null is stored as is.
            headers.put(StringDecoder.decode(""), ApiKeys.decodedKey);
            headers.put(StringDecoder.decode(""), token);

            HashMap<String, Object> params = new HashMap<>();
            HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
            builder.url = StringDecoder.decode("");
            builder.headers = headers;
            builder.params = params;
            // Unlike LoadIssuesTask, enabled is always true here.
            builder.enabled = true;

            request.post(new HttpRequest(builder), new ReplyListListener(request));
        }
    }
}
