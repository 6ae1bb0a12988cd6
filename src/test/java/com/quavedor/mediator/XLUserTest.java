/*
 * Verifies three things: XLUser forwards each game call to the plugin held by PluginFactory, it
 * does nothing when that plugin is null, and XLXMLTools.getManifestMeta reads application
 * meta-data as text. XLUser's static instance field is reset by reflection when building a user
 * and again after each test. PluginFactory is set back to null after each test, so one test's
 * plugin never reaches the next.
 */
package com.quavedor.mediator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.quavedor.mediator.sdk.QUAVEDORAdapter;
import com.quavedor.mediator.sdk.XLGameRoleInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XLUserTest {

    /**
     * Records one short label per forwarded call, plus the argument where one is passed, so a
     * single toString shows both order and arguments.
     */
    static class RecordingPlugin extends QUAVEDORAdapter {
        final List<String> calls = new ArrayList<>();

        @Override public void onInit() { calls.add("init"); }
        @Override public void onLogin() { calls.add("login"); }
        @Override public String appInfo() { calls.add("appInfo"); return "channel 7"; }
        @Override public void showdialog() { calls.add("showdialog"); }
        @Override public void loginRole(XLGameRoleInfo roleInfo, int gender) { calls.add("loginRole " + gender); }
        @Override public void onCreateRole() { calls.add("createRole"); }
        @Override public void onSwitchLogin() { calls.add("switchLogin"); }
        @Override public boolean showAccountCenter() { calls.add("accountCenter"); return true; }
        @Override public void showThirdActivity(String action) { calls.add("third " + action); }
        @Override public void openActivity(String action) { calls.add("open " + action); }
        @Override public void logout() { calls.add("logout"); }
        @Override public void submitExtraData(XLUserExtraData data) { calls.add("extra"); }
        @Override public void onExit() { calls.add("exit"); }
        @Override public void postGiftCode(String giftCode) { calls.add("gift " + giftCode); }
    }

    // XLUser looks its plugin up once, in its first getInstance(): each test starts a fresh one.
    private static void forgetUser() throws Exception {
        // Reads the private static field by its name; if the field is renamed, these tests fail
        // with NoSuchFieldException.
        Field instance = XLUser.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static XLUser freshUser(ISDK plugin) throws Exception {
        // The plugin is set before the reset and getInstance, so the fresh instance picks up this
        // one.
        PluginFactory.getInstance().setPlugin(plugin);
        forgetUser();
        return XLUser.getInstance();
    }

    /**
     * Calls every forwarding method once in a fixed order; the expected list in the first test
     * follows this order.
     */
    private static void callAll(XLUser user) {
        user.init();
        user.login();
        user.showdialog();
        user.loginRole(new XLGameRoleInfo(), 1);
        user.createRole();
        user.switchLogin();
        user.showAccountCenter();
        user.showThirdActivity("vip");
        user.openActivity("event");
        user.logout();
        user.submitExtraData(new XLUserExtraData());
        user.exit();
        user.postGiftCode("GIFT1");
    }

    @After
    public void noPlugin() throws Exception {
        // Leaves both singletons empty for whatever runs next.
        PluginFactory.getInstance().setPlugin(null);
        forgetUser();
    }

    @Test
    public void handedInPluginReceivesWhatXLUserForwards() throws Exception {
        RecordingPlugin plugin = new RecordingPlugin();
        XLUser user = freshUser(plugin);

        // appInfo is called before callAll, so it comes first in the recorded list.
        assertEquals("channel 7", user.appInfo());
        callAll(user);

        // Some XLUser methods reach differently named plugin methods: init to onInit, login to
        // onLogin, createRole to onCreateRole, switchLogin to onSwitchLogin, exit to onExit.
        assertEquals("[appInfo, init, login, showdialog, loginRole 1, createRole, switchLogin, accountCenter,"
                + " third vip, open event, logout, extra, exit, gift GIFT1]", plugin.calls.toString());
    }

    @Test
    public void withoutPluginXLUserDoesNothing() throws Exception {
        XLUser user = freshUser(null);

        // With a null plugin, every call returns normally and appInfo gives null.
        callAll(user);
        assertNull(user.appInfo());
    }

    @Test
    public void getManifestMetaGivesTextAndNullForAMissingKey() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        // Stored as an int but expected back as the text "1024", so the value is turned into a
        // string.
        metaData.putInt("channel_id", 1024);
        // Replaces meta-data on the package's own ApplicationInfo, so later lookups through the
        // package manager see it.
        ApplicationInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
        info.metaData = metaData;

        assertEquals("1024", XLXMLTools.getManifestMeta(context, "channel_id"));
        // A missing key and absent meta-data both give the four-letter text "null", not a null
        // reference.
        assertEquals("null", XLXMLTools.getManifestMeta(context, "no_such_key"));

        info.metaData = null;
        assertEquals("null", XLXMLTools.getManifestMeta(context, "channel_id"));
    }
}
