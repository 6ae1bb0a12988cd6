/*
 * Chains three asynchronous steps for a ticket with images. The upload result is stored as the
 * fragment's imageUrl, then a token is requested, and with that token the form text, image URL,
 * type value and type id are submitted. On success the host pager switches to page 2, the issue
 * list reloads and the form is cleared.
 */
package app.issues;

import app.sdk.request.BaseRequest;
import app.sdk.request.TokenRequest;
import app.sdk.request.SubmitTask;

import com.telsalin.sdk.krCustomerService.activity.CustomerServiceActivity;

public class ImageUploadCallback implements BaseRequest.OnResultListener {
    public final SubmitIssuesFragment outer;

    public ImageUploadCallback(SubmitIssuesFragment outer) {

        this.outer = outer;
    }

    @Override
    public void onResult(Object result) {
        outer.imageUrl = (String) result;
        // Each next step is attached through the callback field of the object that load() or
        // submit() returns, so the nesting follows the order in which the steps run.
        new TokenRequest(outer.getActivity()).load().callback = new BaseRequest.OnResultListener() {
            @Override
            public void onResult(Object result) {
                String token = (String) result;
                SubmitTask submitRequest = new SubmitTask(outer.getActivity());
                // 先上传图片，再提交
                submitRequest.submit(token,
                        outer.contentEdit.getText().toString(), outer.imageUrl, outer.typeValue, outer.typeId).callback = new BaseRequest.OnResultListener() {
                    @Override
                    public void onResult(Object result) {
                        String value = (String) result;
                        CustomerServiceActivity.ServiceListener activityCallback = outer.activityCallback;
                        // Without a host listener the submission still goes through, but the
                        // pager, list and form stay as they are.
                        if (activityCallback != null) {
                            CustomerServiceActivity.PageSwitchListener listener =
                                    (CustomerServiceActivity.PageSwitchListener) activityCallback;
                            listener.pager.setCurrentItem(2);
                            IssuesFragment issuesFragment = listener.issuesFragment;
                            issuesFragment.loadIssues(issuesFragment.pageNo);
                            outer.resetForm();
                        }
                    }
                };
            }
        };
    }

}
