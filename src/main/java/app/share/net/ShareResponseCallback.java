/*
 * Turns the HTTP response of a share-page request into a SharePageBean and reports it to a
 * ShareResultListener. On a 2xx response the body is read as a string, top-level values are pulled
 * out by key, and the Twitter, Discord and Facebook sub-objects are each read for a URL and a
 * status. A status check can turn the reply into a failure, and a non-2xx code, a thrown exception
 * or a failed request also end in onFailure.
 */
package app.share.net;

import android.text.TextUtils;
import android.util.Log;

import app.util.CommonUtils;
import app.decode.StringDecoder;
import app.share.api.ShareResultListener;
import com.telsalin.sdk.model.SharePageBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分享数据处理器
 * 绑定结果监听器{@link ShareResultListener}
 */
public class ShareResponseCallback implements Callback<ResponseBody> {

    public final ShareResultListener listener;

    /**
     * Only the listener is kept; the ShareParams argument is not read here.
     */
    public ShareResponseCallback(ShareParams shareParams, ShareResultListener resultHandler) {
        this.listener = resultHandler;
    }

    /**
     * 请求成功回调
     *
     * @param call     请求信息
     * @param response 返回值
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // isSuccessful is true for codes 200 to 299; any other code goes to the else branch.
        if (response.isSuccessful()) {
            try {
                // string() consumes the body, so it can be read only once; a null body throws here
                // and lands in the catch below.
                String result = response.body().string();
                //从返回数据中逐项取值
                String twitterJson=CommonUtils.getJsonValue(result, StringDecoder.decode(""));
                String discordJson=CommonUtils.getJsonValue(result, StringDecoder.decode(""));
                String facebookJson=CommonUtils.getJsonValue(result, StringDecoder.decode(""));
                String status=CommonUtils.getJsonValue(result, StringDecoder.decode(""));
                String httpUrl=CommonUtils.getJsonValue(result, StringDecoder.decode(""));
                // These nested lookups read the sub-object strings fetched above, so they depend
                // on those first five lookups.
                String twitterUrl=CommonUtils.getJsonValue(twitterJson, StringDecoder.decode(""));
                String twitterStatus=CommonUtils.getJsonValue(twitterJson, StringDecoder.decode(""));
                String discordUrl=CommonUtils.getJsonValue(discordJson, StringDecoder.decode(""));
                String discordStatus=CommonUtils.getJsonValue(discordJson, StringDecoder.decode(""));
                String facebookUrl=CommonUtils.getJsonValue(facebookJson, StringDecoder.decode(""));
                String facebookStatus=CommonUtils.getJsonValue(facebookJson, StringDecoder.decode(""));
                // Each platform object is filled from whatever the lookups returned, with no check
                // on the values.
                SharePageBean.TwitterShare twitterShare=new SharePageBean.TwitterShare();
                twitterShare.url = twitterUrl;
                twitterShare.status = twitterStatus;
                SharePageBean.DiscordShare discordShare=new SharePageBean.DiscordShare();
                discordShare.url = discordUrl;
                discordShare.status = discordStatus;
                SharePageBean.FacebookShare facebookShare=new SharePageBean.FacebookShare();
                facebookShare.url = facebookUrl;
                facebookShare.status = facebookStatus;
                SharePageBean sharePageBean=new SharePageBean();
                sharePageBean.setTwitter(twitterShare);
                sharePageBean.setDiscord(discordShare);
                sharePageBean.setFacebook(facebookShare);
                Log.e(StringDecoder.decode(""), StringDecoder.decode("")+result);
                Log.e(StringDecoder.decode(""), StringDecoder.decode("")+sharePageBean.toString());
                // Failure needs all three: a non-empty status, a non-empty URL, and the status
                // equal to a decoded constant; the URL, not a message text, is then handed to
                // onFailure, otherwise the built bean goes to onSuccess.
                if (!TextUtils.isEmpty(status) && !TextUtils.isEmpty(httpUrl) && StringDecoder.decode("").equals(status)) {

                    listener.onFailure(httpUrl);
                    return;
                }
                listener.onSuccess(sharePageBean);

            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(StringDecoder.decode(""), "" + ex.getMessage());
                listener.onFailure(ex.getMessage());
            }
        } else {
            // For non-2xx codes the HTTP reason phrase is logged and passed on as the failure
            // message.
            Log.e(StringDecoder.decode(""), response.message());
            listener.onFailure(response.message());
        }
    }

    /**
     * 请求失败回调信息
     *
     * @param call      请求信息
     * @param throwable 响应内容
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        // Called by Retrofit when the request itself fails, such as on a network error; the
        // throwable's message, which may be null, is passed through unchanged.
        listener.onFailure(throwable.getMessage());
    }
}
