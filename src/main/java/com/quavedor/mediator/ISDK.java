/*
 * Declares what a channel plugin must handle. This covers the Activity and Application lifecycle
 * callbacks it is forwarded, including key, permission, configuration, focus and intent events,
 * and the account flow from login through role creation, switching and logout. It also covers
 * payment with an order and a role, and a generic extension point addressed by an int function
 * type. Apart from the String, boolean and int queries, every method only receives calls and
 * returns nothing.
 */
package com.quavedor.mediator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.quavedor.mediator.sdk.XLGameRoleInfo;
import com.quavedor.mediator.sdk.XLOrderInfo;

/**
 * A channel plugin: XLUser forwards the game's calls to it.
 */
public interface ISDK {

    void onInit();

    void onCreate();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void loginRole(XLGameRoleInfo roleInfo, int gender);

    void onCreateRole();

    void onSwitchLogin();

    void showThirdActivity(String action);

    void openActivity(String action);

    void logout();

    void submitExtraData(XLUserExtraData data);

    void onLogin();

    void showdialog();

    String appInfo();

    void onExit();

    boolean isSDKShowExitDialog();

    void onPay(XLOrderInfo orderInfo, XLGameRoleInfo roleInfo);

    void onBackPressed();

    void onDestroy();

    void onRestart();

    void onStart();

    void postGiftCode(String giftCode);

    void onNewIntent(Intent intent);

    /**
     * Unlike the other lifecycle hooks, this one is also handed the Activity that received the
     * result.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onWindowFocusChanged(boolean hasFocus);

    /**
     * Varargs form for function types that need arguments; callFunction takes none and returns a
     * String.
     */
    void callFunctionWithParams(Activity activity, int functionType, Object... params);

    String getExtrasConfig(String key);

    boolean showAccountCenter();

    int getChannelType();

    int getParentChannelType();

    String getDeviceID(Activity activity);

    void uploadNode(Activity activity, String nodeName, String nodeData);

    void onConfigurationChanged(Configuration config);

    String callFunction(Activity activity, int functionType);

    void queryAntiAddiction();

    void realNameRegister();

    /**
     * Lets a caller test an int function type before passing it to callFunction or
     * callFunctionWithParams.
     */
    boolean isFunctionSupported(int functionType);

    void onApplicationCreate();

    void OnApplicationAttachBaseContext(Context context);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    boolean onKeyDown(int keyCode, KeyEvent event);
}
