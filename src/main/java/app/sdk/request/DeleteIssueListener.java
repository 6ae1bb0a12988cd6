/*
 * Answers a delete-issue call: if verifyResponse accepts the body with a decoded key, the
 * request's callback receives Boolean.TRUE rather than the body; errors and rejected bodies are
 * dropped.
 */
package app.sdk.request;

import app.decode.StringDecoder;
import app.net.callback.HttpClient;

public class DeleteIssueListener implements HttpClient.ResultListener {
    public final DeleteIssueRequest request;

    public DeleteIssueListener(DeleteIssueRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(int statusCode, String data, String... extra) {
        if (request.verifyResponse(data, StringDecoder.decode(""))) {
            Boolean result = Boolean.TRUE;
            BaseRequest.OnResultListener callback = request.callback;
            // With no callback set, a verified delete is ignored.
            if (callback != null) {
                callback.onResult(result);
            }
        }
    }

    @Override
    public void onError(int statusCode, String msg) {

    }
}
