/*
 * Handles one finished upload on the owner's handler thread by marking its file TRUE in the flags
 * map and deleting the owner's current file. When FileUploader.isComplete reports the batch done,
 * it hides the dialog, serialises every flags key to JSON and passes that string to the owner's
 * callback.
 */
package app.sdk.request;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class UploadSuccessTask implements Runnable {

    public final ImageUploadTask.Listener task;
    public final PutObjectRequest uploadItem;

    public UploadSuccessTask(ImageUploadTask.Listener task, PutObjectRequest item) {
        this.task = task;
        this.uploadItem = item;
    }

    @Override
    public void run() {
        String path = uploadItem.getUploadFilePath();

        path = path.split(File.separator)[path.split(File.separator).length - 1];

        task.imageTask.owner.flags.put(path, Boolean.TRUE);
        task.imageTask.owner.file.delete();

        if (FileUploader.isComplete(task.imageTask.owner, task.imageTask.owner.flags)) {
            task.imageTask.owner.hideDialog();

            Map<String, Boolean> flags = task.imageTask.owner.flags;
            // names of all files of this batch
            ArrayList<String> list;
            if (flags == null && flags.size() <= 0) {
                list = null;
            } else {
                // Keys marked FALSE are included too, since the values are not checked.
                list = new ArrayList<>();
                Iterator iterator = flags.keySet().iterator();
                while (iterator.hasNext()) {
                    list.add("" + (String) iterator.next());
                }
            }
            Gson gson = new Gson();
            // Gson writes the list as a JSON array such as ["a.jpg","b.mp4"], which is also kept
            // on the owner.
            task.imageTask.owner.uploadedNamesJson = gson.toJson(list);
            BaseRequest.OnResultListener callback = task.imageTask.owner.callback;
            if (callback != null) {
                callback.onResult(task.imageTask.owner.uploadedNamesJson);
            }
        }
    }
}
