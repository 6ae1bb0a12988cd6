/*
 * Result holder that keeps the IssuesFragment it reports to; listeners reach that fragment through
 * outer.
 */
package app.issues;

import app.sdk.request.BaseRequest;

public abstract class IssueCallback implements BaseRequest.ResultHolder {
    public final IssuesFragment outer;

    public IssueCallback(IssuesFragment outer) {
        this.outer = outer;
    }

    public abstract void onResult(Object result);
}
