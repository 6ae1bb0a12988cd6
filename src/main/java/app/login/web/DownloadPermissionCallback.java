/*
 * Carries a download URL through a permission request and hands it back to
 * LoginWebViewActivity.downloadFile when the result arrives.
 */
package app.login.web;

import app.permission.BasePermissionActivity;

import com.telsalin.sdk.login.view.LoginWebViewActivity;

public class DownloadPermissionCallback implements BasePermissionActivity.PermissionCallback {
    public final LoginWebViewActivity activity;
    public final String downloadUrl;

    public DownloadPermissionCallback(LoginWebViewActivity activity, String downloadUrl) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onPermissionResult(int requestCode, int grantResult) {
        // 0 is PackageManager.PERMISSION_GRANTED, so any other result passes false; requestCode is
        // ignored.
        activity.downloadFile(grantResult == 0, downloadUrl);
    }
}
