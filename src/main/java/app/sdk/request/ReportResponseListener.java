package app.sdk.request;

import app.decode.StringDecoder;
import app.sdk.core.support.issues.IssueListFragment;
import app.net.callback.HttpClient;

public class ReportResponseListener implements HttpClient.ResultListener {

    public final ReportHandler handler;

    public ReportResponseListener(ReportHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(int code, String response, String... results) {
        if (handler.verifyResponse(response, StringDecoder.decode(""))) {
            if (handler.resultHolder != null) {
                ((IssueListFragment.RefreshListener) handler.resultHolder).onResult(response);
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        if (handler.resultHolder != null) {
            IssueListFragment.RefreshListener holder = (IssueListFragment.RefreshListener) handler.resultHolder;
            holder.owner.refreshLayout.finishLoadMore();
            holder.owner.refreshLayout.finishRefresh();
        }
    }
}
