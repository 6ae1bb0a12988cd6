/*
 * Three outcomes: success, cancel, or an error carrying a message string.
 */
package com.telsalin.sdk.listener;

public interface ShareListener {

    void onSuccess();

    void onError(String msg);

    void onCancel();
}
