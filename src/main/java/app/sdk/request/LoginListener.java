package app.sdk.request;

import app.decode.StringDecoder;
import app.net.callback.HttpClient;

public class LoginListener implements HttpClient.ResultListener {
    public final LoginRequest loginRequest;

    public LoginListener(LoginRequest request) {
        this.loginRequest = request;
    }

    @Override
    public void onSuccess(int statusCode, String data, String... extra) {
        if (loginRequest.verifyResponse(data, StringDecoder.decode(""))) {
            Boolean result = Boolean.TRUE;
            BaseRequest.OnResultListener callback = loginRequest.callback;
            if (callback != null) {
                callback.onResult(result);
            }
        }
    }

    @Override
    public void onError(int statusCode, String msg) {

    }
}
