/*
 * Sends an upload request and resolves local file paths for it. `upload` builds a POST whose data
 * travels only in headers (user identity fields, the package name and fixed values). It passes the
 * reply to an `ImageUploadListener` built from this uploader and the caller's list, and returns
 * this for chaining. `getPath` turns a `Uri` into a path by branching on document authority,
 * content scheme or file scheme, using `getDataColumn` for content-resolver lookups. A
 * non-cancelable progress dialog is made in the constructor and dismissed on the handler's thread
 * by `hideDialog`.
 */
package app.sdk.request;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.decode.StringDecoder;
import app.net.callback.HttpRequest;

import com.alibaba.sdk.android.oss.OSSClient;
import com.telsalin.sdk.model.UserInfoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUploader extends BaseRequest {
    public Activity hostActivity;
    public OSSClient client;
    public ProgressDialog uploadDialog;
    public String uploadedNamesJson;
    public File file;
    /**
     * Being volatile makes a new map assigned to this field visible to other threads; reads and
     * writes of its entries are not covered by that, so `isComplete` locks on the uploader
     * instead.
     */
    public volatile Map<String, Boolean> flags;


    // True only when the map is non-empty and every entry has a non-empty key and a non-null value.
    public static boolean isComplete(FileUploader uploader, Map<String, Boolean> map) {
        // Holding the uploader's monitor keeps this scan from overlapping other code that locks
        // the same object.
        synchronized (uploader) {
            boolean complete = false;
            // An empty map skips the loop and returns false, so no entries never counts as
            // complete; for example {"a": true} gives true.
            if (!map.isEmpty()) {
                for (String key : map.keySet()) {
                    Boolean value = map.get(key);

                    // The first entry with an empty key or null value ends the scan; {"a": true,
                    // "b": null} returns false when "b" is reached.
                    if (TextUtils.isEmpty(key) || value == null) {
                        return false;
                    }
                }
                complete = true;
            }
            return complete;
        }
    }

    public FileUploader(Activity activity) {
        super(activity);
        this.hostActivity = activity;
        new ArrayList<>();
        new ArrayList<>();
        this.flags = new HashMap<>();
        // Built here so that `hideDialog` has a dialog to dismiss, using the activity as its
        // context.
        createDialog(activity);
    }

    // Resolves a document, content or file Uri to a file system path.
    public static String getPath(Context context, Uri uri) {
        // `DocumentsContract` exists only from API 19, so older devices go straight to the scheme
        // checks below.
        final boolean KITKAT_AND_ABOVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (KITKAT_AND_ABOVE && DocumentsContract.isDocumentUri(context, uri)) {
            if (StringDecoder.decode("").equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id must contain the separator, or `split` has one element and
                // reading `split[1]` throws `ArrayIndexOutOfBoundsException`.
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];
                // Only the matching storage type yields a path here; any other type leaves this
                // branch and ends at the final `return null`.
                if ((StringDecoder.decode("")).equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                }
            } else if (StringDecoder.decode("").equals(uri.getAuthority())) {
                final String id = DocumentsContract.getDocumentId(uri);
                // The document id is parsed as a number, so a non-numeric id throws
                // `NumberFormatException`.
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode("")), Long.valueOf(id));
                return getDataColumn(context, contentUri, null, null);
            } else if (StringDecoder.decode("").equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                // The prefix of the id picks the `MediaStore` table (images, video or audio); any
                // other prefix returns null before a query is made.
                Uri contentUri = null;
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }

                final String selection = StringDecoder.decode("");
                // The part after the separator is bound as a selection argument rather than joined
                // into the selection text.
                final String[] selectionArgs = new String[]{split[1]};

                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            // For this one authority the last path segment is returned directly without querying
            // the resolver.
            if (StringDecoder.decode("").equals(uri.getAuthority())) {
                return uri.getLastPathSegment();
            }
            return getDataColumn(context, uri, null, null);
        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            // File-scheme `Uri`s already hold the path, so no lookup is needed.
            return uri.getPath();
        }
        // Reached for unknown schemes and for document `Uri`s whose authority or type matched no
        // branch above.
        return null;

    }

    public FileUploader upload(List<String> list) {
        // Left empty; every value the server receives is put in the headers below.
        Map<String, Object> requestParams = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        headers.put(StringDecoder.decode(""), hostActivity.getPackageName());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), UserInfoEntity.getUid());
        headers.put(StringDecoder.decode(""), UserInfoEntity.getRoleLevel());
        headers.put(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        final HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder();
        requestBuilder.url = StringDecoder.decode("");
        requestBuilder.headers = headers;
        requestBuilder.params = requestParams;
        requestBuilder.enabled = true;
        // The list is not sent in this request; it reaches `ImageUploadListener` along with this
        // uploader, which handles the reply.
        post(new HttpRequest(requestBuilder), new ImageUploadListener(this, list));
        return this;
    }

    /**
     * Queries a single column and returns its value from the first row, or null when the resolver
     * returns no cursor or no rows.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = StringDecoder.decode("");
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Throws `IllegalArgumentException` if the provider lacks the column; the
                // `finally` still closes the cursor.
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }


    public void createDialog(Activity activity) {
        uploadDialog = new ProgressDialog(activity);
        uploadDialog.setCancelable(false);
    }

    public void hideDialog() {
        // Posting to the handler runs the dismissal on that handler's thread, whatever thread
        // calls this.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked inside the runnable because the dialog may already be gone by the time
                // it runs; nulling it makes later calls do nothing until `createDialog` runs
                // again.
                if (uploadDialog != null && uploadDialog.isShowing()) {
                    uploadDialog.dismiss();
                    uploadDialog = null;
                }
            }
        });
    }
}
