/*
 * Dialog listener that asks the activity for permissions whichever button is pressed. It passes
 * along a DownloadPermissionCallback built from the receipt's signature.
 */
package app.login.web;

import android.content.DialogInterface;

import app.model2.OrderResponse;
import app.permission.BasePermissionActivity;

import com.telsalin.sdk.login.view.LoginWebViewActivity;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public final LoginWebViewActivity activity;
    public final OrderResponse.Receipt receipt;

    public DialogClickListener(LoginWebViewActivity activity, OrderResponse.Receipt receipt) {
        this.activity = activity;
        this.receipt = receipt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int reqCode = LoginWebViewActivity.DEFAULT_CODE;
        // The request code is the literal 1, and which is never read, so every button leads here;
        // receipt must be non-null for its signature to be read.
        activity.askPermissions(new DownloadPermissionCallback(activity, receipt.signature), 1, BasePermissionActivity.permissions);
    }
}
