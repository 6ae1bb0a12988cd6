package app.sdk.request;

import app.decode.StringDecoder;
import app.issues.IssueCallback;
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
                ((IssueCallback) handler.resultHolder).onResult(response);
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        if (handler.resultHolder != null) {
            IssueCallback holder = (IssueCallback) handler.resultHolder;
            holder.outer.refreshLayout.finishLoadMore();
            holder.outer.refreshLayout.finishRefresh();
        }
    }
}
