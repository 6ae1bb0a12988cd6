package app.sdk.request;

import android.app.Activity;

public class ProgressHandler extends BaseRequest {

    public ProgressHandler(Activity activity) {
        super(activity);
    }
}
