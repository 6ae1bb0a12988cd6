package app.sdk.request;

import app.decode.StringDecoder;
import app.net.callback.HttpClient;

public class ReportCallback implements HttpClient.ResultListener {
    public final ActivityTask task;

    @Override
    public void onSuccess(int key, String data, String... keys) {
        if (task.verifyResponse(data, StringDecoder.decode(""))) {
            BaseRequest.OnResultListener callback = task.callback;
            if (callback != null) {
                callback.onResult(data);
            }
        }
    }

    @Override
    public void onError(int key, String errorMessage) {
    }

    public ReportCallback(ActivityTask task) {
        this.task = task;
    }
}
