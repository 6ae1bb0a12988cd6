/*
 * Activity-bound request whose resultHolder IssueListListener feeds with issue-list responses.
 */
package app.sdk.request;

import android.app.Activity;

public class IssueListRequest extends BaseRequest {

    public IssueListRequest(Activity activity) {
        super(activity);
    }
}
