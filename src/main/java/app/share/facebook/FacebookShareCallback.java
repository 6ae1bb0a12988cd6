/*
 * Passes the three outcomes of a Facebook share to the ShareActivity's ShareListener, then closes
 * the activity. Each callback reads the listener fresh, skips it when null, and finishes the
 * activity in every case.
 */
package app.share.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.telsalin.sdk.listener.ShareListener;
import com.telsalin.sdk.share.ui.ShareActivity;

/**
 * Implements the raw FacebookCallback type, so onSuccess receives an untyped Object, which is not
 * read.
 */
public class FacebookShareCallback implements FacebookCallback {

    public final ShareActivity activity;

    public FacebookShareCallback(ShareActivity activity) {
        this.activity = activity;
    }

    /**
     * 分享操作，取消分享按钮，回调结果
     */
    @Override
    public void onCancel() {
        ShareListener shareListener = activity.shareListener;
        if (shareListener != null)
            shareListener.onCancel();
        activity.finish();
    }

    /**
     * 分享操作，抛出异常，绑定监听器处理
     *
     * @param e FacebookException
     */
    @Override
    public void onError(FacebookException e) {
        ShareListener shareListener = activity.shareListener;
        if (shareListener != null)
            shareListener.onError(e == null ? "" : e.toString());
        activity.finish();
    }

    /**
     * 分享成功状态，回调结果至用户
     *
     * @param result 分享结果
     */
    @Override
    public void onSuccess(Object result) {
        ShareListener shareListener = activity.shareListener;
        if (shareListener != null)
            shareListener.onSuccess();
        activity.finish();
    }
}
