/*
 * Delivers an issue-list response to the IssuesFragment side: a verified body goes to
 * resultHolder's onResult, and any error ends both load-more and refresh on the fragment's
 * refreshLayout so its indicators stop.
 */
package app.sdk.request;

import app.decode.StringDecoder;
import app.issues.IssueCallback;
import app.net.callback.HttpClient;

public class IssueListListener implements HttpClient.ResultListener {

    public final IssueListRequest request;

    public IssueListListener(IssueListRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(int code, String response, String... results) {
        if (request.verifyResponse(response, StringDecoder.decode(""))) {
            // resultHolder must be an IssueCallback, otherwise the cast throws ClassCastException.
            if (request.resultHolder != null) {
                ((IssueCallback) request.resultHolder).onResult(response);
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        if (request.resultHolder != null) {
            IssueCallback holder = (IssueCallback) request.resultHolder;
            holder.outer.refreshLayout.finishLoadMore();
            holder.outer.refreshLayout.finishRefresh();
        }
    }
}
