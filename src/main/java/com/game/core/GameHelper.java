/*
 * Routes calls from the native engine, by function name, to the activity, the SDK wrappers, audio
 * recording, the camera screen and device queries, and sends results back to Lua through a native
 * method. init must run first: it stores the activity statically, and most branches cast it to
 * GameActivity. sdkCallFunc answers with an int: 1 or 0 for yes/no queries, a value for
 * measurements, and -1 when a branch returns nothing or an exception is caught. callFunc answers
 * with a string, passes unknown names to GameActivity.callFunc and returns "error" on any
 * exception.
 */
package com.game.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;

import java.lang.reflect.Method;

public class GameHelper
{
    private static String TAG = "cocos2dx";

	private static GameHelper instance = null;
	public static GameHelper getInstance()
	{
		if(instance == null){
			instance = new GameHelper();
		}
		return instance;
	}

	/**
	 * Null until init; a call arriving earlier throws NullPointerException, which the catch blocks
	 * turn into -1 or "error".
	 */
	private static Activity sActivity = null;
	public static void init(Activity act)
	{
		sActivity = act;
	}

	/**
	 * Single path back to Lua for the SDK callbacks in GameActivity; the native method does all
	 * the work.
	 */
	public static void callLuaFunction(final String funcName,final int result,final String data)
	{
		nativeCallLuaFunc(funcName,result,data);
	}

	public static int sdkCallFunc(String funname, String arg1, int arg2, float arg3, String arg4)
	{
		// arg3 is only logged in this method; arg1 and arg4 carry strings, and arg2 carries an int
		// value or a mode number.
		Log.d(TAG,"== sdkCallFunc ==" + funname + ",arg1:" + arg1 + ",arg2:" + arg2
				+ ",arg3:" + arg3 + ",arg4:" + arg4);
		try
		{
			// Branches that return nothing fall through to -1, so -1 covers both "done, no value"
			// and "failed"; the two speech names also end at -1.
			if(funname.equals("login")) { ((GameActivity)sActivity).login(); }
			else if(funname.equals("sdkInit")){ ((GameActivity)sActivity).sdkInit(); }
			else if(funname.equals("switchAccount")){ ((GameActivity)sActivity).switchAccount(); }
			else if(funname.equals("isSwitchAccount")){ return ((GameActivity)sActivity).isSwitchAccount() ? 1 : 0; }
			else if(funname.equals("isShowAccountCenter")){ return ((GameActivity)sActivity).isShowAccountCenter() ? 1 : 0; }
			else if(funname.equals("showAccountCenter")){ ((GameActivity)sActivity).showAccountCenter(); }
			else if(funname.equals("exit")){ ((GameActivity)sActivity).exit(); }
			else if(funname.equals("sdkexit")){ ((GameActivity)sActivity).sdkexit();}
			else if(funname.equals("submitExtraData")){ ((GameActivity)sActivity).submitExtraData(arg1); }
			else if(funname.equals("pay")){ ((GameActivity)sActivity).pay(arg1); }
			else if(funname.equals("TrackingIO_event")){ ((GameActivity)sActivity).trackingIOEvent(arg1,arg4); }
			else if(funname.equals("freeSpace")){ return (int) ApiForCocos2d.getInstance().freeSpace(); }
			else if(funname.equals("totalSpace")){ return (int) ApiForCocos2d.getInstance().totalSpace(); }
			else if(funname.equals("wifiState")){ return ((GameActivity)sActivity).getWifiManager().getWifiState(); }
			else if(funname.equals("signalStrength")){ return ((GameActivity)sActivity).getSignalStrength(); }
			else if(funname.equals("batteryLevel")) { return ((GameActivity)sActivity).getBatteryLevel(); }
			else if(funname.equals("speechInit") || funname.equals("speechRecognize"))
			{
				// 语音识别未接入，返回-1
			}
			else if(funname.equals("audioInit"))
			{
				// init takes the int argument first, then the string.
				return AudioRecorder.getInstance().init(arg2,arg1)?1:0;
			}
			else if(funname.equals("audioStart"))
			{
				return  AudioRecorder.getInstance().start()?1:0;
			}
			else if(funname.equals("audioStop"))
			{
				AudioRecorder.getInstance().stop();
			}
			else if(funname.equals("audioSetVolume"))
			{
				AudioRecorder.getInstance().setVolume(arg2);
			}
			else if(funname.equals("audioGetVolume"))
			{

				return AudioRecorder.getInstance().getVolume();
			}
			else if(funname.equals("audioIsRecording"))
			{

				return AudioRecorder.getInstance().isRecording()?1:0;
			}
			else if(arg2 == 1 && funname.equals("webcam")) {
				// For webcam, arg2 picks the mode: 1 is camera as png, 2 gallery as png, 3 camera
				// as jpg, 4 gallery as jpg; any other arg2 reaches the unknown-name log.
				WebcamActivity.start(sActivity, "TakePhoto", arg1, arg4, "png");
			}
			else if(arg2 == 2 && funname.equals("webcam")) {
				WebcamActivity.start(sActivity, "OpenPhotoGallery", arg1, arg4, "png");
			}
			else if(arg2 == 3 && funname.equals("webcam")) {
				WebcamActivity.start(sActivity, "TakePhoto", arg1, arg4, "jpg");
			}
			else if(arg2 == 4 && funname.equals("webcam")) {
				WebcamActivity.start(sActivity, "OpenPhotoGallery", arg1, arg4, "jpg");
			} else if(funname.equals("openUrl"))
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(arg1));
				// With no app to handle the link, startActivity throws ActivityNotFoundException,
				// which the catch logs before -1 is returned.
				sActivity.startActivity(intent);
			}
			else if(funname.equals("getIsTSPack"))
			{
				// getMethod finds public methods only and throws NoSuchMethodException when none
				// matches, so a missing method ends in the catch log; exceptions thrown inside the
				// method arrive wrapped in InvocationTargetException.
				Method method = sActivity.getClass().getMethod("getIsTSPack");
				if (method != null) {
					method.invoke(sActivity);
				}
			}
			else if(funname.equals("openUpdate"))
			{
				Method method = sActivity.getClass().getMethod("openUpdate");
				if (method != null) {
					method.invoke(sActivity);
				}
			}
			else if(funname.equals("openDiscord"))
			{
				Method method = sActivity.getClass().getMethod("openDiscord");
				if (method != null) {
					method.invoke(sActivity);
				}
			}
			else if(funname.equals("requestDynamicDomain"))
			{
				// This reflective call needs a public method taking one String, which receives
				// arg1.
				Method method = sActivity.getClass().getMethod("requestDynamicDomain", String.class);
				if (method != null) {
					method.invoke(sActivity,arg1);
				}
			}
			else
			{
				Log.i(TAG, "sdkCallFunc_todo==" + funname);
			}
		}
		catch(Exception e)
		{
			// Only the message is logged, not the stack trace.
			Log.i(TAG, "Exception===" + funname + " err = " + e.getMessage());
		}

		return -1;
	}

	/**
	 * String-returning twin of sdkCallFunc; arg2 and arg3 matter only when the name falls through
	 * to GameActivity.callFunc.
	 */
	public static String callFunc(String funname, String arg1, int arg2, float arg3, String arg4)
	{
		Log.d("gamecore","== callFunc ==" + funname + ",arg1:" + arg1 + ",arg2:" + arg2
				+ ",arg3:" + arg3 + ",arg4:" + arg4);
		try
		{
			if(funname.equals("idfa"))
			{
				TelephonyManager telephonyManager = (TelephonyManager) sActivity.getSystemService(Context.TELEPHONY_SERVICE);
				String deviceid = null;
				try {
					deviceid = telephonyManager.getDeviceId();
				} catch (SecurityException e) {
					// Android 10 and later refuse the device id to apps without privileged phone permission
				}
				if(deviceid == null || deviceid.equals("")){
					// Used when getDeviceId is refused or returns null or "".
					deviceid = Settings.Secure.getString(sActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
				}
				return deviceid;
			}
			else if(funname.equals("getuiId"))
			{
				return "";
			}
			else if(funname.equals("getDeviceName"))
			{
				// Joins brand and device with an underscore, then adds the model in parentheses.
				return Build.BRAND+"_"+Build.DEVICE+"("+Build.MODEL+")";
			}
			else if(funname.equals("ip")){
				// The Wi-Fi address is an int in little-endian byte order, which formatIpAddress
				// prints as dotted IPv4; with no Wi-Fi connection it is 0 and prints 0.0.0.0.
				return Formatter.formatIpAddress(((GameActivity)sActivity).getWifiManager()
						.getConnectionInfo().getIpAddress());
			}
			else if(funname.equals("app_name"))
			{
				return ((GameActivity)sActivity).getApplicationName();
			}
			else if(funname.equals("package_name")){
				return sActivity.getPackageName();
			}
			else if(funname.equals("package_version"))
			{
				// versionName from the manifest; a lookup failure is caught and gives "error".
				return sActivity.getPackageManager().getPackageInfo(sActivity.getPackageName(),0).versionName;
			}
			else if(funname.equals("system_version"))
			{
				return "android_"+Build.VERSION.RELEASE;
			}
			else if(funname.equals("carrier_name"))
			{
				// getSubscriberId needs phone-state permission; when that is refused it throws
				// SecurityException, which ends in "error" instead of a label.
				TelephonyManager telManager = (TelephonyManager) sActivity.getSystemService(Context.TELEPHONY_SERVICE);
				// getSubscriberId 获取手机的IMSI号码
				String imsi = telManager.getSubscriberId();
				// Null or empty gives the no-SIM label; otherwise the leading digits are matched
				// against fixed prefixes, two of which share one label, and any other prefix gets
				// the catch-all label.
				if (imsi == null || imsi.equals(""))
				{
					return "无卡";
				}
				else if (imsi.startsWith("46000") || imsi.startsWith("46002"))
				{
					return "中国移动";
				}
				else if (imsi.startsWith("46001"))
				{
					return "中国联通";
				}
				else if (imsi.startsWith("46003"))
				{
					return "中国电信";
				}
				else
				{
					return "其它";
				}
			}
			else if(funname.equals("channel"))
			{
				return ((GameActivity)sActivity).getChannel();
			}
			else if(funname.equals("bindPhone"))
			{
				((GameActivity)sActivity).bindPhone(arg1,arg4);
				// Always an empty string, whatever bindPhone does.
				return "";
			}
			else if(funname.equals("getBindPhone"))
			{
				return ((GameActivity)sActivity).getBindPhone();
			}
			else
			{
				return ((GameActivity)sActivity).callFunc(funname, arg1, arg2, arg3, arg4);
			}
		}
		catch(Exception e)
		{
			Log.i(TAG, "Exception===" + funname);
		}

		// Reached only after an exception, since every branch in the try returns.
		return "error";
	}

	/**
	 * The body lives in native code; calling it before the native library is loaded throws
	 * UnsatisfiedLinkError.
	 */
	private static native void nativeCallLuaFunc(final String funcName,final int result,final String data);

    public static void speechRecognize(String key,byte[] data,int len)
    {
        // Only logs the key, the array length and len; nothing is recognised here.
        Log.v(TAG,key +"==" + data.length + "===" + len);
    }
}
