/*
 * Holds one shared set of SDK callbacks (login, pay and share listeners) that callers register
 * through the setters and read back later. ShareActivity reads its share listener from here.
 */
package com.telsalin.sdk.listener;

public class ListenerManage {

    private static ListenerManage sListenerManage;

    private ISDKLoginListener mILoginListener;

    private IPayListener mIPayListener;

    private ShareListener shareListener;

    /**
     * Creates the single instance on the first call and returns that same object afterwards, so a
     * listener set through one reference is the one every later getInstance caller sees.
     */
    public static ListenerManage getInstance() {

        if (sListenerManage == null) {
            sListenerManage = new ListenerManage();
        }
        return sListenerManage;
    }

    public ISDKLoginListener getILoginListener() {
        return mILoginListener;
    }

    public IPayListener getIPayListener() {
        return mIPayListener;
    }

    public ShareListener getShareListener() { return shareListener; }

    public void setILoginListener(ISDKLoginListener mILoginListener) {
        this.mILoginListener = mILoginListener;
    }

    public void setIPayListener(IPayListener mIPayListener) {
        this.mIPayListener = mIPayListener;
    }

    public void setShareListener(ShareListener shareListener){this.shareListener = shareListener;}
    
}
