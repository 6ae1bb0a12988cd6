/*
 * Passes a verified reply-list body, as the raw string, to the ReplyListRequest's callback;
 * rejected bodies, a missing callback and errors are ignored.
 */
package app.sdk.request;

import app.decode.StringDecoder;
import app.net.callback.HttpClient;

public class ReplyListListener implements HttpClient.ResultListener {
    public final ReplyListRequest request;

    public ReplyListListener(ReplyListRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(int statusCode, String data, String... extra) {
        // statusCode is not consulted; only verifyResponse decides.
        if (request.verifyResponse(data, StringDecoder.decode(""))) {
            BaseRequest.OnResultListener callback = request.callback;
            if (callback != null) {
                callback.onResult(data);
            }
        }
    }

    @Override
    public void onError(int statusCode, String msg) {

    }
}
