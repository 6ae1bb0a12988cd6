/*
 * Account calls on the SDK: login reports its outcome to an ISDKLoginListener, and submitGameRole
 * passes role data as strings.
 */
package com.telsalin.sdk.api;

import android.app.Activity;

import com.telsalin.sdk.listener.ISDKLoginListener;

public interface ISpAPI {

    void login(Activity activity, ISDKLoginListener iLoginListener);

    void logout();

    void submitGameRole(Activity activity, String roleId, String roleLevel, String serverCode);
}
