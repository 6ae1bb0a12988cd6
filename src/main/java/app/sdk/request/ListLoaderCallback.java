package app.sdk.request;

import app.issues.IssueCallback;
import app.issues.IssuesFragment;
import app.decode.StringDecoder;
import app.net.callback.HttpClient;
import app.util.CommonUtils;

public class ListLoaderCallback implements HttpClient.ResultListener {
    public final ListLoader loader;

    @Override
    public void onSuccess(int key, String data, String... keys) {
        if (loader.verifyResponse(data, StringDecoder.decode(""))) {
            String s = CommonUtils.getJsonValue(data, StringDecoder.decode(""));
            if (loader.resultHolder != null) {
                final IssueCallback callback = (IssueCallback) loader.resultHolder;
                callback.onResult(s);
            }
            if (loader.callback != null) {
                loader.callback.onResult(s);
            }
        }
    }

    @Override
    public void onError(int key, String errorMessage) {
        ReportHandler handler = ((StatusReporter) loader.callback).handler;
        if (handler.resultHolder != null) {
            final IssueCallback callback = (IssueCallback) handler.resultHolder;
            IssuesFragment fragment = callback.outer;
            fragment.refreshLayout.finishLoadMore();
            fragment.refreshLayout.finishRefresh();
        }
    }

    public ListLoaderCallback(ListLoader loader) {
        this.loader = loader;
    }
}
