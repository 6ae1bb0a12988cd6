/*
 * Posts a player's reply to a ticket once a token is available: onResult builds headers carrying
 * identity, device, the reply text, ticketId, ApiKeys.decodedKey and the token, and ReplyListener
 * forwards a verified response to the ReplyRequest's callback.
 */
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
    public final ReplyRequest request;
    public final String content;
    public final String ticketId;

    @Override
    public void onResult(Object data) {
        // A non-String result throws ClassCastException before the emptiness check.
        String token = (String) data;
        // TextUtils.isEmpty is true for both null and "", so no reply is posted without a token.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        // hostActivity supplies the package name; ReplyRequest sets it from its constructor
        // argument.
        headers.put(StringDecoder.decode(""), request.hostActivity.getPackageName());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), Build.MODEL);
        headers.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
        // The reply text travels as a header value; params stays empty.
        headers.put(StringDecoder.decode(""), content);
        headers.put(StringDecoder.decode(""), ticketId);
        headers.put(StringDecoder.decode(""), ApiKeys.decodedKey);
        headers.put(StringDecoder.decode(""), token);
        headers.put(StringDecoder.decode(""), UserInfoEntity.getUid());
        Map<String, Object> params = new HashMap<>();
        final HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
        builder.url = StringDecoder.decode("");
        builder.headers = headers;
        builder.params = params;
        builder.enabled = true;
        request.post(new HttpRequest(builder), new ReplyListener(request));
    }

    /**
     * content and ticketId are kept as given and read only when onResult runs.
     */
    public SendReplyTask(ReplyRequest request, String content, String ticketId) {
        this.request = request;
        this.content = content;
        this.ticketId = ticketId;
    }
}
