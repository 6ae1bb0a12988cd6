package app.sdk.request;

import android.app.Activity;

public class LoginRequest extends BaseRequest {
    public LoginRequest(Activity activity) {
        super(activity);
    }
}
