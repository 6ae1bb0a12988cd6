package com.telsalin.sdk.pay.view;

import app.net.request.BillingManager;

public class OuterRefListener implements BillingManager.ResultListener {
    public final XQBControlActivity activity;

    public OuterRefListener(XQBControlActivity activity) {
        this.activity = activity;
    }

}
