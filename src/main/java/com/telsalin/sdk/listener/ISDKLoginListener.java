/*
 * Three login outcomes; only success carries data: user ID, name and two tokens.
 */
package com.telsalin.sdk.listener;

public interface ISDKLoginListener {

    void onCancel();

    void onFailed();

    void onSuccess(String userID, String userName, String token, String refreshToken);
}
