/*
 * Tests LQCSActivity's web page screen under Robolectric. Each test opens the screen with no
 * signed-in user. It then calls the JavaScript bridge the activity registered on its WebView, as
 * the page would, or plays the page's file-chooser request through the WebChromeClient.
 * ShadowWebView records the loaded URL, the chrome client and the registered interfaces, so the
 * tests read these back without running any page script.
 */
package com.telsalin.sdk.krCustomerService.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import app.chat.reply.ReplyWebChromeClient;

import com.telsalin.sdk.model.UserInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LQCSActivityTest {

    private LQCSActivity activity;
    /**
     * Shadow of activity.webView, used to read back what the activity loaded and registered on it.
     */
    private ShadowWebView web;

    // With no user signed in, the screen loads its page at once (URL and parameter names are hidden: "").
    @Before
    public void openWithoutUser() {
        // sUid is static, so it is set before every build; a value left by another test would
        // otherwise carry over into this screen's onCreate.
        UserInfoEntity.sUid = "";
        activity = Robolectric.buildActivity(LQCSActivity.class).setup().get();
        web = shadowOf(activity.webView);
    }

    @Test
    public void noUserLoadsThePageWithItsBridge() {
        assertEquals("", web.getLastLoadedUrl());
        assertTrue(web.getWebChromeClient() instanceof ReplyWebChromeClient);

        // The bridge is fetched under the name it was registered with and called directly on the
        // test thread, not from page script.
        LQCSActivity.JsBridge bridge = (LQCSActivity.JsBridge) web.getJavascriptInterface("");
        bridge.cs();
        assertEquals(CustomerServiceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // cs() both starts CustomerServiceActivity and finishes this screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void androidkfOpensTheUrlAndCloses() {
        LQCSActivity.JsBridge bridge = (LQCSActivity.JsBridge) web.getJavascriptInterface("");
        // androidkf passes the given URL as the data of the next started intent, then finishes the
        // screen.
        bridge.androidkf("https://example.com/kf");

        assertEquals(Uri.parse("https://example.com/kf"), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
    }

    // The page's file chooser gets the picked file, or null when the picker is cancelled.
    @Test
    public void fileChooserAnswersThePage() {
        List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> callback = answers::add;
        Uri picked = Uri.parse("content://media/external/images/media/3");

        // A null FileChooserParams is accepted here. The activity starts its picker with request
        // code 1, and the result for that request is what answers the callback.
        web.getWebChromeClient().onShowFileChooser(activity.webView, callback, null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));

        web.getWebChromeClient().onShowFileChooser(activity.webView, callback, null);
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled result with null data answers the callback with null, not an empty array.
        // Each chooser request answers exactly once, which gives two entries in order.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);

        assertEquals(2, answers.size());
        assertArrayEquals(new Uri[]{picked}, answers.get(0));
        assertNull(answers.get(1));
    }
}
