/*
 * Covers SPSDK login, role submission, level-up, purchase events and policy pages from a plain
 * host activity. Event reporting is observed through log output, counted per tag with ShadowLog.
 * Each test's expected counts therefore cover every event its calls send. Login keeps the listener
 * in ListenerManage and starts LoginWebViewActivity, while role and level calls store their values
 * in UserInfoEntity.
 */
package com.telsalin.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telsalin.sdk.event.Event;
import com.telsalin.sdk.listener.ISDKLoginListener;
import com.telsalin.sdk.listener.ListenerManage;
import com.telsalin.sdk.login.view.LoginWebViewActivity;
import com.telsalin.sdk.model.UserInfoEntity;
import com.telsalin.sdk.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SPSDKTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void loginKeepsTheListenerSendsItsEventsAndOpensTheLoginScreen() {
        ISDKLoginListener listener = new ISDKLoginListener() {
            @Override public void onCancel() { }
            @Override public void onFailed() { }
            @Override public void onSuccess(String userID, String userName, String token, String refreshToken) { }
        };
        // One login sends one event under each of the two tags checked below.
        SPSDK.getInstance().login(host, listener);

        assertSame(listener, ListenerManage.getInstance().getILoginListener());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The boolean extra under the empty key is false for a plain login.
        assertFalse(intent.getExtras().getBoolean(""));
        assertEquals(1, ShadowLog.getLogsForTag("AppEventsLogger").size());
        assertEquals(1, ShadowLog.getLogsForTag("Adjust").size());
    }

    @Test
    public void submitGameRoleAndUpLevelStoreWhatTheyAreGiven() {
        // Arguments are role id, level and server code. The level "3" is not asserted because
        // upLevel then replaces it with "4".
        SPSDK.getInstance().submitGameRole(host, "role-7", "3", "s12");
        SPSDK.getInstance().upLevel(host, "4");

        assertEquals("role-7", UserInfoEntity.getRoleId());
        assertEquals("s12", UserInfoEntity.getServerCode());
        assertEquals("4", UserInfoEntity.getRoleLevel());
        // One event per call, two in all.
        assertEquals(2, ShadowLog.getLogsForTag("Adjust").size());
    }

    // A purchase reported without an amount sends no purchase event and does not stop its caller.
    @Test
    public void purchaseEventWithoutAnAmountSendsNothing() {
        // Both an empty and a null amount return normally, and neither writes a log line under
        // either tag.
        Event.getInstance().purchaseEvent(host, "");
        Event.getInstance().purchaseEvent(host, null);

        assertEquals(0, ShadowLog.getLogsForTag("AppEventsLogger").size());
        assertEquals(0, ShadowLog.getLogsForTag("Adjust").size());
    }

    // The policy urls are hidden strings: each type hands on "".
    @Test
    public void openPolicyOpensThePolicyPageWithTheTypesUrl() {
        // Starts WebViewActivity from the host, with the policy url as a string extra under the
        // empty key.
        SPSDK.getInstance().openPolicy(host, 2);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("", intent.getStringExtra(""));
    }
}
