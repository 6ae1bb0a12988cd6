/*
 * Runnable that calls reload on the given LoginWebViewActivity, so a reload can be posted or
 * scheduled anywhere a Runnable is accepted.
 */
package app.login.web;

import com.telsalin.sdk.login.view.LoginWebViewActivity;

public class ActivityReloadTask implements Runnable {
    public final LoginWebViewActivity activity;

    public ActivityReloadTask(LoginWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reload();
    }
}
