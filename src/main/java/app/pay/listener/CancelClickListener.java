/*
 * Dialog click handler that marks the order as ended in the shared static SPSDK.ORDER_STATUS, then
 * finishes the activity.
 */
package app.pay.listener;

import android.content.DialogInterface;

import com.telsalin.sdk.api.SPSDK;
import com.telsalin.sdk.pay.view.XQBControlActivity;

/**
 * 设置订单状态并关闭当前界面
 */
public class CancelClickListener implements DialogInterface.OnClickListener {

    public final XQBControlActivity activity;

    public CancelClickListener(XQBControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set first, so code run while the activity closes already sees ORDER_END.
        SPSDK.ORDER_STATUS = SPSDK.ORDER_END;
        activity.finish();
    }
}
