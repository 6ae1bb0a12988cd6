/*
 * Handles the reply to a request for upload credentials. When its status field matches the
 * expected value, five fields are copied into an IssueDetail, the owner's upload dialog is shown
 * and ImageUploadTask starts on a new thread with the image paths. Otherwise the reply's message
 * field is shown as a toast.
 */
package app.sdk.request;

import android.widget.Toast;

import com.telsalin.sdk.app.SPApp;

import java.util.List;

import app.decode.StringDecoder;
import app.model.IssueDetail;
import app.net.callback.HttpClient;
import app.util.CommonUtils;

public class ImageUploadListener implements HttpClient.ResultListener {

    public final FileUploader owner;
    public final List imagePaths;

    public ImageUploadListener(FileUploader owner, List imagePaths) {
        this.owner = owner;
        this.imagePaths = imagePaths;
    }

    @Override
    public void onSuccess(int statusCode, String data, String... extra) {
        String code = CommonUtils.getJsonValue(data, StringDecoder.decode(""));

        if (code.equals(StringDecoder.decode(""))) {
            // The IssueDetail fields only carry values here: ImageUploadTask reads content,
            // createTime and title as STS credentials, image as part of the endpoint and reply as
            // the bucket name.
            IssueDetail uploadIssue = new IssueDetail();

            String title = CommonUtils.getJsonValue(data, StringDecoder.decode(""));
            CommonUtils.getJsonValue(data, StringDecoder.decode(""));
            String content = CommonUtils.getJsonValue(data, StringDecoder.decode(""));
            String createTime = CommonUtils.getJsonValue(data, StringDecoder.decode(""));
            CommonUtils.getJsonValue(data, StringDecoder.decode(""));
            String reply = CommonUtils.getJsonValue(data, StringDecoder.decode(""));
            String image = CommonUtils.getJsonValue(data, StringDecoder.decode(""));

            uploadIssue.title = title;
            uploadIssue.content = content;
            uploadIssue.createTime = createTime;
            uploadIssue.reply = reply;
            uploadIssue.image = image;

            // The dialog is shown here; ImageUploadTask and the result tasks hide it.
            owner.uploadDialog.show();
            new Thread(new ImageUploadTask(owner, uploadIssue, imagePaths)).start();
        } else {
            Toast.makeText(SPApp.getApplicationInstance().getApplicationContext(),
                    CommonUtils.getJsonValue(data, StringDecoder.decode("")),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int statusCode, String msg) {

    }

}
