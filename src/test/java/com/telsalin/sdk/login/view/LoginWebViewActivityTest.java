/*
 * Tests LoginWebViewActivity under Robolectric, mostly by calling package-visible methods and
 * fields on an activity that is built but not created. Only the first test runs onCreate, through
 * controller.create. Before each test a login listener is registered that records every onSuccess
 * as one string. finishLogin, reached directly or through handleResult, is the step that answers
 * that listener. The other tests follow the JavaScript login callback, the Facebook profile reply,
 * the download progress dialog and the hand-off of a downloaded file to the installer.
 */
package com.telsalin.sdk.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import app.login.web.ActivityDownloadListener;
import app.login.web.ProfileRequestCallback;
import app.model2.OrderResponse;
import app.model2.PayInfo;

import com.facebook.AccessToken;
import com.facebook.GraphResponse;
import com.telsalin.sdk.listener.ISDKLoginListener;
import com.telsalin.sdk.listener.ListenerManage;
import com.telsalin.sdk.model.UserInfoEntity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginWebViewActivityTest {

    private final List<String> answers = new ArrayList<>();
    private final ActivityController<LoginWebViewActivity> controller = Robolectric.buildActivity(LoginWebViewActivity.class);
    /**
     * get() before create() returns an activity that is attached to its context but whose onCreate
     * has not run. Most tests work on it in that state.
     */
    private final LoginWebViewActivity activity = controller.get();

    @Before
    public void keepListener() {
        // ListenerManage is a singleton, so the listener is replaced before every test. This also
        // undoes the null that withoutAListenerTheScreenStaysOpen leaves behind.
        ListenerManage.getInstance().setILoginListener(new ISDKLoginListener() {
            @Override public void onCancel() { }
            @Override public void onFailed() { }
            // Each success is recorded as its four values joined by spaces, which the assertions
            // compare as text.
            @Override public void onSuccess(String userID, String userName, String token, String refreshToken) {
                answers.add(userID + " " + userName + " " + token + " " + refreshToken);
            }
        });
    }

    /**
     * The four login values travel in PayInfo.detail: productId carries the user ID, orderId the
     * name, price the token and currency the refresh token. finishLogin therefore answers "u1 name
     * token refresh".
     */
    private static PayInfo loginData() {
        PayInfo info = new PayInfo();
        info.detail = new PayInfo.OrderDetail();
        info.detail.productId = "u1";
        info.detail.orderId = "name";
        info.detail.price = "token";
        info.detail.currency = "refresh";
        return info;
    }

    // The page url's date stamp parses a hidden (empty) format: onCreate stops there, after the page is set up.
    @Test
    public void onCreateSetsUpThePageAndItsBridgeThenStopsAtTheDateStamp() {
        // create is run inside assertThrows, so the activity stays partly created, and the fields
        // below are read in that state.
        assertThrows(NumberFormatException.class, controller::create);

        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(activity.webView).getJavascriptInterface("") instanceof LoginWebViewActivity.JsBridge);
        assertSame(activity, activity.loginHelper.loginCallback);
    }

    // The reply's keys are hidden, so each user field reads null; the saved reports and the device
    // registration then stop at their empty base URLs.
    @Test
    public void loginCallbackStoresTheUserAndStopsAtTheDeviceRegistration() {
        // A saved order token is stored first so that the test can check afterwards that the login
        // path left it in place.
        activity.getSharedPreferences("", 0).edit().putString("order-1", "token-1").commit();
        // A uid is set beforehand, so assertNull below shows that the callback overwrote it, not
        // that it was never set.
        UserInfoEntity.setUid("before");

        assertThrows(IllegalArgumentException.class,
                () -> activity.new JsBridge().loginCallback(true, "{\"product\":{},\"detail\":{}}"));
        // A non-null detail shows that the reply was parsed into loginData before the exception.
        assertNotNull(activity.loginData.detail);
        assertNull(UserInfoEntity.getUid());
        assertEquals("token-1", activity.getSharedPreferences("", 0).getString("order-1", null));
    }

    @Test
    public void finishLoginAnswersTheListenerAndCloses() {
        activity.finishLogin(loginData());

        assertEquals("[u1 name token refresh]", answers.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedDeviceRegistrationStillFinishesTheLogin() {
        activity.loginData = loginData();
        // A failed result with a null response and an error message still reaches finishLogin, so
        // the listener gets exactly one answer.
        activity.handleResult(false, (OrderResponse) null, "offline");

        assertEquals(1, answers.size());
    }

    @Test
    public void withoutAListenerTheScreenStaysOpen() {
        ListenerManage.getInstance().setILoginListener(null);
        activity.finishLogin(loginData());

        assertFalse(activity.isFinishing());
    }

    @Test
    public void facebookProfileIsHandedToTheLoginPage() throws Exception {
        // The activity was never created, so a WebView is supplied for the profile callback to
        // load into.
        activity.webView = new WebView(activity);
        // onCompleted gets a null JSON object and an empty response. The loaded URL must still
        // carry the token and the user ID from the AccessToken given to the callback.
        new ProfileRequestCallback(activity, new AccessToken("fb-token", "fb-user"))
                .onCompleted(null, new GraphResponse(new JSONObject("{}")));

        String url = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(url, url.contains("fb-token") && url.contains("fb-user"));
    }

    // The download's base URL is hidden: it stops there, after showing its progress dialog.
    @Test
    public void downloadShowsItsProgressDialogThenStopsAtTheEmptyBaseUrl() {
        // After downloadFile throws, the dialog is driven by calling onDownloading(40) directly.
        // Idling the main looper then runs any update it posted.
        assertThrows(IllegalArgumentException.class, () -> activity.downloadFile(false, "https://example.com/game.apk"));
        new ActivityDownloadListener(activity).onDownloading(40);
        ShadowLooper.idleMainLooper();

        assertTrue(activity.downloadProgressDialog.isShowing());
        assertEquals(40, activity.downloadProgressDialog.getProgress());
    }

    @Test
    public void downloadedFileGoesToTheInstallerThroughTheFileProvider() throws Exception {
        File apk = new File(activity.getFilesDir(), "game.apk");
        assertTrue(apk.createNewFile());
        // handleResult(true, file, null) takes the install path for the given file, started as a
        // result request with code 115.
        activity.handleResult(true, apk, null);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(115, started.requestCode);
        // The file under getFilesDir() is exposed as a content URI with authority com.telsalin.sdk
        // and path files/game.apk. The read-grant flag lets the receiving installer open that URI.
        assertEquals("content://com.telsalin.sdk/files/game.apk", started.intent.getData().toString());
        assertTrue((started.intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
