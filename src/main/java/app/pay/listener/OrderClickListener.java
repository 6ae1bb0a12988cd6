/*
 * Dialog click handler that opens a custom tab from the activity, passing the stored payment's
 * currency field as its argument; the dialog and button index are ignored.
 */
package app.pay.listener;

import android.content.DialogInterface;

import app.model2.OrderResponse;
import com.telsalin.sdk.pay.view.XQBControlActivity;

/**
 * 点击时将订单的支付信息交给界面处理
 *
 * @see OrderResponse.Payment
 */
public class OrderClickListener implements DialogInterface.OnClickListener {

    public final XQBControlActivity activity;

    //订单信息
    public final OrderResponse.Payment order;

    public OrderClickListener(XQBControlActivity activity, OrderResponse.Payment order) {
        this.activity=activity;
        this.order=order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // order must be non-null, or reading currency throws here.
        XQBControlActivity.openCustomTab(activity, order.currency);
    }

}
