/*
 * Sends one POST whose data travels entirely in headers: identity fields, the package name, the
 * caller's token, content, image URL and type values, a key from `ApiKeys`, and the device model
 * and OS release. Successful reply data goes to `handleResponse`. `submit` returns this for
 * chaining.
 */
package app.sdk.request;

import android.app.Activity;
import android.os.Build;
import android.util.Base64;

import app.decode.StringDecoder;
import app.net.callback.HttpClient;
import app.net.callback.HttpRequest;
import app.ui.adapter.ApiKeys;

import com.telsalin.sdk.model.UserInfoEntity;

import java.util.HashMap;
import java.util.Map;

public class SubmitTask extends BaseRequest {
    public SubmitTask(Activity activity) {
        super(activity);
    }

    public SubmitTask submit(String token, String content,
                             String imageUrl, String typeValue, String typeId) {
        Map<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        headers.put(StringDecoder.decode(""), activity.getPackageName());
        headers.put(StringDecoder.decode(""), token);
        headers.put(StringDecoder.decode(""), UserInfoEntity.getUid());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), content);

        if (imageUrl != null) {
            // `NO_WRAP` keeps the encoded URL on one line with no newlines inside the header
            // value; for example "a" becomes "YQ==". A null URL is sent as an empty string.
            imageUrl = Base64.encodeToString(imageUrl.getBytes(), Base64.NO_WRAP);
        } else {
            imageUrl = "";
        }
        headers.put(StringDecoder.decode(""), imageUrl);
        headers.put(StringDecoder.decode(""), typeValue);
        headers.put(StringDecoder.decode(""), ApiKeys.decodedKey);
        headers.put(StringDecoder.decode(""), typeId);
        headers.put(StringDecoder.decode(""), Build.MODEL);
        headers.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
        // Left empty, as all data is carried in the headers above.
        Map<String, Object> params = new HashMap<>();
        final HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
        builder.url = StringDecoder.decode("");
        builder.headers = headers;
        builder.params = params;
        builder.enabled = true;
        post(new HttpRequest(builder), new HttpClient.ResultListener() {
            @Override
            public void onSuccess(int key, String data, String... keys) {
                // Passes the reply body and a decoded key to `handleResponse`, inherited from
                // `BaseRequest`.
                handleResponse(data, StringDecoder.decode(""));
            }

            @Override
            public void onError(int key, String errorMessage) {

            }
        });
        return this;
    }
}
