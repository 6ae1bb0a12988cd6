/*
 * Forwards download callbacks to a LoginWebViewActivity: completion and failure both go to its
 * handleResult, and progress is posted to the activity's handler as a message.
 */
package app.login.web;

import android.os.Message;

import com.telsalin.sdk.listener.OnDownloadListener;
import com.telsalin.sdk.login.view.LoginWebViewActivity;

import java.io.File;

public class ActivityDownloadListener implements OnDownloadListener {
    public final LoginWebViewActivity activity;

    public ActivityDownloadListener(LoginWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadSuccess(File file) {
        activity.handleResult(true, file, null);
    }

    @Override
    public void onDownloading(int progress) {
        // Progress travels as a boxed Integer in obj under the what code 1001, so the activity's
        // handler has to check for that code to read it.
        Message message = new Message();
        message.what = 1001;
        message.obj = progress;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onDownloadFailed(Exception e) {
        // The file is passed as null on failure, with the exception's message in its place.
        activity.handleResult(false, (File) null, e.getMessage());
    }
}
