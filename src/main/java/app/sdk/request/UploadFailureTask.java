package app.sdk.request;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.io.File;

import app.decode.StringDecoder;

public class UploadFailureTask implements Runnable {

    public final ImageUploadTask.Listener task;
    public final a.a.a.a.a.f errorInfo;
    public final a.a.a.a.a.k.e uploadItem;

    public UploadFailureTask(ImageUploadTask.Listener task, a.a.a.a.a.f errorInfo, a.a.a.a.a.k.e item) {
        this.task = task;
        this.errorInfo = errorInfo;
        this.uploadItem = item;
    }

    @Override
    public void run() {
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""));

        if (errorInfo != null) {
            Log.e(StringDecoder.decode(""), errorInfo.b);
            Log.e(StringDecoder.decode(""), errorInfo.c);
            Log.e(StringDecoder.decode(""), errorInfo.d);
            Log.e(StringDecoder.decode(""), errorInfo.e);
        }

        String path = uploadItem.d;

        path = path.split(File.separator)[path.split(File.separator).length - 1];

        task.imageTask.owner.flags.put(path, Boolean.FALSE);
        task.imageTask.owner.file.delete();

        task.imageTask.owner.hideDialog();

        if (FileUploader.isComplete(task.imageTask.owner, task.imageTask.owner.flags)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(task.imageTask.owner.activity2);
            builder.setMessage(StringDecoder.decode("") + (errorInfo != null ? errorInfo.e : "")).setNegativeButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }
    }
}
