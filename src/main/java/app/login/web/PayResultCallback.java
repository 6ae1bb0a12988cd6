package app.login.web;

import app.permission.BasePermissionActivity;

import com.telsalin.sdk.login.view.LoginWebViewActivity;

public class PayResultCallback implements BasePermissionActivity.PermissionCallback {
    public final LoginWebViewActivity activity;
    public final String message;

    public PayResultCallback(LoginWebViewActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onPermissionResult(int requestCode, int grantResult) {
        int i = 0;
        activity.downloadFile(grantResult == i, message);
    }
}
