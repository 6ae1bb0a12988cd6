/*
 * Tests ShareActivity, the screen SPSDK.shareLink opens, under Robolectric. The share listener
 * passes through the ListenerManage singleton to the new screen, which shareLink and openScreen
 * set before the activity is built. A refused request ends in a toast and a finish. Facebook's
 * share results reach the listener, which appends each call to calls in order, and then close the
 * screen.
 */
package com.telsalin.sdk.share.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.FacebookException;
import com.telsalin.sdk.R;
import com.telsalin.sdk.api.SPSDK;
import com.telsalin.sdk.listener.ListenerManage;
import com.telsalin.sdk.listener.ShareListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private final List<String> calls = new ArrayList<>();

    private final ShareListener listener = new ShareListener() {
        @Override
        public void onSuccess() {
            calls.add("success");
        }

        @Override
        public void onError(String msg) {
            calls.add("error " + msg);
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }
    };

    /**
     * The intent the host recorded is returned without launching it, so each test builds
     * ShareActivity from it itself.
     */
    private Intent shareLink() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SPSDK.getInstance().shareLink(host, listener);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void shareLinkOpensShareActivityKeepingTheListener() {
        Intent intent = shareLink();

        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        assertSame(listener, ListenerManage.getInstance().getShareListener());
        // assertSame checks identity, so the screen holds the registered listener object itself,
        // not a wrapper.
        assertSame(listener, Robolectric.buildActivity(ShareActivity.class, intent).setup().get().shareListener);
    }

    // The open-page request's base URL is a hidden string: Retrofit refuses it, and the screen says so and closes,
    // its share buttons never shown.
    @Test
    public void refusedRequestShowsTheMessageAndFinishes() {
        // The expected toast is the message Retrofit gives for the same base URL, so the test does
        // not hard-code Retrofit's wording.
        String refusal = assertThrows(IllegalArgumentException.class,
                () -> new Retrofit.Builder().baseUrl("")).getMessage();

        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, shareLink()).setup().get();
        // Idling the main looper runs the posted failure handling that shows the toast and
        // finishes the screen.
        ShadowLooper.idleMainLooper();

        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // On this path the Facebook share button stays INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bt_share_facebook).getVisibility());
    }

    // Started without a share type, the screen asks nothing and stays open until Facebook answers.
    private ShareActivity openScreen() {
        ListenerManage.getInstance().setShareListener(listener);
        // The listener is put in ListenerManage first, because the screen takes its listener from
        // there when it is built.
        return Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    @Test
    public void facebookShareResultReachesTheListenerAndClosesTheScreen() {
        ShareActivity activity = openScreen();
        // shareDialog.callback is the FacebookCallback the screen gave its share dialog, so
        // calling it plays Facebook's answer.
        activity.shareDialog.callback.onSuccess(null);

        assertEquals("[success]", calls.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void facebookErrorAndCancelReachTheListenerAndClose() {
        ShareActivity failed = openScreen();
        failed.shareDialog.callback.onError(new FacebookException("no network"));
        ShareActivity cancelled = openScreen();
        cancelled.shareDialog.callback.onCancel();

        // onError passes the exception's toString, class name then message. Both screens share one
        // listener, so calls holds the error and then the cancel, in that order.
        assertEquals("[error com.facebook.FacebookException: no network, cancel]", calls.toString());
        assertTrue(failed.isFinishing());
        assertTrue(cancelled.isFinishing());
    }
}
