/*
 * Runs on a background thread and uploads each selected image or video to OSS with STS credentials
 * taken from the IssueDetail. For each path it copies the content into a cache file, recompressing
 * images as JPEG and copying videos byte for byte. It then records the file name in the owner's
 * flags map as pending and starts an asynchronous put keyed by that name. Listener hands each
 * outcome to the owner's handler as UploadSuccessTask or UploadFailureTask, which update flags
 * there. If a file cannot be prepared, the loop stops and the dialog is hidden.
 */
package app.sdk.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.telsalin.sdk.model.UserInfoEntity;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.decode.StringDecoder;
import app.model.IssueDetail;
import app.ui.adapter.MediaFileTypes;

public class ImageUploadTask implements Runnable {
    public final IssueDetail uploadTicket;
    public final List imagePaths;
    public final FileUploader owner;

    public ImageUploadTask(FileUploader owner, IssueDetail data, List paths) {
        this.owner = owner;
        this.uploadTicket = data;
        this.imagePaths = paths;
    }

    @Override
    public void run() {
        // Arguments map content to the access key id, createTime to the secret and title to the
        // security token.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(uploadTicket.content, uploadTicket.createTime, uploadTicket.title);

        ClientConfiguration config = new ClientConfiguration();
        // Timeouts of 15 000 ms each, two retries and at most five requests in flight at once.
        config.setConnectionTimeout(1000 * 15);
        config.setSocketTimeout(1000 * 15);
        config.setMaxErrorRetry(2);
        config.setMaxConcurrentRequest(5);

        // The endpoint is a StringDecoder prefix plus the ticket's image value, and the client is
        // stored on the owner.
        owner.client = new OSSClient(owner.hostActivity, StringDecoder.decode("") + uploadTicket.image, credentialProvider, config);

        // Cleared before the loop, so completion checks only see this batch's files.
        owner.flags.clear();

        for (String path : (List<String>) imagePaths) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }

            Uri imageUri = Uri.parse(path);
            Bitmap bitmap = null;
            // Reset on each pass, so a failed or unsupported file is caught by the null check
            // below.
            owner.file = null;

            try {
                ParcelFileDescriptor parcelFileDescriptor = owner.hostActivity.getContentResolver().openFileDescriptor(imageUri, StringDecoder.decode(""));
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                // If opening fails, the exception is only printed and bitmap stays null; for an
                // image, compress then throws, and the catch below turns that into a null file.
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                parcelFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The type is judged from the resolved file path, not the URI; a path that is neither
            // image nor video leaves owner.file null.
            boolean isImage = MediaFileTypes.isImageFile(FileUploader.getPath(owner.hostActivity, imageUri));
            boolean isVideo = MediaFileTypes.isVideoFile(FileUploader.getPath(owner.hostActivity, imageUri));

            if (isImage) {
                File cacheDir = owner.hostActivity.getCacheDir();
                File file = new File(cacheDir, UserInfoEntity.getUid() + StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode(""));

                try (FileOutputStream fos = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);//把位图对象转换成图片资源，质量为100
                    fos.flush();
                } catch (Exception e) {
                    Log.e(FileUploader.class.getSimpleName(), StringDecoder.decode(""), e);
                    file = null;
                }

                owner.file = file;
            } else if (isVideo) {
                Context context = owner.hostActivity;
                String cacheDirPath = context.getCacheDir().getAbsolutePath();
                File folder = new File(cacheDirPath);

                if (!folder.exists()) {
                    folder.mkdir();
                }

                String filename = UserInfoEntity.getUid() + StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode("");
                File file = new File(folder, filename);

                try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                     ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(imageUri, StringDecoder.decode(""));
                     FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor())) {
                    // Copies the stream in 1024-byte chunks until read returns -1, so a 2500-byte
                    // video takes reads of 1024, 1024 and 452.
                    byte[] bytes = new byte[1024];
                    int length;

                    while (-1 != (length = fileInputStream.read(bytes))) {
                        fileOutputStream.write(bytes, 0, length);
                    }

                    fileOutputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    file = null;
                }

                owner.file = file;
            }

            // Returning here also skips every later path, while uploads already started keep
            // running.
            if (owner.file == null) {
                owner.hideDialog();
                return;
            }

            // A null value marks the file as pending; the result tasks replace it with TRUE or
            // FALSE.
            owner.flags.put(owner.file.getName(), null);

            // 创建上传请求
            String key = owner.file.getName();
            // reply is the bucket, the file name is the object key, and the cache file is the
            // upload source.
            PutObjectRequest item = new PutObjectRequest(uploadTicket.reply, key, owner.file.getAbsolutePath(), null);

            // 异步上传，可以设置上传回调来查看上传结果
            owner.client.asyncPutObject(item, new Listener(this));
        }
    }

    /**
     * Upload result callback; hands the outcome to the main thread.
     */
    class Listener implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

        /**
         * Kept so the result tasks can reach the owner through imageTask.owner.
         */
        final ImageUploadTask imageTask;

        public Listener(ImageUploadTask task) {
            this.imageTask = task;
        }

        @Override
        public void onFailure(PutObjectRequest target, ClientException clientException, ServiceException errorInfo) {
            PutObjectRequest uploadItem = target;

            if (clientException != null) {
                clientException.printStackTrace();
            }

            // The outcome is posted to the owner's handler, so UploadFailureTask does its flag and
            // dialog work there rather than on the callback thread.
            imageTask.owner.handler.post(new UploadFailureTask(this, errorInfo, uploadItem));
        }

        @Override
        public void onSuccess(PutObjectRequest target, PutObjectResult result) {
            PutObjectRequest uploadItem = target;
            PutObjectResult success = result;

            imageTask.owner.handler.post(new UploadSuccessTask(this, uploadItem));
        }
    }
}
