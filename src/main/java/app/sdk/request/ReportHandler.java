package app.sdk.request;

import android.app.Activity;

public class ReportHandler extends BaseRequest {

    public ReportHandler(Activity activity) {
        super(activity);
    }
}
