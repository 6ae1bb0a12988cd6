/*
 * Payment outcome callbacks: cancel and failure each carry a message, success none.
 */
package com.quavedor.mediator.sdk.listener;

public interface IXLPayNotifier {
    void onCancel(String message);

    void onFailed(String message);

    void onSuccess();
}
