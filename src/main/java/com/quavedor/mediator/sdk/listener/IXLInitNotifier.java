/*
 * Init result callbacks, where only the failure path gets a message.
 */
package com.quavedor.mediator.sdk.listener;

public interface IXLInitNotifier {
    // SDK初始化失败的通知
    void onFailed(String msg);

    // SDK初始化成功的通知
    void onSuccess();
}
