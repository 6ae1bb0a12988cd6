/*
 * Runs the Cocos2d-x game screen and connects it to the SPSDK and to device state. onCreate sets
 * GameHelper's activity first, then registers a battery receiver and a signal-strength listener
 * whose callbacks fill static fields that the static getters read back; onDestroy removes both.
 * SDK calls take '#'-separated strings from the engine and report outcomes to Lua through
 * GameHelper.callLuaFunction as a function name, a status code and a text payload. A successful
 * login stores the user id that pay later sends as the passport, so pay sends null if no login has
 * succeeded yet.
 */
package com.game.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.telsalin.sdk.api.HgGamePayInfo;
import com.telsalin.sdk.api.SPSDK;
import com.telsalin.sdk.event.Event;
import com.telsalin.sdk.listener.IPayListener;
import com.telsalin.sdk.listener.ISDKLoginListener;
import com.telsalin.sdk.listener.IpListenner;
import com.telsalin.sdk.listener.ShareListener;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity
{
    /**
     * User id from the most recent successful login; null until then, and read by pay as the
     * passport.
     */
    private String mPassport;

    private SignalStrengthListener m_signalListener;
    private TelephonyManager m_tel_mgr;
    /**
     * Static so the static getter can serve GameHelper; written only by the listener and 0 until
     * its first callback.
     */
    private static int m_signal_strength = 0;
    private WifiManager m_wifiManager;
    private BroadcastReceiver batteryReceiver;
    /**
     * Raw EXTRA_LEVEL from the last battery broadcast; 0 until the first one arrives.
     */
    private static int m_battery_level = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        Log.d(TAG,"===================onCreate()=======start====");
        // Runs before super.onCreate, so any call that reaches GameHelper while the superclass
        // starts the engine already finds this activity.
        GameHelper.init(this);

        super.onCreate(savedInstanceState);

        AudioRecorder.getInstance().setCurrentActivity(this);

        /**获取电池电量*/
        batteryReceiver = new BatteryBroadcastReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state right
        // after registering instead of waiting for the next change.
        this.registerReceiver(batteryReceiver, filter);

        /**获取网络信号强度*/
        m_signalListener = new SignalStrengthListener();
        m_tel_mgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Signal values arrive only through this listener; until its first callback
        // getSignalStrength returns 0.
        m_tel_mgr.listen(m_signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        /**获取wifi强度*/
        m_wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        Log.d(TAG,"===================onCreate()=======end====");
    }

    @Override
    protected void onDestroy()
    {
        // Both registrations from onCreate are undone here; LISTEN_NONE stops the telephony
        // callbacks, so the static field is no longer updated.
        unregisterReceiver(batteryReceiver);
        m_tel_mgr.listen(m_signalListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    /**
     * Returns the manifest meta-data bundle, which is null when the manifest declares none; any
     * lookup failure is swallowed and also yields null.
     */
    public Bundle getBundle()
    {
        try
        {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo( this.getPackageName(), PackageManager.GET_META_DATA);

            return appInfo.metaData;
        }
        catch (Exception e)
        {
        }

        return null;
    }

    /** 获取网络信号强度监听函数 */
    private class SignalStrengthListener extends PhoneStateListener
    {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength)
        {
            super.onSignalStrengthsChanged(signalStrength);
            // getGsmSignalStrength gives the GSM value in ASU, where 99 means unknown; each
            // callback overwrites the shared static field.
            m_signal_strength = signalStrength.getGsmSignalStrength();
        }

    }

    /** 获取Wifi信号强度 */
    public WifiManager getWifiManager(){
        return  m_wifiManager;
    }


    /** 获取网络信号强度 */
    public static int getSignalStrength(){
        return m_signal_strength;
    }

    /** 获取电池信息 */
    public static int getBatteryLevel(){
        return m_battery_level;
    }


    /**获取电池信息内部类*/
    class BatteryBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0); //得到电池的剩余电量
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100); //得到充满电之后的，电量
                // The level is stored as reported, not divided by scale; with scale 100, level 45
                // reads back as 45. A missing level extra gives 0.
                m_battery_level = level;
            }
        }
    }

    /** 审核包接口 */
    public void getIsTSPack(){
        Log.d(TAG,"===================getIsTSPack()=======end====");
        // Three outcomes: the check returns true and the other activity is started with no Lua
        // call; it returns false and Lua main gets 0; it fails and Lua main gets 1, with the
        // message dropped.
        SPSDK.getInstance().check(this, new IpListenner() {
            @Override
            public void onSuccess(boolean isTsPack) {
                if(isTsPack)
                {
                    enterTs();
                    return;
                }
                // Only reached when isTsPack is false, so this always passes 0.
                GameHelper.callLuaFunction("main",isTsPack?1:0,"");
            }

            @Override
            public void onFailed(String msg) {
                GameHelper.callLuaFunction("main",1,"");
            }
        });
    }

    /** 进入关口包 */
    public void enterTs()
    {
        try
        {
            // The activity class is looked up by name at run time; if it is absent the exception
            // is printed and nothing starts, and because the true branch returns before calling
            // Lua, main is not called either.
            Class clazz = Class.forName("com.unity3d.player.UnityPlayerActivity");
            startActivity(new Intent(this, clazz));
        } catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /** 获取当前程序的名字 */
    public String getApplicationName() {
        // Every failure ends in the outer catch and an empty string, including a label that is not
        // a String, since the cast then throws ClassCastException.
        try{
            PackageManager packageManager = null;
            ApplicationInfo applicationInfo = null;
            try {
                packageManager = getApplicationContext().getPackageManager();
                applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                applicationInfo = null;
            }
            return (String) packageManager.getApplicationLabel(applicationInfo);
        }
        catch(Exception e){
            return "";
        }
    }

    /** sdk init */
    public void sdkInit(){
        // 初始化
        SPSDK.getInstance();
    }

    /** 登录授权接口 */
    public void login(){
        // Each outcome calls Lua sdkBackLogin with a status: 1 for success, 0 for failure, -1 for
        // cancel.
        SPSDK.getInstance().login(this, new ISDKLoginListener() {
            @Override
            public void onFailed() {
                GameHelper.callLuaFunction("sdkBackLogin",0,"Login failed!");
            }
            @Override
            public void onSuccess(String userID, String userName, String token, String refreshToken) {
                mPassport = userID;
                // The payload has five '#' fields led by a literal 0; for user u1, name n, token t
                // and refresh token r it reads 0#u1#n#t#r.
                GameHelper.callLuaFunction("sdkBackLogin",1,String.format("%s#%s#%s#%s#%s",0,userID,userName,token,refreshToken));
            }
            @Override
            public void onCancel() {
                GameHelper.callLuaFunction("sdkBackLogin",-1,"Cancel login!");
            }
        });
    }

        /** 获取渠道ID*/
    public static String getChannelName(Context context) {
        if (context == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // String.valueOf turns a missing CHANNEL key into the text "null" rather
                        // than a null reference, and a numeric value such as 1001 into "1001"; a
                        // null metaData bundle or a lookup failure leaves the result null.
                        channelName = String.valueOf(applicationInfo.metaData.get("CHANNEL"));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }

    public String getChannel(){
        return getChannelName(this);
    }

    /** sdk扩展接口 */
    public void submitExtraData(String info)
    {
		// split drops trailing empty fields, so "4#a#" yields two fields, not three. Each case
		// needs fields up to the highest index it reads: 7 for cases 1, 3 and 4, and 9 for case 7.
		String[] params = info.split("#");
		// Only input made of '#' alone, such as "##", splits into zero fields; an empty string
		// yields one empty field and falls to default.
		if (params.length < 1) {
			return;
		}

		String funName = params[0];
		Log.e("GameActivity", "funName:" + funName);
		switch (funName)
		{
		case "1":// 提交角色信息
			// Fields 3, 6 and 1 are passed in that order; case 3 below does the same.
			SPSDK.getInstance().submitGameRole(this, params[3], params[6], params[1]);
			break;
		case "2":// 创建角色
			SPSDK.getInstance().createRole(this);
			break;
		case "3":// 提交角色信息
			SPSDK.getInstance().submitGameRole(this, params[3], params[6], params[1]);
			break;
		case "4":// 角色升级
			SPSDK.getInstance().upLevel(this, params[6]);
			break;
		case "6":// 新手引导完成
			SPSDK.getInstance().tutorialCompletion(this);
			break;
		case "7":// 操作cs
			SPSDK.getInstance().opCS(this, params[8]);
			break;
		case "10": // 开始后台CDN下载
			// Codes 10, 14 and 15 only log a named event; any fields after the code are ignored.
			Event.getInstance().addEvent(this, "start_cdn" );
			break;
		case "14": // 后台CDN下载完成
			Event.getInstance().addEvent(this, "cdn_finish" );
			break;
		case "15": // 后台CDN下载出错
			Event.getInstance().addEvent(this, "cdn_error" );
			break;
		case "30"://显示论坛
			SPSDK.getInstance().openCommunity(this);
			break;
		case "999"://分享
			// Each outcome calls Lua sdkBackShare: 1 for success, 0 for error, -1 for cancel.
			SPSDK.getInstance().shareLink(this, new ShareListener() {
				@Override
				public void onSuccess() {
					Log.e("GameActivity", "shareLink:onSuccess");
					GameHelper.callLuaFunction("sdkBackShare",1,"Share success!");
				}
				
				@Override
				public void onError(String msg) {
					Log.e("GameActivity", "shareLink:onError");
					GameHelper.callLuaFunction("sdkBackShare",0,"Share failed!");
				}
				
				@Override
				public void onCancel() {
					Log.e("GameActivity", "shareLink:onCancel");
					GameHelper.callLuaFunction("sdkBackShare",-1," Cancel share!");
				}
			});
			break;
		// Any other code, such as 5, does nothing.
		default:
			break;
		}
    }

    /** sdk支付接口 */
    public void pay(String info){
        // At least 13 '#'-separated fields are needed, since params[12] is read. Fields 3, 4, 5, 7,
        // 9 and 11 are ignored.
        String [] params = info.split("#");
		for (int j = 0; j < params.length; ++j) {
			Log.e("GameActivity", "pay,params[" + j + "]:" + params[j]);
		}
		HgGamePayInfo gamePayInfo = new HgGamePayInfo();
		gamePayInfo.setItemCode(params[0]); // 商品代码
		gamePayInfo.setItemName(params[1]); // 商品名称
		gamePayInfo.setDes(params[2]); // 商品描述 道具描述
		gamePayInfo.setServerCode(params[6]); // 区服编号
		gamePayInfo.setRoleId(params[8]); // 角色id
		// Field 12 is the highest index read; any fields from 13 on are ignored.
		gamePayInfo.setParam(params[12]); // 扩展字段
		gamePayInfo.setRoleLevel(params[10]); // 等级
		gamePayInfo.setPassport(mPassport); // 玩家帐号
		// Only success is reported to Lua, as sdkBackPay with status 1.
		SPSDK.getInstance().pay(this, new IPayListener() {
			@Override
			public void onSuccess() {
				GameHelper.callLuaFunction("sdkBackPay",1,"Pay success!");
			}
		}, gamePayInfo);
    }

    /** 兼容接口，无用 */
    public boolean isSwitchAccount(){ return false; }
    /**
     * These stubs keep GameHelper's dispatch working; the boolean queries answer false, which
     * sdkCallFunc turns into 0.
     */
    public boolean isShowAccountCenter(){ return false; }
    public void trackingIOEvent(String label,String info){}

    /** 切换帐号,弹出帐号中心 */
    public void switchAccount() {
    }
    public void showAccountCenter() {}
    public void bindPhone(String phone,String code) {}
    public String getBindPhone() {
        return "";
    }

    /**
     * Fallback for names that GameHelper.callFunc does not handle; every name gets an empty
     * string.
     */
    public String callFunc(String funname, String arg1, int arg2, float arg3, String arg4)
    {
        return "";
    }

    /** 退出游戏，留存用 */
    public void exit(){ }
    /** 渠道 无需实现 */
    public void sdkexit(){
    }


}
