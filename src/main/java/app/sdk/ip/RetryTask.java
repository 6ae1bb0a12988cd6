/*
 * Calls IpChecker.checkIp again with the context and listener held by the failed IpCallback, so
 * each new attempt reports to the same listener.
 */
package app.sdk.ip;

/**
 * 重试回调
 */
public class RetryTask implements Runnable {

    public final IpCallback callback;

    public RetryTask(IpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.checker.checkIp(callback.context, callback.listener);
    }

}
