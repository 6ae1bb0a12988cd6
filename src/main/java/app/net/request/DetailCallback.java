/*
 * Turns a Retrofit response into an Account and reports it through the resultHandler of the
 * DeviceRegister it was built with. A successful HTTP reply is read as text and its status field
 * is compared with an expected marker. Only on a match are seven fields copied into a new Account;
 * every other path shown gives the same handler a null Account and a message.
 */
package app.net.request;

import app.decode.StringDecoder;
import app.util.CommonUtils;

import app.model2.Account;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailCallback implements Callback<ResponseBody> {
	
	public final DeviceRegister owner;
	
	public DetailCallback(DeviceRegister register) {
		owner = register;
	}
	
	@Override
	public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
		if (response.isSuccessful()) {
			try {
			    // string() reads the whole body into memory and closes it, so the text can be
			    // parsed many times below but the body cannot be read again.
			    String body = response.body().string();         //转换
				String success = CommonUtils.getJsonValue(body, StringDecoder.decode(""));
				if (StringDecoder.decode("").equals(success)) {
					final Account account = new Account();
					String userId = CommonUtils.getJsonValue(body, StringDecoder.decode(""));
					String email = CommonUtils.getJsonValue(body, StringDecoder.decode(""));
					String phone = CommonUtils.getJsonValue(body, StringDecoder.decode(""));
					String token = CommonUtils.getJsonValue(body, StringDecoder.decode(""));
					String sessionId = CommonUtils.getJsonValue(body, StringDecoder.decode(""));
					String region = CommonUtils.getJsonValue(body, StringDecoder.decode(""));
					String language = CommonUtils.getJsonValue(body, StringDecoder.decode(""));
					account.userId = userId;
					account.email = email;
					account.phone = phone;
					account.token = token;
					account.sessionId = sessionId;
					account.region = region;
					account.language = language;
					// Returns early so the failure report below runs only when the status check
					// does not match.
					owner.resultHandler.handleResult(true, account, "");
					return;
				}
				// The error text comes from another field of the same body; the cast fixes the
				// static type of the null, which decides which handleResult signature the call
				// binds to.
				owner.resultHandler.handleResult(false, (Account) null,
					CommonUtils.getJsonValue(body, StringDecoder.decode("")));
			} catch (IOException e) {
				e.printStackTrace();
				owner.resultHandler.handleResult(false, (Account) null, e.getMessage());
			}
		} else {
			owner.resultHandler.handleResult(false, (Account) null,
				response.message());
		}
	}
	
	@Override
	public void onFailure(Call<ResponseBody> call, Throwable t) {
		owner.resultHandler.handleResult(false, (Account) null, t.getMessage());
	}
}
