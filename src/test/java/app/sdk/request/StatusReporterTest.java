package app.sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;

import app.issues.IssueCallback;
import app.issues.IssuesFragment;
import app.permission.BasePermissionActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusReporterTest {

    @Test
    public void refusedListRequestEndsTheRefreshWithoutResult() {
        BasePermissionActivity activity = Robolectric.buildActivity(BasePermissionActivity.class).setup().get();
        IssuesFragment fragment = new IssuesFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final List<String> calls = new ArrayList<>();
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
        ReportHandler handler = new ReportHandler(activity);
        handler.resultHolder = new IssueCallback(fragment) {
            @Override
            public void onResult(Object result) {
                calls.add("result " + result);
            }
        };

        new StatusReporter(handler, 1).onResult("token");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, calls.size());
        assertTrue(calls.contains("finishRefresh") && calls.contains("finishLoadMore"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
