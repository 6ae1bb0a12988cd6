/*
 * Demo screen that exercises the SDK calls. Creating it starts login at once, and a successful
 * login reports the user's role. The three public methods that take a View act as click handlers
 * for role submission, login and payment.
 */
package com.telsalin.sdk;

import app.decode.StringDecoder;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.telsalin.sdk.api.HgGamePayInfo;
import com.telsalin.sdk.api.SPSDK;
import com.telsalin.sdk.listener.IPayListener;
import com.telsalin.sdk.listener.ISDKLoginListener;

public class TestMainActivity extends Activity{


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_main_activity);

		// Passes null as the View because loginClick never reads it, so login starts without a
		// tap.
		loginClick(null);
	}


	/**
	 *登录
	 */
	public void loginClick(View view) {
		SPSDK.getInstance().login(this, new ISDKLoginListener() {
			@Override
			public void onCancel() {

			}

			@Override
			public void onFailed() {

			}

			@Override
			public void onSuccess(String userID, String userName, String token, String refreshToken) {
				Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
				// Role submission needs the user ID, so it is sent only from onSuccess after login
				// ends; the cancel and failure callbacks do nothing.
				SPSDK.getInstance().submitGameRole(TestMainActivity.this, userID, StringDecoder.decode(""), StringDecoder.decode(""));
			}
		});
	}


	/**
	 * 创建角色
	 */
	public void CreateClick(View view) {
		// Submits a role directly, without a user ID from a login.
		SPSDK.getInstance().submitGameRole(this, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
	}


	/**
	 * 支付
	 */
	public void payClick(View view) {
		// roleLevel and paymentpage are not set here, so they stay null in the request.
		HgGamePayInfo gamePayInfo = new HgGamePayInfo();
		gamePayInfo.setItemCode(StringDecoder.decode(""));
		gamePayInfo.setItemName(StringDecoder.decode(""));
		gamePayInfo.setRoleId(StringDecoder.decode(""));
		gamePayInfo.setDes(StringDecoder.decode(""));
		gamePayInfo.setParam(StringDecoder.decode(""));
		gamePayInfo.setServerCode(StringDecoder.decode(""));
		gamePayInfo.setOther(StringDecoder.decode(""));
		gamePayInfo.setPassport(StringDecoder.decode(""));
		// Only a success callback is supplied; this screen reacts to nothing else.
		SPSDK.getInstance().pay(this, new IPayListener() {
			@Override
			public void onSuccess() {

			}
		}, gamePayInfo);
	}


}
