package app.login.web;

import android.content.DialogInterface;

import app.model2.OrderResponse;
import app.permission.BasePermissionActivity;

import com.telsalin.sdk.login.view.LoginWebViewActivity;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public final LoginWebViewActivity activity;
    public final OrderResponse.Receipt pay;

    public DialogClickListener(LoginWebViewActivity activity, OrderResponse.Receipt pay) {
        this.activity = activity;
        this.pay = pay;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int reqCode = LoginWebViewActivity.DEFAULT_CODE;
        activity.askPermissions(new DownloadPermissionCallback(activity, pay.signature), 1, BasePermissionActivity.permissions);
    }
}
