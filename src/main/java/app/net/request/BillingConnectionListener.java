/*
 * Receives the result of connecting a BillingClient. On an OK code it runs the task that was
 * waiting for the connection; on any other code it passes the debug message to
 * BillingManager.showError. A disconnect is only logged, so the waiting task is not retried. The
 * next runWhenReady call that finds the client not ready builds a new client instead.
 */
package app.net.request;

import android.util.Log;

import app.decode.StringDecoder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class BillingConnectionListener implements BillingClientStateListener {
    public final Runnable onConnected;
    public final BillingManager manager;

    public BillingConnectionListener(BillingManager billingManager, Runnable consumedRun) {
        manager = billingManager;
        onConnected = consumedRun;
    }


    // 客户端断开连接
    @Override
    public void onBillingServiceDisconnected() {
        Log.e(BillingManager.TAG, StringDecoder.decode(""));
    }


    // Google服务连接完成
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        // Every setup result, successful or not, is logged before the branch.
        Log.e(BillingManager.TAG, StringDecoder.decode("") + responseCode + " " + debugMessage);
        if (responseCode == BillingClient.BillingResponseCode.OK) { // 连接成功
            Log.e(BillingManager.TAG, StringDecoder.decode("") + responseCode + " " + debugMessage);
            // onConnected may be null; then the connection itself is the only effect.
            if (onConnected != null) {
                onConnected.run();
            }
        } else {
            // The waiting task is dropped on failure; only the error message reaches the user.
            BillingManager.showError(manager, billingResult.getDebugMessage());// 连接失败
        }
    }
}
