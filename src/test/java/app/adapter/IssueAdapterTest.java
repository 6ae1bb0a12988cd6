/*
 * Fills an IssueAdapter's items directly with two records and checks it inside a Robolectric
 * activity. It checks the row count and that each row shows the record's title in status_tv and
 * its content in content_tv. It also checks that a passed-in row is reused and rebound, and that
 * clicking a row starts LPReplyActivity.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.model.IssueRecord;
import app.permission.BasePermissionActivity;

import com.telsalin.sdk.R;
import com.telsalin.sdk.krCustomerService.activity.LPReplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IssueAdapterTest {

    private static IssueRecord record(String title, int status, String content) {
        IssueRecord r = new IssueRecord();
        r.title = title;
        r.status = status;
        r.content = content;
        return r;
    }

    @Test
    public void listShowsGivenRowsAndOpensTheReplyScreen() {
        BasePermissionActivity activity = Robolectric.buildActivity(BasePermissionActivity.class).setup().get();
        ListView list = new ListView(activity);
        IssueAdapter adapter = new IssueAdapter(activity, null);
        adapter.items = new ArrayList<>(Arrays.asList(record("Answered", 2, "Cannot log in"), record("Open", 1, "Lost items")));
        list.setAdapter(adapter);
        assertEquals(2, adapter.getCount());

        // Position 1 with no convertView makes a fresh row bound to the second record.
        View row = adapter.getView(1, null, list);
        assertEquals("Open", ((TextView) row.findViewById(R.id.status_tv)).getText().toString());
        assertEquals("Lost items", ((TextView) row.findViewById(R.id.content_tv)).getText().toString());
        // Handing the row back as convertView must return that same view, now rebound to the first
        // record.
        View reused = adapter.getView(0, row, list);
        assertEquals(row, reused);
        assertEquals("Answered", ((TextView) reused.findViewById(R.id.status_tv)).getText().toString());

        reused.performClick();
        // Robolectric records started intents instead of launching them, so the row click's intent
        // is read back here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LPReplyActivity.class.getName(), next.getComponent().getClassName());
    }
}
