/*
 * Queries Play for the details of one product id and, on success, launches a purchase flow for
 * each returned entry. An OK result with no entries and any non-OK result are both reported
 * through BillingManager.showError. Because it reads manager.billingClient directly, it must run
 * once the client is connected, which runWhenReady arranges.
 */
package app.net.request;

import app.decode.StringDecoder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class SkuQueryTask implements Runnable {
    public final BillingManager manager;
    public final String productId;
    public final String accountId;

    public SkuQueryTask(BillingManager billingManager, String id, String accountId) {
        manager = billingManager;
        productId = id;
        this.accountId = accountId;
    }

    @Override
    public void run() {
        // The query list holds only this one product id, so the response describes that id alone.
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // The product type comes from a decoded string, not from a BillingClient.SkuType constant.
        params.setSkusList(skuList).setType(StringDecoder.decode(""));
        manager.billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // A null list and an empty list are treated alike and reported as an
                            // error.
                            if (skuDetailsList == null || skuDetailsList.size() <= 0) {
                                BillingManager.showError(manager, StringDecoder.decode(""));
                            } else {
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    String sku = skuDetails.getSku();
                                    String price = skuDetails.getPrice();
                                    // The launch goes through runWhenReady again, so if the client
                                    // is no longer ready when the response arrives, a new one is
                                    // connected before the flow starts.
                                    manager.runWhenReady(new PurchaseFlowTask(manager, accountId, skuDetails));
                                }
                            }
                        } else {
                            // The response code and debug message are appended to the decoded
                            // prefix with no separator between them.
                            BillingManager.showError(manager, StringDecoder.decode("") + billingResult.getResponseCode() + billingResult.getDebugMessage());
                        }
                    }
                });
    }
}
