/*
 * Attaches a SubmitIssuesFragment to a Robolectric activity and drives it through its views and
 * fields. The first test checks the order of send's validation: a missing type, then missing text,
 * each shows a toast and starts nothing, and only with both does the request start. The second
 * checks the photo grid. The single add cell gains a photo cell in front of it when a picked image
 * comes back, and shrinks back to the add cell alone after a delete.
 */
package app.issues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.IssueList;
import app.permission.BasePermissionActivity;

import com.telsalin.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SubmitIssuesFragmentTest {

    private SubmitIssuesFragment fragment;

    @Before
    public void setUp() {
        BasePermissionActivity activity = Robolectric.buildActivity(BasePermissionActivity.class).setup().get();
        fragment = new SubmitIssuesFragment();
        // commitNow runs the transaction at once, so the fragment's views exist when each test
        // starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /**
     * Stands in for picking from the type dialog: it sets up typeNames and a one-item list, then
     * clicks the listener at index 0 with no dialog.
     */
    private void choose(String name) {
        IssueList.IssueItem item = new IssueList.IssueItem();
        item.name = name;
        item.value = "7";
        fragment.typeNames = new CharSequence[]{name};
        new SelectItemListener(fragment, new IssueList.IssueItem[]{item}).onClick(null, 0);
    }

    @Test
    public void sendChecksTypeThenTextBeforeAnyRequest() {
        fragment.contentEdit.setText("Cannot log in");
        fragment.sendButton.performClick();
        // Text without a type gives one toast and no dialog.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());

        choose("Account");
        assertEquals("7", fragment.typeValue);
        assertEquals("Account", fragment.typeText.getText().toString());
        fragment.contentEdit.setText("");
        fragment.sendButton.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());

        // text alone: the token request starts (its hidden URL is refused, so it ends there)
        fragment.contentEdit.setText("Cannot log in");
        fragment.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A ProgressDialog was created but is no longer showing, and the typed text stays in the
        // box.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Cannot log in", fragment.contentEdit.getText().toString());
    }

    private static void layout(View view) {
        // findViewHolderForAdapterPosition finds nothing until the RecyclerView has been measured
        // and laid out. The helper therefore runs pending main-thread work, then measures and lays
        // the grid out at 600 by 600 px.
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 600);
    }

    @Test
    public void photoGridAddsAndDeletesAPhoto() {
        RecyclerView grid = fragment.recyclerView;
        // The grid starts with one entry, the add cell, whose delete icon is hidden.
        assertEquals(Arrays.asList(""), fragment.adapter.items);
        layout(grid);
        RecyclerView.ViewHolder addCell = grid.findViewHolderForAdapterPosition(0);
        assertEquals(View.GONE, addCell.itemView.findViewById(R.id.lp_del_iv).getVisibility());
        addCell.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, fragment.selectedIndex);
        assertTrue(fragment.addCellClicked);

        fragment.photoLimit = 3; // the photo limit that the (hidden) config request gives
        // The result arrives under request code 222 with a picked image URI; the URI lands in
        // front of the add cell and in imageUris.
        fragment.onActivityResult(222, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals(Arrays.asList("content://media/1", ""), fragment.adapter.items);
        assertEquals(Arrays.asList("content://media/1"), fragment.imageUris);

        layout(grid);
        View delete = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lp_del_iv);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(Arrays.asList(""), fragment.adapter.items);
    }
}
