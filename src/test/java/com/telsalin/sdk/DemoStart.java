/*
 * Launches TestMainActivity, prints its first screen, then clicks every child of the content
 * view's first child in order, printing the screen after each click. Each of those children is
 * cast to Button, so any other view type there ends the run with ClassCastException.
 */
package com.telsalin.sdk;

import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The SDK demo's start (README): TestMainActivity in Robolectric, then a press on each of its buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemoStart {

    @Test
    public void start() {
        TestMainActivity activity = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        ScreenPrinter.print(activity);
        ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            System.out.println("== press \"" + button.getText() + "\"");
            button.performClick();
            ScreenPrinter.print(activity);
        }
    }
}
