/*
 * Queues two pieces of work on the billing manager in order: a PurchaseReporter, then a
 * SkuQueryTask for the product id and account id.
 */
package app.net.request;

import android.util.Log;

import app.decode.StringDecoder;

/**
 * 根据给定的SKU标识符查询商品详细信息以及商品在Google Play上的可售信息
 */
public class PurchaseQueryTask implements Runnable {
    public final BillingManager manager;
    public final String productId;
    public final String accountId;

    public PurchaseQueryTask(BillingManager billingManager, String id, String accountId) {
        manager = billingManager;
        productId = id;
        this.accountId = accountId;
    }

    @Override
    public void run() {
        // The two runWhenReady calls are independent. If the client is not ready, each builds its
        // own client, and the second replaces billingClient.
        manager.runWhenReady(new PurchaseReporter(manager));
        Log.e(BillingManager.TAG, StringDecoder.decode(""));
        manager.runWhenReady(new SkuQueryTask(manager, productId, accountId));
    }
}
