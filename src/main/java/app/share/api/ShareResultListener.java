/*
 * Receives a share-page request result: parsed data, or a failure message.
 */
package app.share.api;

import com.telsalin.sdk.model.SharePageBean;

/**
 * 分享监听器
 */
public interface ShareResultListener {

    void onSuccess(SharePageBean data);

    void onFailure(String message);
}
