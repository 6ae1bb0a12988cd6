/*
 * Handles a Facebook Graph request result. When the response carries a JSON object, it fires an
 * event and builds a page URL from the access token plus either a field read from the response or,
 * failing that, the user id. It then loads that URL in the activity's WebView. A response with no
 * JSON object does nothing.
 */
package app.login.web;

import android.text.TextUtils;
import android.util.Log;

import app.decode.StringDecoder;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.telsalin.sdk.event.Event;
import com.telsalin.sdk.login.view.LoginWebViewActivity;

import org.json.JSONObject;

/**
 * 登录回调的处理
 */
public class ProfileRequestCallback implements GraphRequest.GraphJSONObjectCallback {
    public final LoginWebViewActivity activity;
    public final AccessToken token;

    public ProfileRequestCallback(LoginWebViewActivity activity, AccessToken token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // The JSON is read from the response, not from the object argument.
        JSONObject jsonobject = response.getJSONObject();
        if (jsonobject != null) {
            String eventToken = StringDecoder.decode("");
            Event.getInstance().event(eventToken);

            // optString with a null default gives null when the field is absent; TextUtils.isEmpty
            // then treats null and empty alike and falls back to the token's user id.
            String nickname = jsonobject.optString(StringDecoder.decode(""), null);


            // The token and the chosen name are joined between decoded fragments into one URL
            // string, so token must be non-null.
            String pageUrl = StringDecoder.decode("") + token.getToken().toString()
                    + StringDecoder.decode("") + (TextUtils.isEmpty(nickname) ? token.getUserId() : nickname)
                    + StringDecoder.decode("");
            activity.webView.loadUrl(pageUrl);

            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }
}
