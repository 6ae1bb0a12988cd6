package com.game.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Start of the game: GameActivity on the Cocos2d-x stand-in, with this class doing the engine's
 * part. -Dcalls="kind:name[,arg1,arg2,arg3,arg4];..." (kind sdkCallFunc or callFunc) lists the
 * calls Lua makes; without it a short default runs. Prints each return, each callLuaFunction
 * answer and what the screen shows, and saves the window as target/game-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameHelper.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart
{
    private static final String DEFAULT_CALLS = "callFunc:package_name;callFunc:system_version;callFunc:carrier_name;"
            + "sdkCallFunc:batteryLevel;sdkCallFunc:freeSpace;callFunc:noSuchCall";

    @Test
    public void start() throws Exception
    {
        String calls = System.getProperty("calls", "");
        if (calls.isEmpty()) {
            calls = DEFAULT_CALLS;
        }
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        System.out.println("started " + activity.getClass().getName());
        for (String call : calls.split(";")) {
            String[] kindName = call.split(":", 2);
            String[] a = kindName[1].split(",", 5);
            String name = a[0];
            String arg1 = a.length > 1 ? a[1] : "";
            int arg2 = a.length > 2 ? Integer.parseInt(a[2]) : 0;
            float arg3 = a.length > 3 ? Float.parseFloat(a[3]) : 0f;
            String arg4 = a.length > 4 ? a[4] : "";
            ShadowGameHelper.calls.clear();
            Object ret = kindName[0].equals("callFunc")
                    ? GameHelper.callFunc(name, arg1, arg2, arg3, arg4)
                    : (Object) GameHelper.sdkCallFunc(name, arg1, arg2, arg3, arg4);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(kindName[0] + "(" + name + ", \"" + arg1 + "\", " + arg2 + ", " + arg3 + ", \"" + arg4 + "\") returns " + ret);
            for (String answer : ShadowGameHelper.calls) {
                System.out.println("  callLuaFunction " + answer);
            }
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("  started " + next);
                Bundle extras = next.getExtras();
                for (String key : extras == null ? new java.util.HashSet<String>() : extras.keySet()) {
                    System.out.println("    extra \"" + key + "\" = " + extras.get(key));
                }
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/game-start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window saved to " + png.getAbsolutePath());
    }

    private static void printTexts(View view)
    {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("screen text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
