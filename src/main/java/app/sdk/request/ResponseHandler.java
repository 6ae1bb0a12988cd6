/*
 * Turns a Retrofit reply into either a result or an error message on the holder's callback. A 2xx
 * reply has its body read as a string and a status field extracted from it. A matching status
 * sends the result field to the callback as a `SubmitRequest`. Any other status sends the message
 * field to `onError`. Non-2xx replies, read errors and transport failures all reach `onError`.
 */
package app.sdk.request;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.decode.StringDecoder;
import app.util.CommonUtils;

public class ResponseHandler implements Callback<ResponseBody> {
    public final ResultHolder holder;

    public ResponseHandler(ResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                // The body stream can be read only once, so the whole payload is kept in this
                // string for every field lookup.
                String payload = response.body().string();
                String statusCode = CommonUtils.getJsonValue(payload, StringDecoder.decode(""));
                if (StringDecoder.decode("").equals(statusCode)) {
                    String result = CommonUtils.getJsonValue(payload, StringDecoder.decode(""));
                    ((SubmitRequest) holder.callback).submit(result);
                } else {
                    String message = CommonUtils.getJsonValue(payload, StringDecoder.decode(""));
                    holder.callback.onError(message);
                }
            } catch (IOException e) {
                e.printStackTrace();
                holder.callback.onError(e.getMessage());
            }
        } else {
            holder.callback.onError(response.message());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        holder.callback.onError(t.getMessage());
    }
}
