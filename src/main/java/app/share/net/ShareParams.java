package app.share.net;

import app.api.PayApi;

/**
 * 分享网络请求参数
 */
public class ShareParams {

    //请求接口对象
    public PayApi api;
}
