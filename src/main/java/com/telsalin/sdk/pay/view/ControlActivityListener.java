/*
 * Implements BillingManager.ResultListener while holding, in a final field, the XQBControlActivity
 * it was made for.
 */
package com.telsalin.sdk.pay.view;

import app.net.request.BillingManager;

public class ControlActivityListener implements BillingManager.ResultListener {
    public final XQBControlActivity activity;

    public ControlActivityListener(XQBControlActivity activity) {
        this.activity = activity;
    }

}
