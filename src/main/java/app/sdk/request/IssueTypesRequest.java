/*
 * Requests the list of issue types: submit sends player identity (server code, uid, role level and
 * id), package name and device details as headers with an empty params map, and passes the reply
 * body to BaseRequest.handleResponse together with a decoded key.
 */
package app.sdk.request;

import android.app.Activity;
import android.os.Build;

import com.telsalin.sdk.model.UserInfoEntity;

import java.util.HashMap;

import app.decode.StringDecoder;
import app.net.callback.HttpClient;
import app.net.callback.HttpRequest;

public class IssueTypesRequest extends BaseRequest {
    public IssueTypesRequest(Activity activity) {
        super(activity);
    }

    /**
     * Builds and posts a new request on every call and returns this, so a caller can chain onto
     * the same object.
     */
    public IssueTypesRequest submit() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        headers.put(StringDecoder.decode(""), activity.getPackageName());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), UserInfoEntity.getUid());
        headers.put(StringDecoder.decode(""), UserInfoEntity.getRoleLevel());
        headers.put(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // Build.MODEL and Build.VERSION.RELEASE are the device model and Android release strings,
        // read at call time.
        headers.put(StringDecoder.decode(""), Build.MODEL);
        headers.put(StringDecoder.decode(""), Build.VERSION.RELEASE);

        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
        builder.url = StringDecoder.decode("");
        builder.headers = headers;
        builder.params = params;
        builder.enabled = true;

        HttpRequest request = new HttpRequest(builder);
        post(request, new HttpClient.ResultListener() {

            @Override
            public void onSuccess(int statusCode, String data, String... extra) {
                handleResponse(data, StringDecoder.decode(""));
            }

            // Errors are ignored, so a failed call leaves no trace here.
            @Override
            public void onError(int statusCode, String msg) {

            }
        });
        return this;
    }
}
