/*
 * start puts the action, target path, Lua callback name and format into the intent that launches
 * this activity. onCreate opens the gallery picker for any action other than "TakePhoto"; for the
 * camera it first checks or requests the CAMERA permission. Both the picker and the camera report
 * to onActivityResult under REQUEST_PHOTO, which decodes the image, re-encodes it to the target
 * file and calls answer. answer is the single exit: every path ends there, including a denied
 * permission, so Lua always hears back once and the activity finishes.
 */
package com.game.core;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera ("TakePhoto") or picks one from the gallery ("OpenPhotoGallery"),
 * saves it as path + "." + format ("png" or "jpg") and answers the Lua function named by callback:
 * 1 with the saved file's path, 0 on failure, -1 on cancel.
 */
public class WebcamActivity extends Activity
{
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_CALLBACK = "callback";
    private static final String EXTRA_FORMAT = "format";
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_CAMERA = 2;

    /**
     * The cache file the camera app writes into; the name is fixed, so each capture overwrites the
     * last.
     */
    private File mCameraFile;

    public static void start(Activity activity, String action, String path, String callback, String format)
    {
        Intent intent = new Intent(activity, WebcamActivity.class);
        intent.setAction(action);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_CALLBACK, callback);
        intent.putExtra(EXTRA_FORMAT, format);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mCameraFile = new File(getCacheDir(), "webcam.jpg");
        // A non-null bundle means the activity is being recreated after the picker or camera was
        // already launched. Returning avoids a second launch, and mCameraFile, set just above,
        // still points to where the camera writes.
        if (savedInstanceState != null) {
            return;
        }
        if (!"TakePhoto".equals(getIntent().getAction())) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTO);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    private void openCamera()
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app cannot write to this app's cache directory by path, so it gets a content
        // URI from the FileProvider whose authority is the package name, plus write permission on
        // it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName(), mCameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // An empty grantResults, which Android gives when the request is interrupted, counts as a
        // denial and answers 0.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            answer(0, "No camera permission!");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode != RESULT_OK) {
            answer(-1, "Cancel photo!");
            return;
        }
        String format = getIntent().getStringExtra(EXTRA_FORMAT);
        File file = new File(getIntent().getStringExtra(EXTRA_PATH) + "." + format);
        try {
            InputStream in = "TakePhoto".equals(getIntent().getAction())
                    ? new FileInputStream(mCameraFile) : getContentResolver().openInputStream(data.getData());
            // decodeStream returns null for data it cannot decode; compress then throws, and the
            // catch answers 0.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // getAbsoluteFile ensures a relative path still has a parent directory to create.
            file.getAbsoluteFile().getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            // Any format other than "png" is written as JPEG. Quality 100 is the highest for JPEG
            // and is ignored by PNG.
            bitmap.compress("png".equals(format) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            answer(1, file.getPath());
        } catch (Exception e) {
            answer(0, "Photo failed!");
        }
    }

    private void answer(int result, String data)
    {
        GameHelper.callLuaFunction(getIntent().getStringExtra(EXTRA_CALLBACK), result, data);
        finish();
    }
}
