/*
 * submitPurchase is expected to save a pending order file, named after AppConfig.appKey, under the
 * files directory before its verify request is refused. clearPendingOrder then removes that file,
 * and with no order id nothing is written.
 */
package app.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;

import app.model2.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PendingOrderStoreTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Recurses into subdirectories and counts files whose name equals name, or every file when
     * name is null; filesDir/x/order-1 alone gives 1.
     */
    private static int count(File dir, String name) {
        int n = 0;
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) {
            n += f.isDirectory() ? count(f, name) : name == null || f.getName().equals(name) ? 1 : 0;
        }
        return n;
    }

    /**
     * The refusal comes as IllegalArgumentException; getting no exception fails the test, and any
     * other exception errors it.
     */
    private void submit(PendingOrderStore store) {
        try {
            store.submitPurchase(activity, "gem_100", "extra", "sig", "token");
            fail("the verify request has an empty base URL");
        } catch (IllegalArgumentException refused) {
        }
    }

    @Test
    public void anOrderIsSavedBeforeItsRequestAndClearedAfter() {
        PendingOrderStore store = new PendingOrderStore(null);
        AppConfig.appKey = "order-1";
        submit(store);
        assertEquals(1, count(activity.getFilesDir(), "order-1"));

        PendingOrderStore.clearPendingOrder(store);
        assertEquals(0, count(activity.getFilesDir(), "order-1"));
    }

    @Test
    public void withoutAnOrderIdNothingIsSaved() {
        AppConfig.appKey = "";
        submit(new PendingOrderStore(null));
        assertEquals(0, count(activity.getFilesDir(), null));
    }
}
