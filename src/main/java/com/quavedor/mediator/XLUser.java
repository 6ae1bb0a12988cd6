/*
 * Process-wide entry point for account actions: the single instance fetches a plugin from
 * PluginFactory when it is first built and forwards each call to it. Every method checks that
 * plugin for null first, so without a plugin the calls do nothing and appInfo returns null.
 */
package com.quavedor.mediator;

import android.util.Log;

import com.quavedor.mediator.sdk.XLGameRoleInfo;

public class XLUser {

    private static XLUser instance;
    /**
     * Assigned only in the constructor and never reassigned, so the plugin an instance uses is
     * fixed from the moment getInstance first builds it.
     */
    private ISDK userPlugin;

    private XLUser() {
        userPlugin = PluginFactory.getInstance().getPlugin();
    }

    public void init() {
        if (userPlugin != null) {
            userPlugin.onInit();
        }
    }

    /**
     * Built lazily on the first call; each later call returns that same instance.
     */
    public static XLUser getInstance() {
        if (instance == null) {
            instance = new XLUser();
        }
        return instance;
    }

    /**
     * 登录游戏
     */
    public void login() {
        if (userPlugin != null) {
            // Logs at error level under a fixed tag before every forwarded login.
            Log.e("xiaopan", "login: user login");
            userPlugin.onLogin();
        }
    }

    /**
     * Null both when no plugin exists and when the plugin itself returns null, as the adapter's
     * default does.
     */
    public String appInfo() {
        if (userPlugin == null) {
            return null;
        }
        return userPlugin.appInfo();
    }

    public void showdialog() {
        if (userPlugin != null) {
            userPlugin.showdialog();
        }
    }

    /**
     * 登录角色
     */
    public void loginRole(XLGameRoleInfo roleInfo, int gender) {
        // roleInfo and gender go to the plugin untouched.
        if (userPlugin != null) {
            userPlugin.loginRole(roleInfo, gender);
        }
    }

    /**
     * 创建角色
     */
    public void createRole() {
        if (userPlugin != null) {
            userPlugin.onCreateRole();
        }
    }

    /**
     * 切换账号
     */
    public void switchLogin() {
        if (userPlugin != null) {
            userPlugin.onSwitchLogin();
        }
    }

    /**
     * 显示账户中心
     */
    public void showAccountCenter() {
        if (userPlugin != null) {
            // The plugin returns a boolean here, which this void method drops.
            userPlugin.showAccountCenter();
        }
    }

    /**
     * 渠道第三方Activity
     * @param action 渠道对应的Activity名称
     */
    public void showThirdActivity(String action) {
        if (userPlugin != null) {
            userPlugin.showThirdActivity(action);
        }
    }

    /**
     * 支持开启对应Action的Activity （活动页面）
     * @param action 游戏中自定义的该样活动的名称
     */
    public void openActivity(String action) {
        if (userPlugin != null) {
            userPlugin.openActivity(action);
        }
    }

    /**
     * 注销
     */
    public void logout() {
        if (userPlugin != null) {
            userPlugin.logout();
        }
    }

    /**
     * 在该接口中提交额外的数据，数据对象为XLUserExtraData
     */
    public void submitExtraData(XLUserExtraData extraData) {
        if (userPlugin != null) {
            userPlugin.submitExtraData(extraData);
        }
    }

    /**
     * 游戏退出
     */
    public void exit() {
        if (userPlugin != null) {
            userPlugin.onExit();
        }
    }

    /**
     * 提交兑换码
     */
    public void postGiftCode(String code) {
        if (userPlugin != null) {
            userPlugin.postGiftCode(code);
        }
    }

}
