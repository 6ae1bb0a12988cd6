/*
 * Reads one value from a reply into a Header and reports it through the resultHandler of its
 * DeviceRegister. The reply's code must equal 9. Otherwise, and on a read, HTTP or network
 * failure, the handler gets a null Header and a message.
 */
package app.net.request;

import app.decode.StringDecoder;
import app.util.CommonUtils;

import app.model2.Header;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleValueCallback implements Callback<ResponseBody> {
	
	public final DeviceRegister owner;
	
	public SingleValueCallback(DeviceRegister register) {
		owner = register;
	}
	
	@Override
	public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
		if (response.isSuccessful()) {
			try {
			    String body = response.body().string();         //转换
				// A non-numeric code throws NumberFormatException, which the IOException catch
				// below does not handle.
				int code = Integer.valueOf(CommonUtils.getJsonValue(body, StringDecoder.decode("")));
				// For example, code 0 or 1000 fails here; only 9 goes on to build the Header.
				if (9 != code) {
					owner.resultHandler.handleResult(false, (Header) null,
						CommonUtils.getJsonValue(body, StringDecoder.decode("")));
					return;
				}
				final Header header = new Header();
				CommonUtils.getJsonValue(body, StringDecoder.decode(""));
				CommonUtils.getJsonValue(body, StringDecoder.decode(""));
				String value = CommonUtils.getJsonValue(body, StringDecoder.decode(""));
				header.value = value;
				// Success passes an empty message, and value is the only field set on the Header.
				owner.resultHandler.handleResult(true, header, "");
			} catch (IOException e) {
				e.printStackTrace();
				owner.resultHandler.handleResult(false, (Header) null, e.getMessage());
			}
		} else {
			owner.resultHandler.handleResult(false, (Header) null,
				response.message());
		}
	}
	
	@Override
	public void onFailure(Call<ResponseBody> call, Throwable t) {
		owner.resultHandler.handleResult(false, (Header) null, t.getMessage());
	}
}
