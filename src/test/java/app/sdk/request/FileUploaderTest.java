/*
 * Tests FileUploader's completion check and the per-photo success and failure tasks. flags maps
 * each photo name to its state: null while pending, TRUE or FALSE once answered. pending builds an
 * uploader whose callback collects results, an ImageUploadTask listener and a temp file, then
 * marks the given names pending. A test can then answer uploads one by one and watch when the
 * issue goes on.
 */
package app.sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.model.IssueDetail;

import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FileUploaderTest {

    private FileUploader uploader;
    private ImageUploadTask.Listener listener;
    private final List<Object> results = new ArrayList<>();

    @Test
    public void isCompleteOnlyWhenEveryPhotoHasAnswered() {
        FileUploader uploader = new FileUploader(Robolectric.buildActivity(Activity.class).setup().get());
        Map<String, Boolean> flags = new HashMap<>();
        // An empty map counts as incomplete.
        assertFalse(FileUploader.isComplete(uploader, flags));

        flags.put("a.jpg", Boolean.TRUE);
        flags.put("b.jpg", null);
        // One null entry, still pending, keeps the whole set incomplete.
        assertFalse(FileUploader.isComplete(uploader, flags));

        flags.put("b.jpg", Boolean.FALSE);
        // FALSE counts as answered, so a failed upload still completes the set.
        assertTrue(FileUploader.isComplete(uploader, flags));

        flags.put("", Boolean.TRUE);
        // An entry under an empty name leaves the set incomplete even though it is TRUE.
        assertFalse(FileUploader.isComplete(uploader, flags));
    }

    private PutObjectRequest pending(String... names) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        uploader = new FileUploader(activity);
        uploader.callback = results::add;
        ImageUploadTask task = new ImageUploadTask(uploader, new IssueDetail(), Collections.emptyList());
        // Listener is an inner class of ImageUploadTask, so it is created through an existing task
        // instance.
        listener = task.new Listener(task);
        for (String name : names) {
            uploader.flags.put(name, null);
        }
        uploader.file = File.createTempFile("photo", ".jpg");
        // The object key is the first name; the tasks below mark flags by that key.
        return new PutObjectRequest("bucket", names[0], "/cache/" + names[0]);
    }

    // Asking for the upload ticket works on an uploader just made.
    @Test
    public void aNewUploaderAsksForTheUploadTicket() {
        FileUploader uploader = new FileUploader(Robolectric.buildActivity(Activity.class).setup().get());
        // upload returns the uploader itself, so the call can be chained.
        assertSame(uploader, uploader.upload(Collections.singletonList("content://media/external/images/media/7")));
    }

    // The issue goes on with the uploaded names only once the last photo is in.
    @Test
    public void uploadsHandOnTheNamesWhenAllAreIn() throws Exception {
        PutObjectRequest first = pending("a.jpg", "b.jpg");
        new UploadSuccessTask(listener, first).run();
        // b.jpg is still pending, so nothing is handed on yet.
        assertTrue(results.isEmpty());

        new UploadSuccessTask(listener, new PutObjectRequest("bucket", "b.jpg", "/cache/b.jpg")).run();
        assertEquals(1, results.size());
        // The single result is a JSON array string of both names, compared as sets so their order
        // does not matter.
        JSONArray names = new JSONArray((String) results.get(0));
        assertEquals(new HashSet<>(Arrays.asList("a.jpg", "b.jpg")),
                new HashSet<>(Arrays.asList(names.getString(0), names.getString(1))));
        // The temp file is deleted once every upload is in.
        assertFalse(uploader.file.exists());
    }

    // A photo the storage refuses ends in the error dialog with the service's message, and the issue is not sent.
    @Test
    public void refusedUploadShowsTheServiceMessage() throws Exception {
        PutObjectRequest only = pending("a.jpg");
        ServiceException refused = new ServiceException(403, "denied", "AccessDenied", "req-1", "oss.example.com",
                "The bucket you access does not belong to you.");

        new UploadFailureTask(listener, refused, only).run();

        // The failed photo is marked FALSE, no result is handed on, and the alert shows the
        // exception's raw message.
        assertEquals(Boolean.FALSE, uploader.flags.get("a.jpg"));
        assertTrue(results.isEmpty());
        assertEquals(refused.getRawMessage(),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
