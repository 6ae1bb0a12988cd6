/*
 * Drives GameHelper's two name-keyed dispatch methods against a GameActivity running in
 * Robolectric. callFunc returns strings and sdkCallFunc returns ints. The tests cover device info,
 * carrier lookup, payment, battery, signal, audio, camera, browser and MD5. ShadowGameHelper
 * replaces the native Lua callback and collects its answers in a static list. setUp clears that
 * list because it outlives test instances, grants READ_PHONE_STATE, and then builds the activity
 * so calls that need one find it.
 */
package com.game.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.telsalin.sdk.api.HgGamePayInfo;
import com.telsalin.sdk.pay.view.XQBControlActivity;

import app.model2.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameHelper.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameHelperTest
{
    private Application app;
    private GameActivity activity;

    @Before
    public void setUp()
    {
        // The static list keeps entries from earlier tests; clearing it keeps the webcam assertion
        // to this test's answers alone.
        ShadowGameHelper.calls.clear();
        app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so anything that reads phone state during startup
        // already has the permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /**
     * Shorthand for sdkCallFunc with the float argument fixed at 0f; the parameters are named by
     * their position in that call.
     */
    private static int sdk(String name, String arg1, int arg2, String arg4)
    {
        return GameHelper.sdkCallFunc(name, arg1, arg2, 0f, arg4);
    }

    @Test
    public void packageNameVersionAndSystemVersion()
    {
        assertEquals("com.telsalin.sdk", GameHelper.callFunc("package_name", "", 0, 0f, ""));
        assertEquals("1.0", GameHelper.callFunc("package_version", "", 0, 0f, ""));
        assertEquals("android_" + Build.VERSION.RELEASE, GameHelper.callFunc("system_version", "", 0, 0f, ""));
    }

    @Test
    public void idfaFallsBackToAndroidIdWhenTheDeviceIdIsRefused()
    {
        // With phone-state permission denied on the shadow, the device id cannot be read, so the
        // value comes from ANDROID_ID instead.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", GameHelper.callFunc("idfa", "", 0, 0f, ""));
    }

    @Test
    public void carrierNameFollowsImsiPrefix()
    {
        TelephonyManager tm = activity.getSystemService(TelephonyManager.class);
        // Each pair is a subscriber id and its expected label. The first five digits choose the
        // carrier: 46000 and 46002 give the same label, an unknown prefix gives the fallback
        // label, and both null and an empty id give the no-card label.
        String[][] cases = {{"460001234567890", "中国移动"}, {"460021234567890", "中国移动"}, {"460011234567890", "中国联通"},
                {"460031234567890", "中国电信"}, {"310260000000000", "其它"}, {null, "无卡"}, {"", "无卡"}};
        for (String[] c : cases) {
            shadowOf(tm).setSubscriberId(c[0]);
            // The subscriber id doubles as the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], GameHelper.callFunc("carrier_name", "", 0, 0f, ""));
        }
    }

    @Test
    public void payOpensPayScreenWithFieldsInTheirPositions()
    {
        AppConfig.debugMode = true;
        // Thirteen '#'-separated fields, indices 0 to 12; the return is -1 even though the pay
        // screen opens.
        assertEquals(-1, sdk("pay", "gem60#60 Gems#a bag#f3#f4#f5#s1#f7#r42#f9#12#f11#ext", 0, ""));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(XQBControlActivity.class.getName(), next.getComponent().getClassName());
        HgGamePayInfo info = next.getExtras().getParcelable("");
        // Only fields 0, 1, 2, 6, 8, 10 and 12 land in the pay info (gem60, 60 Gems, a bag, s1,
        // r42, 12, ext); the f-named fields at 3, 4, 5, 7, 9 and 11 are not carried.
        assertArrayEquals(new String[]{"gem60", "60 Gems", "a bag", "s1", "r42", "12", "ext"},
                new String[]{info.itemCode, info.itemName, info.des, info.serverCode, info.roleId, info.roleLevel, info.param});
    }

    @Test
    public void tooFewPayFieldsOpenNoPayScreen()
    {
        AppConfig.debugMode = true;
        // Dropping the last field leaves twelve, and then no pay screen starts, so all thirteen
        // are required.
        assertEquals(-1, sdk("pay", "gem60#60 Gems#a bag#f3#f4#f5#s1#f7#r42#f9#12#f11", 0, ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void batteryLevelAfterBatteryBroadcast()
    {
        // With scale 100, the level 73 is expected back unchanged from batteryLevel.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 73).putExtra("scale", 100));
        // The broadcast reaches registered receivers only once the main looper runs its queued
        // work.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(73, sdk("batteryLevel", "", 0, ""));
    }

    @Test
    public void signalStrengthFollowsThePhoneStateListener()
    {
        TelephonyManager tm = activity.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Collections.singletonList(
                CellSignalStrengthGsmBuilder.newBuilder().setRssi(-73).build())).build());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A GSM signal with RSSI -73 is expected to be reported as 20.
        assertEquals(20, sdk("signalStrength", "", 0, ""));
    }

    @Test
    public void audioRecordsBetweenStartAndStop()
    {
        String path = new File(app.getFilesDir(), "voice.m4a").getPath();
        // Without RECORD_AUDIO, audioInit returns 0, and it can be called again after the grant.
        assertEquals(0, sdk("audioInit", path, 16000, ""));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals(1, sdk("audioInit", path, 16000, ""));
        // Recording starts after a successful audioInit; audioIsRecording reports 1 while it runs
        // and 0 after audioStop.
        assertEquals(1, sdk("audioStart", "", 0, ""));
        assertEquals(1, sdk("audioIsRecording", "", 0, ""));
        sdk("audioStop", "", 0, "");
        assertEquals(0, sdk("audioIsRecording", "", 0, ""));
    }

    @Test
    public void webcamTakesPhotoAndTellsLua() throws Exception
    {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        String path = new File(app.getFilesDir(), "head").getPath();
        // The 1 in arg2 and the callback name onPhoto come back in the Lua answer; the path has no
        // extension yet.
        sdk("webcam", path, 1, "onPhoto");

        Intent start = shadowOf(activity).getNextStartedActivity();
        assertEquals("TakePhoto", start.getAction());
        // Replays the TakePhoto intent into a WebcamActivity so its camera request can be
        // captured.
        WebcamActivity webcam = Robolectric.buildActivity(WebcamActivity.class, start).setup().get();
        Intent camera = shadowOf(webcam).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // Plays the camera app by writing an 8x8 JPEG into the cache file named by the last
        // segment of the output URI.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(app.getCacheDir(), output.getLastPathSegment()))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // After RESULT_OK, the expected outcome is a PNG at path plus ".png" and one answer to
        // Lua.
        shadowOf(webcam).receiveResult(camera, Activity.RESULT_OK, null);

        // The answer reads funcName|result|data: onPhoto, the 1 passed as arg2, and the PNG path.
        assertEquals(Arrays.asList("onPhoto|1|" + path + ".png"), ShadowGameHelper.calls);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(path + ".png")) {
            in.read(head);
        }
        // A PNG file starts with 0x89 followed by "PNG", so the file was re-encoded rather than
        // copied as JPEG.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        assertTrue(webcam.isFinishing());
    }

    @Test
    public void openUrlStartsViewIntent()
    {
        // The return value is not checked; the effect is an ACTION_VIEW intent that carries the
        // URL as its data.
        sdk("openUrl", "https://example.com/news", 0, "");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse("https://example.com/news"), next.getData());
    }

    @Test
    public void md5OfKnownText()
    {
        // MD5 of "hello" is a standard reference digest; this checks the 32-character lowercase
        // hex form.
        assertEquals("5d41402abc4b2a76b9719d911017c592", MD5.getMD5("hello"));
    }

    @Test
    public void unknownNamesGiveMinusOneAndEmpty()
    {
        // An unknown name falls through both dispatchers: sdkCallFunc gives -1 and callFunc gives
        // an empty string.
        assertEquals(-1, sdk("noSuchCall", "", 0, ""));
        assertEquals("", GameHelper.callFunc("noSuchCall", "", 0, 0f, ""));
    }
}
