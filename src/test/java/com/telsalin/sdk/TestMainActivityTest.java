/*
 * Checks TestMainActivity against the SDK. Creating it starts the login screen, and the login
 * listener it registers stores the user id as role id. Its first three buttons log in again, clear
 * the role id and register a pay listener. Buttons are found by index inside the content view's
 * first child, so their order is part of what is tested.
 */
package com.telsalin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.telsalin.sdk.listener.ISDKLoginListener;
import com.telsalin.sdk.listener.ListenerManage;
import com.telsalin.sdk.login.view.LoginWebViewActivity;
import com.telsalin.sdk.model.UserInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestMainActivityTest {

    /**
     * Built anew for each test, so onCreate has already run and started login before each test
     * body.
     */
    private final TestMainActivity activity = Robolectric.buildActivity(TestMainActivity.class).setup().get();

    private View button(int index) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void startsLoginAtOnceAndItsAnswerSubmitsTheRole() {
        assertEquals(LoginWebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Calling the registered listener directly plays the login screen's success answer.
        ListenerManage.getInstance().getILoginListener().onSuccess("user-1", "name", "token", "refresh");
        assertEquals("user-1", UserInfoEntity.getRoleId());
    }

    @Test
    public void buttonsReachTheSdk() {
        // Consumes the login started at creation so the next read sees only the intent from the
        // button.
        shadowOf(activity).getNextStartedActivity();
        ISDKLoginListener first = ListenerManage.getInstance().getILoginListener();
        button(0).performClick();
        // A different listener object shows that button 0 registered a new login rather than
        // reusing the first.
        assertNotSame(first, ListenerManage.getInstance().getILoginListener());
        assertEquals(LoginWebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A non-empty starting value lets the empty result prove that button 1 cleared the role
        // id.
        UserInfoEntity.setRoleId("before");
        button(1).performClick();
        assertEquals("", UserInfoEntity.getRoleId());

        ListenerManage.getInstance().setIPayListener(null);
        button(2).performClick();
        assertNotNull(ListenerManage.getInstance().getIPayListener());
    }
}
