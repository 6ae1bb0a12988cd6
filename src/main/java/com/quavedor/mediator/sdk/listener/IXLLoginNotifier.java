/*
 * Login callbacks: cancel and failure give a message, success gives XLUserInfo, and logout takes
 * no arguments.
 */
package com.quavedor.mediator.sdk.listener;

import com.quavedor.mediator.sdk.user.XLUserInfo;

public interface IXLLoginNotifier {
    void onLoginCancell(String message);

    void onLoginFailed(String message);

    void onLoginSuccess(XLUserInfo userInfo);

    void onLogout();
}
