/*
 * Activity-bound request whose callback DeleteIssueListener notifies after a verified delete.
 */
package app.sdk.request;

import android.app.Activity;

public class DeleteIssueRequest extends BaseRequest {
    public DeleteIssueRequest(Activity activity) {
        super(activity);
    }
}
