/*
 * Pairs a `PayApi` service with the callback that receives error messages.
 */
package app.sdk.request;

import app.api.PayApi;

public class ResultHolder {
    public PayApi service;
    public ResultCallback callback;
    public interface ResultCallback {
        void onError(String message);
    }
}
