/*
 * Base activity that routes runtime permission requests through one stored callback and offers a
 * non-cancelable progress dialog and short toasts. askPermissions saves the callback and request
 * code, then reports success at once below Android M or asks the system;
 * onRequestPermissionsResult matches the saved code and reports 0 when every permission was
 * granted, 1 otherwise. Dialog show and hide are posted to the main looper, so they can be called
 * from any thread.
 */
package app.permission;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.decode.StringDecoder;

public class BasePermissionActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public PermissionCallback callback;
    /**
     * Stays -1 until askPermissions runs; only one request is tracked, so a second call replaces
     * the first callback and code.
     */
    public int requestCode = -1;

    public static String[] permissions = {
            StringDecoder.decode(""),
            StringDecoder.decode("")};

    public void askPermissions(PermissionCallback permissionCallback, int reqCode, String[] permissions) {
        this.callback = permissionCallback;
        this.requestCode = reqCode;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onPermissionResult(reqCode, 0);
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, reqCode);
    }

    public interface PermissionCallback {
        void onPermissionResult(int reqCode, int resultCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (this.requestCode == requestCode) {
            int granted = 0;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) granted++;
            }
            // An empty result array counts as denial, as does any single refusal; for example, 2
            // of 3 granted reports 1.
            if (grantResults.length == 0 || granted < grantResults.length) {
                if (callback == null) {
                    return;
                }
                callback.onPermissionResult(requestCode, 1);
                return;

            } else if (callback == null) {
                return;
            } else {
                callback.onPermissionResult(requestCode, 0);
                return;
            }
        }
        // Codes this activity did not issue go to the superclass, so other handlers still receive
        // them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showProgress() {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // Skipping a finishing activity avoids showing a dialog on a closing window.
                if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.show();
                }
            }
        });
    }

    public void hideProgress() {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    public void showToast(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

}
