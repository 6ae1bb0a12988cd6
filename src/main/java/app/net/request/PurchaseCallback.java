/*
 * Receives a UserInfo result; onError defaults to doing nothing.
 */
package app.net.request;

import app.model2.UserInfo;

public interface PurchaseCallback {
    void onUserInfo(UserInfo info);

    default void onError(String msg) {
    }
}
