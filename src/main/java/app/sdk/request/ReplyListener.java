/*
 * Forwards the verified response to a submitted reply, as the raw body, to the ReplyRequest's
 * callback; errors, rejected bodies and a missing callback are dropped.
 */
package app.sdk.request;

import app.decode.StringDecoder;
import app.net.callback.HttpClient;

public class ReplyListener implements HttpClient.ResultListener {
    public final ReplyRequest request;

    @Override
    public void onSuccess(int key, String data, String... keys) {
        // key and keys are unused; verifyResponse alone decides.
        if (request.verifyResponse(data, StringDecoder.decode(""))) {
            BaseRequest.OnResultListener callback = request.callback;
            if (callback != null) {
                callback.onResult(data);
            }
        }
    }

    @Override
    public void onError(int key, String errorMessage) {
    }

    public ReplyListener(ReplyRequest request) {
        this.request = request;
    }
}
