/*
 * Loads one page of issues after a token arrives: onResult, called with the token, builds headers
 * from identity, role, page number, device and token, and posts them with an IssueListListener
 * that delivers the reply. A null token stops the chain, so nothing is sent and no loading state
 * is cleared here.
 */
package app.sdk.request;

import android.os.Build;

import com.telsalin.sdk.model.UserInfoEntity;

import app.decode.StringDecoder;
import app.net.callback.HttpRequest;

import java.util.HashMap;

public class LoadIssuesTask implements BaseRequest.OnResultListener {

    public final IssueListRequest request;
    /**
     * Page to fetch, counting from 1.
     */
    public final int page;

    public LoadIssuesTask(IssueListRequest request, int page) {
        this.request = request;
        this.page = page;
    }

    @Override
    public void onResult(Object data) {
        if (data != null) {
            // A non-String result throws ClassCastException.
            String token = (String) data;
            HashMap headers = new HashMap<>();
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), UserInfoEntity.getServerCode());
            headers.put(StringDecoder.decode(""), request.activity.getPackageName());
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), UserInfoEntity.getUid());
            headers.put(StringDecoder.decode(""), UserInfoEntity.getRoleId());
            headers.put(StringDecoder.decode(""), UserInfoEntity.getRoleLevel());
            // The page travels as decimal text, e.g. 3 becomes "3".
            headers.put(StringDecoder.decode(""), "" + page);
            headers.put(StringDecoder.decode(""), Build.MODEL);
            headers.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), token);
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));

            HashMap<String, Object> params = new HashMap<>();

            HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
            builder.url = StringDecoder.decode("");
            builder.headers = headers;
            builder.params = params;
            // Only page 1 sets enabled, so a first load differs from load-more requests in this
            // flag; page 2 posts false.
            builder.enabled = page == 1;

            request.post(new HttpRequest(builder), new IssueListListener(request));
        }
    }
}
