/*
 * Tests SPSDK.pay. It registers the listener, opens XQBControlActivity with the HgGamePayInfo as a
 * parcelable extra, and shows a toast instead of a second screen while the first is open. Taking
 * the pay screen through create and destroy lets the next pay open it again. debugMode is set
 * before each test.
 */
package com.telsalin.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.model2.AppConfig;

import com.telsalin.sdk.listener.IPayListener;
import com.telsalin.sdk.listener.ListenerManage;
import com.telsalin.sdk.pay.view.XQBControlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SPSDKPayTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Does nothing on success; only its identity is checked.
     */
    private final IPayListener listener = new IPayListener() {
        @Override
        public void onSuccess() {
        }
    };

    @Before
    public void armed() {
        AppConfig.debugMode = true;
    }

    /**
     * Builds a fresh info object for each call, so every pay call carries equal but separate data.
     */
    private HgGamePayInfo info() {
        HgGamePayInfo info = new HgGamePayInfo();
        info.setItemCode("gem_100");
        info.setItemName("100 gems");
        info.setServerCode("s7");
        info.setRoleId("role-9");
        info.setRoleLevel("12");
        info.setParam("extra");
        return info;
    }

    @Test
    public void payOpensThePayScreenOnceWithTheInfoGiven() {
        SPSDK.getInstance().pay(activity, listener, info());

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(XQBControlActivity.class.getName(), started.getComponent().getClassName());
        // The info travels under the empty-string key and is read back from the started intent.
        HgGamePayInfo carried = started.getExtras().getParcelable("");
        assertEquals("gem_100", carried.getItemCode());
        assertEquals("s7", carried.getServerCode());
        assertEquals("role-9", carried.getRoleId());
        assertEquals("12", carried.getRoleLevel());
        assertEquals("extra", carried.getParam());
        assertSame(listener, ListenerManage.getInstance().getIPayListener());

        // A second pay while the first screen is still open starts nothing and shows exactly one
        // toast.
        SPSDK.getInstance().pay(activity, listener, info());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void closingThePayScreenLetsTheNextClickOpenIt() {
        SPSDK.getInstance().pay(activity, listener, info());
        shadowOf(activity).getNextStartedActivity();

        Intent intent = new Intent(activity, XQBControlActivity.class).putExtras(new Bundle());
        // An empty Bundle is enough to start the pay screen here; running it through create and
        // destroy is what lets the next pay start it again.
        Robolectric.buildActivity(XQBControlActivity.class, intent).setup().destroy();
        SPSDK.getInstance().pay(activity, listener, info());
        assertEquals(XQBControlActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
