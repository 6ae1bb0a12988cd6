/*
 * Prints a text outline of an activity: visible text and web views, the latest toast, any showing
 * dialog and every activity it started. It then draws the window into a PNG. Printing first drains
 * the main looper so posted work is visible. Toast and dialog records are reset afterwards, so the
 * next call reports only new ones. Started intents are taken off the shadow's queue, so a test
 * that reads them afterwards finds them gone.
 */
package com.telsalin.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Used by the README's starts: prints what a started screen shows and saves a PNG of its window under target/. */
public final class ScreenPrinter {

    private ScreenPrinter() {
    }

    public static void print(Activity activity) {
        // By default, started activities are also opened and printed, one level deep.
        print(activity, true);
    }

    /** Prints the screen; with openNext, also starts each activity it started and prints that screen. */
    public static void print(Activity activity, boolean openNext) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        printViews(activity.getWindow().getDecorView(), "  ");
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            printViews(dialog.getWindow().getDecorView(), "    ");
            ShadowDialog.reset();
        }
        Intent next;
        // Pops intents until the queue is empty, so each one is printed once.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("  started: " + next.getComponent() + " action=" + next.getAction() + " data=" + next.getData());
            Bundle extras = next.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    // String arrays are spelled out; any other value prints through its own
                    // toString.
                    System.out.println("    extra \"" + key + "\" = " + (extras.get(key) instanceof String[] ? Arrays.toString((String[]) extras.get(key)) : extras.get(key)));
                }
            }
            // Intents without a component are only printed. Opened screens are printed with
            // openNext false, so nesting stops after one level.
            if (openNext && next.getComponent() != null) {
                open(next);
            }
        }
        savePng(activity);
    }

    private static void open(Intent intent) {
        try {
            // Loads the target by name and starts it with the same intent. Any failure, including
            // a class that is not an Activity, is printed instead of ending the run.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            print(Robolectric.buildActivity(type, intent).setup().get(), false);
        } catch (Throwable e) {
            System.out.println("== screen: " + intent.getComponent().getClassName() + " stops: " + e);
        }
    }

    private static void printViews(View view, String indent) {
        // A view that is not visible is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + ": \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof WebView) {
            System.out.println(indent + "WebView: " + ((WebView) view).getUrl());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children print at the parent's indent, giving a flat list rather than a tree.
                printViews(group.getChildAt(i), indent);
            }
        }
    }

    private static void savePng(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Clamped to at least 1 because a bitmap cannot be created with zero width or height,
        // which a window that was never laid out has.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named by the simple class name, so printing the same activity twice overwrites the file;
        // if target does not exist, the save is reported as failed.
        File png = new File("target", activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("  window saved: " + png.getPath() + " (" + width + "x" + height + ")");
        } catch (Exception e) {
            System.out.println("  window not saved: " + e);
        }
    }
}
