/*
 * Parses a user profile reply into a UserInfo and passes it to a PurchaseCallback. A successful
 * HTTP reply whose status field matches an expected marker yields userId, nickname and avatar
 * through onUserInfo. A mismatch, a read error, an HTTP error or a network failure reaches onError
 * with a message.
 */
package app.net.request;

import app.decode.StringDecoder;
import app.util.CommonUtils;

import app.model2.UserInfo;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultCallback implements Callback<ResponseBody> {
	
	public final PurchaseCallback holder;
	
	/**
	 * Only the PurchaseCallback is kept; results go to it rather than to the register's
	 * resultHandler.
	 */
	public ResultCallback(DeviceRegister register, PurchaseCallback callback) {
		holder = callback;
	}
	
	@Override
	public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
		if (response.isSuccessful()) {
			try {
			    String body = response.body().string();  
				String success = CommonUtils.getJsonValue(body, StringDecoder.decode(""));
				if (StringDecoder.decode("").equals(success)) {
					final UserInfo data = new UserInfo();
					String userId = CommonUtils.getJsonValue(body, StringDecoder.decode(""));
					String nickname = CommonUtils.getJsonValue(body, StringDecoder.decode(""));
					String icon = CommonUtils.getJsonValue(body, StringDecoder.decode(""));
					data.userId = userId;
					data.nickname = nickname;
					// The icon field of the reply is stored as avatar.
					data.avatar = icon;
					holder.onUserInfo(data);
				} else {
					holder.onError(CommonUtils.getJsonValue(body, StringDecoder.decode("")));
				}
			} catch (IOException e) {
				e.printStackTrace();
				holder.onError(e.getMessage());
			}
		} else {
			holder.onError(response.message());
		}
	}
	
	@Override
	public void onFailure(Call<ResponseBody> call, Throwable t) {
		holder.onError(t.getMessage());
	}
}
