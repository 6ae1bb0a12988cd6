/*
 * Wraps a Google Play BillingClient as a lazily created singleton. Work is passed as Runnables to
 * runWhenReady, which runs them at once when the client is ready and otherwise builds a fresh
 * client and runs them after setup succeeds. Successful purchase updates are consumed and each one
 * is submitted through the payment helper of the XQBControlActivity reached via resultListener.
 * Failures become a message shown by showError on the main thread. The code casts resultListener
 * to ControlActivityListener wherever it uses it.
 */
package app.net.request;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.decode.StringDecoder;
import app.pay.listener.ShowDialogTask;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.telsalin.sdk.pay.view.ControlActivityListener;
import com.telsalin.sdk.pay.view.XQBControlActivity;

import java.util.List;

/**
 * Google Play 结算客户端的封装
 */
public class BillingManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile BillingManager instance;
    public static final String TAG = "";
    public BillingClient billingClient;
    public Context context;
    public ResultListener resultListener;

    /**
     * The activity is kept as the context and later cast back to Activity to launch the billing
     * flow, so it must be an Activity.
     */
    public BillingManager(Activity activity) {
        this.context = activity;
    }

    /**
     * Only the first caller's activity is kept; later calls return the same instance whatever
     * activity they pass.
     */
    public static BillingManager getInstance(Activity activity) {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager(activity);
                }
            }
        }
        return instance;
    }


    /**
     * Declares no methods; the code here casts it to ControlActivityListener to reach the
     * activity.
     */
    public interface ResultListener {

    }


    /**
     * runWhenReady sets this as the listener of every client it builds, so all purchase updates
     * arrive here.
     */
    public PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                // With an OK code the list is iterated directly, so it must be non-null here.
                consumePurchases(purchases);
                // Every purchase in the update is submitted with its signature and original JSON,
                // whatever its state, and the progress indicator is shown first; nothing is
                // submitted when resultListener is null.
                for (Purchase purchase : purchases) {
                    String signature = purchase.getSignature();
                    String originalJson = purchase.getOriginalJson();
                    if (resultListener != null) {
                        // The cast throws ClassCastException if resultListener is any other
                        // implementation.
                        ControlActivityListener controlListener = (ControlActivityListener) resultListener;
                        controlListener.activity.showProgress();
                        XQBControlActivity activity = controlListener.activity;
                        activity.paymentHelper.submitPurchase(activity, activity.itemCode, activity.param, signature, originalJson);
                    }
                }
            } else {
                // Each known response code maps to its own decoded message. ERROR keeps the
                // library's debug message, and any other code appends the code, three spaces and
                // the debug message to a decoded prefix.
                String error = "";
                switch (billingResult.getResponseCode()) {
                    case BillingResponseCode.ITEM_ALREADY_OWNED:// 已拥有此项物品，不可重复购买
                        error = StringDecoder.decode("");
                        break;
                    case BillingResponseCode.ITEM_NOT_OWNED:// 您尚未拥有此项物品，因此不能消费
                        error = StringDecoder.decode("");
                        break;
                    case BillingResponseCode.ITEM_UNAVAILABLE:// 购买的商品不可用
                        error = StringDecoder.decode("");
                        break;
                    case BillingResponseCode.SERVICE_UNAVAILABLE:// 网络问题或Google Play服务断开连接
                        error = StringDecoder.decode("");
                        break;
                    case BillingResponseCode.BILLING_UNAVAILABLE:// Google Play商店应用版本过旧或不支持应用内购结算功能
                        error = StringDecoder.decode("");
                        break;
                    case BillingResponseCode.USER_CANCELED:// 已取消，如用户压下了“返回”按钮、点按了对话框中的某处或者取消了系统对话框
                        error = StringDecoder.decode("");
                        break;
                    case BillingResponseCode.DEVELOPER_ERROR:// 开发者错误
                        error = StringDecoder.decode("");
                        break;
                    case BillingResponseCode.FEATURE_NOT_SUPPORTED:// 不支持请求的功能
                        error = StringDecoder.decode("");
                        break;
                    case BillingResponseCode.ERROR:// 一般错误，沿用原始信息
                        error = billingResult.getDebugMessage();
                        break;
                    default:
                        error = StringDecoder.decode("")
                                + billingResult.getResponseCode() + "   " + billingResult.getDebugMessage();
                        break;
                }
                // showError does nothing when no resultListener is set, so the failure is then
                // only logged.
                showError(BillingManager.this, error);
                Log.e(TAG, billingResult.getResponseCode() + StringDecoder.decode(""));
            }
        }
    };

    /**
     * Static and given the manager explicitly so that other classes in the package can report
     * errors. The dialog task is posted to the main looper so it runs on the UI thread whichever
     * thread reports the error, while hideProgress is called on the current thread.
     */
    public static void showError(BillingManager billingManager, String error) {
        if (billingManager.resultListener != null) {
            ControlActivityListener controlListener = (ControlActivityListener) billingManager.resultListener;
            controlListener.activity.hideProgress();
            new Handler(Looper.getMainLooper()).post(new ShowDialogTask(controlListener, error));
        }
    }

    public void consumePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Only PURCHASED entries are consumed, which makes a consumable item purchasable
            // again; PENDING and other states are skipped.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // Each purchase gets its own runWhenReady call, and each call that finds the
                // client not ready builds and connects another client.
                runWhenReady(new Runnable() {
                    @Override
                    public void run() {
                        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                        // The consume result and token passed back are not examined.
                        ConsumeResponseListener listener = new ConsumeResponseListener() {
                            @Override
                            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

                            }
                        };

                        billingClient.consumeAsync(consumeParams, listener);
                    }
                });
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            }
        }
    }

    /**
     * The client's ready state picks the path. When ready, the task runs now on the current
     * thread. Otherwise a new client with pending purchases enabled replaces billingClient, and
     * the task runs from BillingConnectionListener only if setup returns OK.
     */
    public final void runWhenReady(Runnable consumedRun) {
        if (billingClient != null && billingClient.isReady()) {
            consumedRun.run();
        } else {
            billingClient = BillingClient.newBuilder(context)
                    .setListener(purchasesListener)// 绑定监听
                    .enablePendingPurchases().build();// 打开挂单机制
            // Connection is asynchronous, so this method returns before the task has run.
            billingClient.startConnection(new BillingConnectionListener(this, consumedRun));// 与该服务建立连接
        }
    }
}
