package app.sdk.request;

import android.app.Activity;

public class ActivityTask extends BaseRequest {
    public Activity hostActivity;

    public ActivityTask(Activity activity) {
        super(activity);
        this.hostActivity = activity;
    }
}
