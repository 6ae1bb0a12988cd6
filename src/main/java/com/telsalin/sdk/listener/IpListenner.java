/*
 * Two outcomes: onSuccess carries a boolean result, onFailed a message string.
 */
package com.telsalin.sdk.listener;

public interface IpListenner {

    void onSuccess(boolean isSuccess);

    void onFailed(String msg);
}
