// Stand-in for the Facebook SDK's share dialog (share service, not served here): it keeps the callback it is
// given and logs what it is asked to share; no Facebook app opens, so no result is ever reported by itself.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public final Activity activity;
    public FacebookCallback callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback callback) {
        // The callback manager is ignored here; the SDK routes the dialog's result through it.
        this.callback = callback;
    }

    public static void show(Activity activity, ShareLinkContent content) {
        Log.i("ShareDialog", "share " + content.contentUrl + " (stand-in: nothing opens)");
    }
}
