/*
 * Starts GameActivity once and replays a list of Lua-style calls into GameHelper. For each call it
 * prints the return value, the Lua answers that ShadowGameHelper collected, and the screen through
 * ScreenPrinter. The calls come from the "calls" system property, or from DEFAULT_CALLS when that
 * property is unset or empty.
 */
package com.game.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telsalin.sdk.ScreenPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Start of the game: GameActivity on the Cocos2d-x stand-in, with this class doing the engine's
 * part. -Dcalls="kind:name[,arg1,arg2,arg3,arg4];..." (kind sdkCallFunc or callFunc) lists the
 * calls Lua makes; without it a short default runs. Prints each return, each callLuaFunction
 * answer and what the screen shows (ScreenPrinter), with a PNG of the window under target/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameHelper.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart
{
    /**
     * Kind:name entries separated by semicolons, with no arguments, so every argument takes its
     * default.
     */
    private static final String DEFAULT_CALLS = "callFunc:package_name;callFunc:system_version;callFunc:carrier_name;"
            + "sdkCallFunc:batteryLevel;sdkCallFunc:freeSpace;callFunc:noSuchCall";

    @Test
    public void start()
    {
        String calls = System.getProperty("calls", "");
        if (calls.isEmpty()) {
            calls = DEFAULT_CALLS;
        }
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        System.out.println("started " + activity.getClass().getName());
        for (String call : calls.split(";")) {
            // Splits at the first colon only; an entry without a colon throws here because
            // kindName[1] does not exist.
            String[] kindName = call.split(":", 2);
            // The limit of 5 keeps commas inside the last field, so "x,p,2,1.5,a,b" gives arg1
            // "p", arg2 2, arg3 1.5 and arg4 "a,b".
            String[] a = kindName[1].split(",", 5);
            String name = a[0];
            String arg1 = a.length > 1 ? a[1] : "";
            // Missing trailing fields default to "", 0 and 0f; a non-numeric arg2 or arg3 throws
            // NumberFormatException and ends the run.
            int arg2 = a.length > 2 ? Integer.parseInt(a[2]) : 0;
            float arg3 = a.length > 3 ? Float.parseFloat(a[3]) : 0f;
            String arg4 = a.length > 4 ? a[4] : "";
            // Cleared before each call so the answers printed below belong to that call alone.
            ShadowGameHelper.calls.clear();
            // Any kind other than exactly "callFunc" goes to sdkCallFunc, whose int is boxed so
            // both branches yield an Object.
            Object ret = kindName[0].equals("callFunc")
                    ? GameHelper.callFunc(name, arg1, arg2, arg3, arg4)
                    : (Object) GameHelper.sdkCallFunc(name, arg1, arg2, arg3, arg4);
            System.out.println(kindName[0] + "(" + name + ", \"" + arg1 + "\", " + arg2 + ", " + arg3 + ", \"" + arg4 + "\") returns " + ret);
            // Runs queued main-looper work so answers posted by the call reach the list before it
            // is printed.
            shadowOf(Looper.getMainLooper()).idle();
            for (String answer : ShadowGameHelper.calls) {
                System.out.println("  callLuaFunction " + answer);
            }
            ScreenPrinter.print(activity);
        }
    }
}
