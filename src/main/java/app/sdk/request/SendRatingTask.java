/*
 * Sends a rating once a token is available: onResult builds headers from role, device, rating,
 * issue type, token, uid and ApiKeys.decodedKey, posts them, and hands a verified reply body to
 * the RatingRequest's callback. The token is not checked, so a null is stored as its header value.
 */
package app.sdk.request;

import android.os.Build;

import com.telsalin.sdk.model.UserInfoEntity;

import app.decode.StringDecoder;
import app.ui.adapter.ApiKeys;
import app.net.callback.HttpClient;
import app.net.callback.HttpRequest;

import java.util.HashMap;

public class SendRatingTask implements BaseRequest.OnResultListener {

    public final RatingRequest request;
    /**
     * Rating sent as decimal text, e.g. 4 becomes "4".
     */
    public final int rating;
    /**
     * Issue type passed through unchanged as a header value.
     */
    public final String issueType;

    public SendRatingTask(RatingRequest request, int rating, String issueType) {
        this.request = request;
        this.rating = rating;
        this.issueType = issueType;
    }

    @Override
    public void onResult(Object token) {
        HashMap headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        headers.put(StringDecoder.decode(""), request.activity.getPackageName());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        headers.put(StringDecoder.decode(""), Build.MODEL);
        headers.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), "" + rating);
        headers.put(StringDecoder.decode(""), issueType);
        // A non-String token throws ClassCastException before anything is posted.
        headers.put(StringDecoder.decode(""), (String) token);
        headers.put(StringDecoder.decode(""), UserInfoEntity.getUid());
        headers.put(StringDecoder.decode(""), ApiKeys.decodedKey);

        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
        builder.url = StringDecoder.decode("");
        builder.headers = headers;
        builder.params = params;
        builder.enabled = true;

        request.post(new HttpRequest(builder), new HttpClient.ResultListener() {
            @Override
            public void onSuccess(int code, String response, String... results) {
                // SendRatingTask.this reaches the enclosing task from inside the anonymous
                // listener.
                BaseRequest owner = SendRatingTask.this.request;
                // Only a body verifyResponse accepts with the decoded key reaches the callback.
                if (owner.verifyResponse(response, StringDecoder.decode(""))) {
                    BaseRequest.OnResultListener callback = owner.callback;
                    if (callback != null) {
                        callback.onResult(response);
                    }
                }
            }

            // Errors are ignored, so a failed rating leaves no trace here.
            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
