/*
 * Chrome client for the support WebView. Page permission requests are only logged. File-chooser
 * requests store the WebView's callback in the activity and start a chooser with request code 1,
 * so the activity can return the picked files through that callback.
 */
package app.chat.reply;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.decode.StringDecoder;

import com.telsalin.sdk.krCustomerService.activity.LQCSActivity;

public class ReplyWebChromeClient extends WebChromeClient{
    public final LQCSActivity activity;

    public ReplyWebChromeClient(LQCSActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        // The request is neither granted nor denied; it is only logged.
        Log.e(StringDecoder.decode(""),StringDecoder.decode(""));
    }


    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        //当WebView调用onShowFileChooser、同时回调了filePathCallback的时候，我们可以利用这个filePathCallback传入我们想要传入的内容
        activity.fileCallback = filePathCallback;
        //构造一个选择器的Intent
        Intent chooseFileIntent = new Intent(StringDecoder.decode(""));
        chooseFileIntent.setType(StringDecoder.decode(""));
        chooseFileIntent.addCategory(StringDecoder.decode(""));
        // Request code 1 is what the activity's result handling must match to answer fileCallback.
        activity.startActivityForResult(chooseFileIntent, 1);
        // Returning true tells the WebView the app owns filePathCallback, so it must later be
        // invoked, with null if nothing was chosen.
        return true;
    }
}
