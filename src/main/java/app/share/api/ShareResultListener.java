package app.share.api;

/**
 * 分享监听器标记接口
 */
public interface ShareResultListener {
}
