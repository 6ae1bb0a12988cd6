/*
 * Integer codes for optional SDK functions: 0 marks no function, and the rest run 101–109 plus
 * 120.
 */
package com.quavedor.mediator.sdk;

/**
 * 功能类型
 */
public class XLFuncType {
    public static final int UNDEFIEND = 0;
    public static final int ENTER_BBS = 101;  // 进入论坛
    public static final int ENTER_PLATFORM = 102;  // 进入游戏中心
    public static final int SHOW_TOOLBAR = 103;  // 显示悬浮窗
    public static final int HIDE_TOOLBAR = 104;  // 隐藏悬浮窗
    public static final int REAL_NAME_REGISTER = 105;  // 实名注册
    public static final int ANTI_ADDICTION_QUERY = 106;  // 防沉迷查询
    public static final int SWITCH_ACCOUNT = 107;  // 切换账号
    public static final int SHARE = 108;
    public static final int CUSTOM = 109;
    /**
     * Codes 110–119 are left unassigned between CUSTOM and SPLASH.
     */
    public static final int SPLASH = 120; //闪屏功能
}
