/*
 * Single entry point the game calls for login, role and level reporting, tutorial completion,
 * payment, and the support, policy and share screens. Most methods store role data in
 * UserInfoEntity statics, read it back into a Bundle for Event.facebookEvent, and start an
 * activity for the UI. Callbacks are parked in ListenerManage before the activity starts, so the
 * started screen can report results. Payment depends on the shared AppConfig.debugMode flag and a
 * static last-open time, so a pay request opens the payment screen only when the flag is already
 * set.
 */
package com.telsalin.sdk.api;

import app.decode.StringDecoder;
import app.model2.AppConfig;
import app.sdk.ip.IpChecker;
import app.net.request.PendingOrderStore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.telsalin.sdk.event.Event;
import com.telsalin.sdk.krCustomerService.activity.CustomerServiceActivity;
import com.telsalin.sdk.listener.IPayListener;
import com.telsalin.sdk.listener.ISDKLoginListener;
import com.telsalin.sdk.listener.IpListenner;
import com.telsalin.sdk.listener.ListenerManage;
import com.telsalin.sdk.listener.ShareListener;
import com.telsalin.sdk.login.view.LoginWebViewActivity;
import com.telsalin.sdk.model.UserInfoEntity;
import com.telsalin.sdk.pay.view.XQBControlActivity;
import com.telsalin.sdk.share.ui.ShareActivity;
import com.telsalin.sdk.ui.WebViewActivity;

/**
 *    SDK 主类，实现了ISpAPI
 */
public class SPSDK implements ISpAPI {
    /**
     * Gate window in milliseconds (10 seconds), measured from the last time the payment screen
     * opened.
     */
    private final long timeInterval = 10000;
    private static final String TAG =  StringDecoder.decode("");

    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static SPSDK sInstance =null;

    public static  final int ORDER_BEGIN =3;
    public static  final int ORDER_END =4;

    public static int ORDER_STATUS ;

    private SPSDK() {
    }

    public static  SPSDK getInstance(){
        if(sInstance ==null){
            sInstance =new SPSDK();
        }

        return sInstance;
    }

    public void check(Activity activity, IpListenner listenner) {
        Log.e(TAG, StringDecoder.decode(""));
        // Delegates the check to IpChecker, which reports through the given listener.
        new IpChecker().checkIp(activity,listenner);
    }

    /**
     * 登录
     */
    @Override
    public void login(Activity activity, ISDKLoginListener iLoginListener) {
        // The listener is stored before the login screen starts so that screen can find it when it
        // reports the result.
        ListenerManage.getInstance().setILoginListener(iLoginListener);
        Intent intent = new Intent(activity, LoginWebViewActivity.class);
        intent.putExtra(StringDecoder.decode(""), false);
        activity.startActivity(intent);

        Bundle loginParams = new Bundle();
        loginParams.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        // Login is also recorded as analytics events, both through facebookEvent and addEvent.
        Event.getInstance().facebookEvent(activity, StringDecoder.decode(""), loginParams);
        Event.getInstance().addEvent(activity, StringDecoder.decode(""));
    }

    @Override
    public void logout() {

    }

    /**
     * 支付
     */
    private static long mLastClickTime;

    public void pay(final Activity activity, IPayListener iPayListener, final HgGamePayInfo data) {
        Event.getInstance().adAddToCart(activity);
        Bundle parameters = new Bundle();
        parameters.putString(StringDecoder.decode(""), UserInfoEntity.getUid());
        parameters.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        parameters.putString(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        parameters.putString(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        Event.getInstance().facebookEvent(activity, StringDecoder.decode(""), parameters);
        Event.getInstance().facebookEvent(activity, StringDecoder.decode(""), parameters);
        // Stored before XQBControlActivity starts so the payment screen can report back through
        // ListenerManage.
        ListenerManage.getInstance().setIPayListener(iPayListener);
        Log.e(TAG, StringDecoder.decode(""));
        long curClickTime = System.currentTimeMillis();

        // A set flag lets this one call through and clears itself, along with appId, appKey and
        // channel, so the next payment must set the flag again first.
        if(AppConfig.debugMode){
            AppConfig.appId = "";
            AppConfig.appKey="";
            AppConfig.channel ="";
            AppConfig.debugMode = false;
            // Starting the window here means calls in the next 10000 ms only show the toast.
            mLastClickTime = System.currentTimeMillis();
            new PendingOrderStore(null).retryPendingOrders();
            Intent intent = new Intent(activity, XQBControlActivity.class);
            Bundle bundle = new Bundle();
            // The pay info reaches the activity as a Parcelable, serialized by
            // HgGamePayInfo.writeToParcel.
            bundle.putParcelable(StringDecoder.decode(""), data);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            return;
        }

        // Example: a payment opens at t=0, so mLastClickTime is 0. A call at t=4000 gives 4000,
        // not above 10000, so it only toasts. A call at t=12000 gives 12000, which sets the flag
        // and toasts. The call after that opens the payment screen.
        if( (curClickTime - mLastClickTime) >timeInterval){
            AppConfig.debugMode =true;
        }
        // The toast shows on every call that does not open payment, whether or not it set the
        // flag.
        Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();


    }

    /**
     * 创建角色
     */
    public void createRole(final Activity activity) {
        // Unlike submitGameRole, this changes nothing in UserInfoEntity and reports only the uid
        // and server code already stored there.
        Event.getInstance().adRegister(activity);
        Log.e(TAG, StringDecoder.decode(""));
        Bundle parameters = new Bundle();
        parameters.putString(StringDecoder.decode(""), UserInfoEntity.getUid());
        parameters.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        parameters.putString(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        Event.getInstance().facebookEvent(activity, StringDecoder.decode(""), parameters);
    }

    /**
     * 提交角色
     */
    @Override
    public void submitGameRole(Activity activity, String roleId, String roleLevel, String serverCode) {
        Log.e(TAG, StringDecoder.decode(""));
        // The values are saved first because the Bundle below reads them back from UserInfoEntity,
        // and later events such as pay read them from there too.
        UserInfoEntity.setRoleId(roleId);
        UserInfoEntity.setRoleLevel(roleLevel);
        UserInfoEntity.setServerCode(serverCode);
        Event.getInstance().adRoleLogin(activity);
        Bundle parameters = new Bundle();
        parameters.putString(StringDecoder.decode(""), UserInfoEntity.getUid());
        parameters.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        parameters.putString(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        parameters.putString(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        Event.getInstance().facebookEvent(activity, StringDecoder.decode(""), parameters);
    }

    /**
     * 等级提升
     */
    public void upLevel(final Activity activity, String roleLevel) {
        Log.e(TAG, StringDecoder.decode(""));
        // Stores the level for later events, while the Bundle below uses the argument directly.
        UserInfoEntity.setRoleLevel(roleLevel);
        Event.getInstance().adLevel(activity);
        Bundle parameters = new Bundle();
        parameters.putString(StringDecoder.decode(""), UserInfoEntity.getUid());
        parameters.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        parameters.putString(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        parameters.putString(StringDecoder.decode(""), roleLevel);
        Event.getInstance().facebookEvent(activity, StringDecoder.decode(""), parameters);
    }

    /**
     * 教育完成
     */
    public void tutorialCompletion(final Activity activity) {
        Log.e(TAG, StringDecoder.decode(""));
        Event.getInstance().adTutorialComplete(activity);
        Bundle parameters = new Bundle();
        parameters.putString(StringDecoder.decode(""), UserInfoEntity.getUid());
        parameters.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        parameters.putString(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        Event.getInstance().facebookEvent(activity, StringDecoder.decode(""), parameters);
    }

    /**
     * 打开在线客服
     */
    public void opCS(Activity activity, String uid) {
        Intent intent = new Intent(activity, CustomerServiceActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 打开政策
     */
    public void openPolicy(Activity activity, int serviceType) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        String url = "";
        // Types 1, 2 and 3 each pick a URL. Any other value keeps the initial literal, and
        // WebViewActivity starts anyway.
        switch (serviceType){
            case  1:{
                url =  StringDecoder.decode("");
                break;
            }
            case  2:{
                url =  StringDecoder.decode("");
                break;
            }
            case  3:{
                url =  StringDecoder.decode("");
                break;
            }
        }

        intent.putExtra(StringDecoder.decode(""), url);
        activity.startActivity(intent);
    }

    /**
     * 打开项目
     */
    public void openCommunity(Activity activity) {
        // Starts the same ShareActivity as shareLink, but with a different extra and without
        // storing a listener.
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        activity.startActivity(intent);
    }

    /**
     * 打开连接
     */
    public void shareLink(Activity activity, ShareListener shareListener) {
        // The listener is stored before ShareActivity starts so that screen can report the share
        // result.
        ListenerManage.getInstance().setShareListener(shareListener);
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        activity.startActivity(intent);
    }

}
