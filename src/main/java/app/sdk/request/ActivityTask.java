package app.sdk.request;

import android.app.Activity;

public class ActivityTask extends BaseRequest {
    public Activity activity3;

    public ActivityTask(Activity activity3) {
        super(activity3);
        this.activity3 = activity3;
    }
}
