/*
 * Activity-bound request that LoadRepliesTask posts and ReplyListListener answers.
 */
package app.sdk.request;

import android.app.Activity;

public class ReplyListRequest extends BaseRequest {
    public ReplyListRequest(Activity activity) {
        super(activity);
    }
}
