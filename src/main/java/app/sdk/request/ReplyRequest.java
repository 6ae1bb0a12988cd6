/*
 * Request that also keeps its activity as hostActivity, where SendReplyTask reads the package
 * name.
 */
package app.sdk.request;

import android.app.Activity;

public class ReplyRequest extends BaseRequest {
    public Activity hostActivity;

    public ReplyRequest(Activity activity) {
        super(activity);
        this.hostActivity = activity;
    }
}
