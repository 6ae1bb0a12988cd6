package app.sdk.request;

import app.api.PayApi;

public class ResultHolder {
    public PayApi data;
    public ResultCallback callback;
    public interface ResultCallback {
        void onSuccess(String result);
    }
}
