/*
 * Launches the Google Play purchase screen for one SkuDetails and is run through runWhenReady so
 * the client is connected. When an account id is present it is attached to the flow parameters;
 * otherwise the flow is launched without one.
 */
package app.net.request;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

public class PurchaseFlowTask implements Runnable {
    public final BillingManager manager;
    public final String accountId;
    public final SkuDetails skuDetails;

    public PurchaseFlowTask(BillingManager billingManager, String id, SkuDetails skuDetails) {
        manager = billingManager;
        accountId = id;
        this.skuDetails = skuDetails;
    }


    @Override
    public void run() {
        BillingFlowParams billingFlowParams;
        // TextUtils.isEmpty treats null and the empty string alike, so both take the branch
        // without an account id.
        if (!TextUtils.isEmpty(accountId)) {
            billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .setObfuscatedAccountId(accountId)
                    .build();
            // manager.context is cast to Activity, which holds because the manager is constructed
            // from an Activity.
            manager.billingClient.launchBillingFlow((Activity) manager.context, billingFlowParams);
        } else {
            billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            manager.billingClient.launchBillingFlow((Activity) manager.context, billingFlowParams);
        }
    }
}
