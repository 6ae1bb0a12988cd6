/*
 * Purchase request listener that removes one key from a SharedPreferences editor however the
 * request ends, on success or on failure.
 */
package app.login.web;

import android.content.SharedPreferences;

import app.net.request.PurchaseRequest;

import com.telsalin.sdk.login.view.LoginWebViewActivity;

public class PrefsClearCallback implements PurchaseRequest.Listener {
    public final SharedPreferences.Editor editor;
    public final String key;

    public PrefsClearCallback(LoginWebViewActivity loginWebViewActivity, SharedPreferences.Editor edit, String originalJson) {
        editor = edit;
        // The key is the string passed in as originalJson, so the preference entry is looked up by
        // that exact text.
        key = originalJson;
    }


    @Override
    public void onSuccess() {
        // apply writes asynchronously, so the removal does not block the calling thread.
        editor.remove(key).apply();
    }

    @Override
    public void onFailure() {
        editor.remove(key).apply();
    }
}
