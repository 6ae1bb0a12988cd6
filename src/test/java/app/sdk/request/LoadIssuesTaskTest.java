/*
 * Drives the issue list's loading against requests that fail. The first test swaps in a refresh
 * layout and a result holder that log their calls, then starts LoadIssuesTask for page 1 with a
 * token. That failure must finish both refresh and load-more without producing a result, and must
 * leave the progress dialog dismissed. The second test pulls the list down twice and counts the
 * error log entries.
 */
package app.sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

import app.issues.IssueCallback;
import app.issues.IssuesFragment;
import app.permission.BasePermissionActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadIssuesTaskTest {

    // Opens the "my issues" list; its own first load fails at the hidden URL and is done.
    private static IssuesFragment openIssueList() {
        BasePermissionActivity activity = Robolectric.buildActivity(BasePermissionActivity.class).setup().get();
        IssuesFragment fragment = new IssuesFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void refusedListRequestEndsTheRefreshWithoutResult() {
        IssuesFragment fragment = openIssueList();
        BasePermissionActivity activity = (BasePermissionActivity) fragment.getActivity();
        final List<String> calls = new ArrayList<>();
        // Replaces the fragment's layout with one that only records which finish calls arrive.
        fragment.refreshLayout = new SmartRefreshLayout(activity) {
            @Override
            public void finishRefresh() {
                calls.add("finishRefresh");
            }

            @Override
            public void finishLoadMore() {
                calls.add("finishLoadMore");
            }
        };
        IssueListRequest handler = new IssueListRequest(activity);
        handler.resultHolder = new IssueCallback(fragment) {
            @Override
            public void onResult(Object result) {
                calls.add("result " + result);
            }
        };

        // Feeds a token as if the token step had succeeded, asking for page 1; idling then runs
        // everything posted to the main looper.
        new LoadIssuesTask(handler, 1).onResult("token");
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly the two finish calls arrive, and no result entry.
        assertEquals(2, calls.size());
        assertTrue(calls.contains("finishRefresh") && calls.contains("finishLoadMore"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // The list's first (token) request goes to a hidden URL and fails; each failed request logs one error.
    @Test
    public void failedTokenRequestEndsTheRefreshAndTheNextPullAsksAgain() {
        IssuesFragment fragment = openIssueList();

        pull(fragment.refreshLayout);
        pull(fragment.refreshLayout);

        int failed = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("")) {
            failed += item.type == Log.ERROR ? 1 : 0;
        }
        // Three errors: the first load made while opening the list, plus one for each of the two
        // pulls.
        assertEquals(3, failed);
    }

    private static void pull(SmartRefreshLayout layout) {
        // All events share one timestamp, and the drag goes from y 10 down to y 400, a 390 px
        // pull.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, i == 0 ? 10 : 400, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
