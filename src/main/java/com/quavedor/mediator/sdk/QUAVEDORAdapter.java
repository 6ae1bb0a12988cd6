/*
 * Abstract base for channel plugins that gives each method it overrides an empty body or a neutral
 * result, so a subclass overrides only the hooks its channel uses. Queries answer null for
 * strings, false for booleans and 0 for channel types, and no method here keeps state or reads its
 * arguments.
 */
package com.quavedor.mediator.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.quavedor.mediator.ISDK;
import com.quavedor.mediator.XLUserExtraData;

public abstract class QUAVEDORAdapter implements ISDK {

    @Override
    public void onInit() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void loginRole(XLGameRoleInfo roleInfo, int gender) {

    }

    @Override
    public void onCreateRole() {

    }

    @Override
    public void onSwitchLogin() {

    }

    @Override
    public void showThirdActivity(String action) {

    }

    @Override
    public void openActivity(String action) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void submitExtraData(XLUserExtraData data) {

    }

    @Override
    public void onLogin() {

    }

    @Override
    public void showdialog() {

    }

    @Override
    public String appInfo() {
        // XLUser.appInfo passes this null straight to its caller.
        return null;
    }

    @Override
    public void onExit() {

    }

    @Override
    public boolean isSDKShowExitDialog() {
        // False by default, so the SDK is reported as not showing its own exit dialog.
        return false;
    }

    @Override
    public void onPay(XLOrderInfo orderInfo, XLGameRoleInfo roleInfo) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void postGiftCode(String giftCode) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * The varargs params are ignored, so an empty or null array is never read.
     */
    @Override
    public void callFunctionWithParams(Activity activity, int functionType, Object... params) {

    }

    @Override
    public String getExtrasConfig(String key) {
        return null;
    }

    /**
     * False by default; XLUser.showAccountCenter drops this value anyway.
     */
    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public int getChannelType() {
        // Both channel-type queries return 0 unless overridden.
        return 0;
    }

    @Override
    public int getParentChannelType() {
        return 0;
    }


    /**
     * Null default; a subclass must supply the ID itself.
     */
    @Override
    public String getDeviceID(Activity activity) {

        return null;
    }





    @Override
    public void uploadNode(Activity activity, String nodeName, String nodeData) {

    }


    @Override
    public void onConfigurationChanged(Configuration config) {

    }

    /**
     * Null result for every functionType, while callFunctionWithParams returns nothing.
     */
    @Override
    public String callFunction(Activity activity, int functionType) {
        return null;
    }

    @Override
    public void queryAntiAddiction() {
    }

    @Override
    public void realNameRegister() {
    }

    @Override
    public boolean isFunctionSupported(int functionType){
        // Every functionType is reported unsupported until a subclass overrides this.
        return false;
    }

    @Override
    public void onApplicationCreate(){

    }

    @Override
    public void OnApplicationAttachBaseContext(Context context){

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key code and event.
        return false;
    }
}
