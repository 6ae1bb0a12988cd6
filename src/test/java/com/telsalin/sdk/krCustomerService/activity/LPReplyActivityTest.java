/*
 * Drives LPReplyActivity under Robolectric through two paths. One test fills the reply list with
 * two hand-built rows, checks how each row is drawn, and checks that the photo preview dialog
 * opens and closes. The other test plays a photo-pick permission grant and follows the picked
 * photo to a refused upload. Both tests start the screen through open() and reach into
 * package-visible fields such as adapter, replyList and items. They also depend on ShadowDialog's
 * record of every dialog shown during the test.
 */
package com.telsalin.sdk.krCustomerService.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.LeftMessageViewHolder;
import app.adapter.MessageAdapter;
import app.adapter.RightMessageViewHolder;
import app.chat.reply.PhotoPickCallback;
import app.model.IssuePage;

import com.telsalin.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LPReplyActivityTest {

    /**
     * setup() runs create, start and resume in order. Idling the main looper afterwards runs
     * anything those steps posted, so each test sees the screen after its first round of queued
     * work.
     */
    private LPReplyActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LPReplyActivity.class)
                .putExtra("", "42");
        LPReplyActivity activity = Robolectric.buildActivity(LPReplyActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * In replyAdapterShowsGivenRows, the row with createTime "photo" comes out as the right photo
     * row, with title as its image URI, and the other row comes out as a left text row. There,
     * status 4 shows as rating 4 and content "10:30" shows as the time text.
     */
    private static IssuePage.Item row(String createTime, String title, int status, String content) {
        IssuePage.Item item = new IssuePage.Item();
        item.createTime = createTime;
        item.title = title;
        item.status = status;
        item.content = content;
        return item;
    }

    // The reply list shows the rows it is given: a text reply as a left row, a photo reply as a right row
    // whose photo opens the preview dialog.
    @Test
    public void replyAdapterShowsGivenRows() {
        LPReplyActivity activity = open();
        // The adapter is built here and set on the list by hand, so the list shows only the two
        // rows below.
        activity.adapter = new MessageAdapter(activity, null);
        activity.replyList.setAdapter(activity.adapter);
        activity.adapter.items = new ArrayList<>(Arrays.asList(
                row("", "Hello, how can we help?", 4, "10:30"),
                row("photo", "file:///sdcard/shot.png", 0, "")));
        // Because items is replaced directly, notifyDataSetChanged is what tells the list its data
        // changed; getCount then reads the new size, 2.
        activity.adapter.notifyDataSetChanged();

        assertEquals(2, activity.adapter.getCount());
        // With a null convertView the adapter builds a new row view. The row's tag holds its view
        // holder, and the holder's type tells a left row from a right row.
        View left = activity.adapter.getView(0, null, activity.replyList);
        assertTrue(left.getTag() instanceof LeftMessageViewHolder);
        TextView text = left.findViewById(R.id.left_msg_tv);
        assertEquals("Hello, how can we help?", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.GONE, left.findViewById(R.id.left_msg_iv).getVisibility());
        assertEquals("10:30", ((TextView) left.findViewById(R.id.left_time_ratingTx)).getText().toString());
        // The rating bar holds the row's status as a float, so 4 becomes 4.0, compared here with
        // zero tolerance.
        assertEquals(4f, ((LeftMessageViewHolder) left.getTag()).ratingBar.getRating(), 0f);

        View right = activity.adapter.getView(1, null, activity.replyList);
        assertTrue(right.getTag() instanceof RightMessageViewHolder);
        assertEquals(View.GONE, right.findViewById(R.id.right_msg_tv).getVisibility());
        ImageView photo = right.findViewById(R.id.right_msg_iv);
        assertEquals(View.VISIBLE, photo.getVisibility());

        // Clicking the photo shows a preview dialog, which getLatestDialog then returns. A click
        // on the dialog's large image dismisses it again.
        photo.performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        preview.findViewById(R.id.large_image).performClick();
        assertFalse(preview.isShowing());
    }

    // Attaching a photo (the permission names are hidden, so the grant is played here): the gallery opens;
    // the picked photo's upload request is refused, so its progress dialog closes and nothing is added.
    @Test
    public void attachedPhotoWhoseUploadIsRefusedEndsInTheErrorPath() {
        LPReplyActivity activity = open();
        // Calling onPermissionResult(2, 0) directly makes the activity start the gallery picker
        // for a result with request code 222, as the next lines check.
        new PhotoPickCallback(activity).onPermissionResult(2, 0);

        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(222, pick.requestCode);
        // The count of shown dialogs is taken before the result arrives. The later check therefore
        // sees exactly one new dialog, the upload's progress dialog, whatever dialogs came
        // earlier.
        int shown = ShadowDialog.getShownDialogs().size();
        // receiveResult delivers a content URI through the activity's onActivityResult. Idling the
        // looper then runs the posted work that leaves the progress dialog closed.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        ShadowLooper.idleMainLooper();

        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        assertNull(activity.adapter);
    }
}
