/*
 * Tests the payment screen XQBControlActivity and its BillingManager under Robolectric. Each test
 * builds the activity from an intent with empty extras and registers a pay listener that counts
 * onSuccess calls. It also makes a fresh BillingManager whose resultListener is the activity's
 * paymentCallback, so billing outcomes reach the screen. The tests feed billing responses,
 * purchases, pay results and failed request callbacks straight into these objects. They then read
 * back the dialog, the toast, the finishing state, the pay count and the static
 * SPSDK.ORDER_STATUS.
 */
package com.telsalin.sdk.pay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.net.request.BillingManager;
import app.net.request.DetailCallback;
import app.net.request.DeviceRegister;
import app.net.request.PurchaseQueryTask;
import app.net.request.SingleValueCallback;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.telsalin.sdk.api.HgGamePayInfo;
import com.telsalin.sdk.api.SPSDK;
import com.telsalin.sdk.krCustomerService.activity.CustomerServiceActivity;
import com.telsalin.sdk.listener.IPayListener;
import com.telsalin.sdk.listener.ListenerManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class XQBControlActivityTest {

    private XQBControlActivity activity;
    private BillingManager billing;
    /**
     * Counts the pay listener's onSuccess calls. JUnit makes a new test instance for every test,
     * so the count starts at 0 each time.
     */
    private int paid;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XQBControlActivity.class)
                .putExtras(new Bundle());
        activity = Robolectric.buildActivity(XQBControlActivity.class, intent).setup().get();
        ListenerManage.getInstance().setIPayListener(new IPayListener() {
            @Override
            public void onSuccess() {
                paid++;
            }
        });
        // BillingManager.instance is a static singleton. Clearing it before getInstance binds the
        // manager to this test's activity, and tearDown clears it again so no later test gets a
        // manager tied to a finished activity.
        BillingManager.instance = null;
        billing = BillingManager.getInstance(activity);
        billing.resultListener = activity.paymentCallback;
        // ORDER_STATUS is static, so it is reset to 0; the ORDER_END checks below then reflect
        // this test only.
        SPSDK.ORDER_STATUS = 0;
    }

    @After
    public void tearDown() {
        BillingManager.instance = null;
    }

    private AlertDialog shownDialog() {
        // Pending main-looper work runs first, so a dialog posted to the main thread has been
        // shown. A dialog that is no longer showing is returned as null.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private String message(AlertDialog dialog) {
        // An AlertDialog keeps its message in android.R.id.message; a dialog without that view
        // makes this throw NullPointerException.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static Purchase purchase(int state) throws Exception {
        // Builds a Purchase from its JSON with the given purchaseState. The billing library reads
        // 4 as pending and 0 as purchased, and in onlyPurchasedOrdersAreConsumed only the 0
        // purchase shows a dialog.
        return new Purchase("{\"orderId\":\"o1\",\"packageName\":\"com.telsalin.sdk\",\"productId\":\"gem\","
                + "\"purchaseTime\":1,\"purchaseState\":" + state + ",\"purchaseToken\":\"t1\"}", "sig");
    }

    @Test
    public void unavailableBillingEndsInTheErrorDialogAndNothingIsPaid() {
        // Here the billing connection does not come up, so the queued query task ends in the error
        // dialog instead of a purchase.
        billing.runWhenReady(new PurchaseQueryTask(billing, "gem_100", "order-1"));

        AlertDialog dialog = shownDialog();
        assertEquals("Billing service unavailable on device.", message(dialog));
        // Clicking the positive button and idling the looper lets the dialog's handler finish the
        // activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, paid);
    }

    @Test
    public void purchaseUpdateErrorsShowTheClientsMessage() {
        // With a null purchase list and code ERROR, the dialog shows only the client's debug
        // message, "boom".
        billing.purchasesListener.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingResponseCode.ERROR).setDebugMessage("boom").build(), null);
        assertEquals("boom", message(shownDialog()));

        billing.purchasesListener.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingResponseCode.SERVICE_TIMEOUT).setDebugMessage("slow").build(), null);
        // Unlike ERROR, SERVICE_TIMEOUT's message ends with its code -3, three spaces and the
        // debug text, as in "-3   slow".
        assertTrue(message(shownDialog()).endsWith("-3   slow"));
        assertEquals(0, paid);
    }

    @Test
    public void onlyPurchasedOrdersAreConsumed() throws Exception {
        billing.consumePurchases(Collections.singletonList(purchase(4)));
        assertNull(shownDialog());

        billing.consumePurchases(Collections.singletonList(purchase(0)));
        assertTrue(shownDialog() != null);
    }

    @Test
    public void onlyAVerifiedPurchaseAnswersThePayListener() {
        activity.payInfo = new HgGamePayInfo();
        // A failed result shows its message as a toast and leaves the count at 0. A successful
        // result, even with null data, counts one payment and sets ORDER_STATUS to ORDER_END.
        activity.onPayResult(false, null, "refused");
        assertEquals(0, paid);
        assertEquals("refused", ShadowToast.getTextOfLatestToast());

        activity.onPayResult(true, null, null);
        assertEquals(1, paid);
        assertEquals(SPSDK.ORDER_END, SPSDK.ORDER_STATUS);
    }

    @Test
    public void failedRequestsShowTheirMessageAndClose() {
        // Both callbacks wrap a DeviceRegister for this activity, and their onFailure with a null
        // call shows the exception's message as a toast. DetailCallback's failure also finishes
        // the screen and ends the order.
        new DetailCallback(new DeviceRegister(activity)).onFailure(null, new IOException("offline"));
        assertEquals("offline", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(SPSDK.ORDER_END, SPSDK.ORDER_STATUS);

        new SingleValueCallback(new DeviceRegister(activity)).onFailure(null, new IOException("timeout"));
        assertEquals("timeout", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageBridgeClosesAndOpensCustomerService() {
        // activity.new binds the inner JsBridge to this activity; its methods are called directly,
        // as the page would call them.
        XQBControlActivity.JsBridge bridge = activity.new JsBridge();
        bridge.cs();
        assertEquals(CustomerServiceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        bridge.close();
        assertTrue(activity.isFinishing());
    }
}
