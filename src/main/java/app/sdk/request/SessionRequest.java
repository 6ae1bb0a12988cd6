package app.sdk.request;

import android.app.Activity;

public class SessionRequest extends BaseRequest {
    public SessionRequest(Activity activity) {
        super(activity);
    }
}
