/*
 * Runs when the host activity reports a permission result, and opens the image picker only for
 * request code 2 with result 0. It builds an intent over external image storage with a type and a
 * MIME-type array, and launches it from the submit fragment with request code 222, which that
 * fragment's onActivityResult handles.
 */
package app.issues;

import app.decode.StringDecoder;
import app.permission.BasePermissionActivity;

import android.content.Intent;
import android.provider.MediaStore;

public class ImagePickCallback implements BasePermissionActivity.PermissionCallback {
    public final SubmitIssuesFragment fragment;

    public ImagePickCallback(SubmitIssuesFragment issuesFragment) {
        this.fragment = issuesFragment;
    }

    @Override
    public void onPermissionResult(int requestCode, int result) {
        if (requestCode == 2
                && result == 0) {
            Intent intent = new Intent(StringDecoder.decode(""),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType(StringDecoder.decode(""));
            String[] mimeTypes =
                    {StringDecoder.decode(""), StringDecoder.decode("")};
            intent.putExtra(StringDecoder.decode(""), mimeTypes);

            fragment.startActivityForResult(intent,
                    222);
        }
    }

}
