package com.telsalin.sdk;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The SDK demo's start (README): TestMainActivity in Robolectric, then each of its buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemoStart {

    @Test
    public void start() {
        TestMainActivity activity = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        ScreenPrinter.print(activity);
        System.out.println("== click loginClick");
        activity.loginClick(null);
        ScreenPrinter.print(activity);
        System.out.println("== click CreateClick");
        activity.CreateClick(null);
        ScreenPrinter.print(activity);
        System.out.println("== click payClick");
        activity.payClick(null);
        ScreenPrinter.print(activity);
    }
}
