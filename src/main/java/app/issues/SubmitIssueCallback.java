/*
 * Receives the token for a ticket without images and submits the text, an empty image URL, the
 * type value and the type id. On success, when the fragment has a host listener, it shows page 2
 * of the host pager, reloads the issue list at its stored pageNo and resets the form.
 */
package app.issues;

import app.sdk.request.BaseRequest;
import app.sdk.request.SubmitTask;

import com.telsalin.sdk.krCustomerService.activity.CustomerServiceActivity;

public class SubmitIssueCallback implements BaseRequest.OnResultListener {

    public final SubmitIssuesFragment outer;

    public SubmitIssueCallback(SubmitIssuesFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(Object result) {
        String token = (String) result;
        SubmitTask submitRequest = new SubmitTask(outer.getActivity());
        String contentValue = outer.contentEdit.getText().toString();
        // The empty string takes the place of an image URL because no upload ran on this path.
        submitRequest.submit(token,
                contentValue, "", outer.typeValue, outer.typeId).callback = new BaseRequest.OnResultListener() {
            @Override
            public void onResult(Object result) {
                String value = (String) result;
                CustomerServiceActivity.ServiceListener activityCallback = outer.activityCallback;
                if (activityCallback != null) {
                    CustomerServiceActivity.PageSwitchListener listener =
                            (CustomerServiceActivity.PageSwitchListener) activityCallback;
                    listener.pager.setCurrentItem(2);
                    IssuesFragment issuesFragment = listener.issuesFragment;
                    // The reload uses the issue list's stored pageNo, which each list response
                    // sets.
                    issuesFragment.loadIssues(issuesFragment.pageNo);
                    // 重新设置提交界面为初始值
                    outer.resetForm();
                }
            }

        };
    }
}
