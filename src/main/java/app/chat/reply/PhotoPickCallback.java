/*
 * After a permission result with request code 2 and result code 0, starts an activity on the
 * external images collection. The intent carries a type and a two-value string array extra. The
 * pick is returned to the activity under request code 222.
 */
package app.chat.reply;

import android.content.Intent;
import android.provider.MediaStore;

import app.decode.StringDecoder;
import app.permission.BasePermissionActivity;

import com.telsalin.sdk.krCustomerService.activity.LPReplyActivity;

public class PhotoPickCallback implements BasePermissionActivity.PermissionCallback{
    public final LPReplyActivity activity;
    @Override
    public void onPermissionResult(int requestCode, int resultCode) {
        // Only this pair of codes starts the picker; any other result does nothing.
        if (requestCode == 2 && resultCode == 0) {
            Intent intent = new Intent(StringDecoder.decode(""), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType(StringDecoder.decode(""));
            String[] types = {StringDecoder.decode(""), StringDecoder.decode("")};
            intent.putExtra(StringDecoder.decode(""), types);
            // 222 is the request code the activity's result handling must match to receive the
            // picked image.
            activity.startActivityForResult(intent, 222);
        }
    }

    public PhotoPickCallback(LPReplyActivity activity){
        this.activity = activity;
    }
}
