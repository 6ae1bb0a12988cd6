/*
 * Exit result callbacks: failure carries a message, success carries none.
 */
package com.quavedor.mediator.sdk.listener;

public interface IXLExitNotifier {
    void onFailed(String msg);

    void onSuccess();
}
