/*
 * Listener for a TokenRequest: on a verified body it extracts one JSON value, the token, and gives
 * it first to resultHolder and then to callback when each is set; on error it stops the
 * IssuesFragment's refresh indicators.
 */
package app.sdk.request;

import app.issues.IssueCallback;
import app.issues.IssuesFragment;
import app.decode.StringDecoder;
import app.net.callback.HttpClient;
import app.util.CommonUtils;

public class TokenListener implements HttpClient.ResultListener {
    public final TokenRequest loader;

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
        // This path expects callback to be a LoadIssuesTask and goes through it to the issue-list
        // request; a null callback throws NullPointerException, another type ClassCastException.
        IssueListRequest request = ((LoadIssuesTask) loader.callback).request;
        if (request.resultHolder != null) {
            final IssueCallback callback = (IssueCallback) request.resultHolder;
            IssuesFragment fragment = callback.outer;
            fragment.refreshLayout.finishLoadMore();
            fragment.refreshLayout.finishRefresh();
        }
    }

    public TokenListener(TokenRequest loader) {
        this.loader = loader;
    }
}
