/*
 * Logout results: failure carries a message string, success carries nothing.
 */
package com.quavedor.mediator.sdk.listener;

/**
 * 注销账号回调接口
 */
public interface IXLLogoutNotifier {
    void onFailed(String msg);

    void onSuccess();
}
