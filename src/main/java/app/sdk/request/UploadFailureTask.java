/*
 * Handles one failed upload on the owner's handler thread. It logs any service error details,
 * marks the file FALSE in the flags map, deletes the owner's current file and hides the dialog.
 * Once FileUploader.isComplete reports the batch done, it shows an alert with the service message.
 */
package app.sdk.request;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;

import app.decode.StringDecoder;

public class UploadFailureTask implements Runnable {

    public final ImageUploadTask.Listener task;
    public final ServiceException errorInfo;
    public final PutObjectRequest uploadItem;

    public UploadFailureTask(ImageUploadTask.Listener task, ServiceException errorInfo, PutObjectRequest item) {
        this.task = task;
        this.errorInfo = errorInfo;
        this.uploadItem = item;
    }

    @Override
    public void run() {
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""));

        if (errorInfo != null) {
            Log.e(StringDecoder.decode(""), errorInfo.getErrorCode());
            Log.e(StringDecoder.decode(""), errorInfo.getRequestId());
            Log.e(StringDecoder.decode(""), errorInfo.getHostId());
            Log.e(StringDecoder.decode(""), errorInfo.getRawMessage());
        }

        String path = uploadItem.getUploadFilePath();

        // Keeps the last path segment, which matches the flags key, so /cache/abc.jpg becomes
        // abc.jpg.
        path = path.split(File.separator)[path.split(File.separator).length - 1];

        task.imageTask.owner.flags.put(path, Boolean.FALSE);
        task.imageTask.owner.file.delete();

        task.imageTask.owner.hideDialog();

        if (FileUploader.isComplete(task.imageTask.owner, task.imageTask.owner.flags)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(task.imageTask.owner.hostActivity);
            // With no service exception, as on a client-side failure, the message part is empty;
            // the button adds no action beyond closing the dialog.
            builder.setMessage(StringDecoder.decode("") + (errorInfo != null ? errorInfo.getRawMessage() : "")).setNegativeButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }
    }
}
