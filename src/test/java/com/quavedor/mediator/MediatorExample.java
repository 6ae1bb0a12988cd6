/*
 * Demonstrates XLUser forwarding each game call to the plugin that PluginFactory holds.
 * PrintingPlugin is installed before XLUser.getInstance, then the game's calls are made one by
 * one. Each overridden method prints a line, so the output shows which calls reach the plugin and
 * in what order.
 */
package com.quavedor.mediator;

import com.quavedor.mediator.sdk.QUAVEDORAdapter;
import com.quavedor.mediator.sdk.XLGameRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Example (README): a channel hands XLUser its plugin; each call the game makes is printed as it reaches it. */
@RunWith(RobolectricTestRunner.class)
public class MediatorExample {

    /**
     * Overrides only some adapter methods; the others keep QUAVEDORAdapter's behaviour, which
     * showAccountCenter demonstrates.
     */
    static class PrintingPlugin extends QUAVEDORAdapter {
        @Override public void onInit() { System.out.println("plugin: init"); }
        @Override public void onLogin() { System.out.println("plugin: login"); }
        @Override public String appInfo() { System.out.println("plugin: appInfo"); return "demo channel"; }
        @Override public void loginRole(XLGameRoleInfo roleInfo, int gender) { System.out.println("plugin: loginRole gender=" + gender); }
        @Override public void postGiftCode(String giftCode) { System.out.println("plugin: postGiftCode " + giftCode); }
        @Override public void logout() { System.out.println("plugin: logout"); }
    }

    @Test
    public void run() {
        PluginFactory.getInstance().setPlugin(new PrintingPlugin());
        XLUser user = XLUser.getInstance();
        user.init();
        user.login();
        // The plugin's return value comes back through XLUser unchanged, here "demo channel".
        System.out.println("appInfo() returned " + user.appInfo());
        user.loginRole(new XLGameRoleInfo(), 1);
        user.postGiftCode("WELCOME");
        user.showAccountCenter();
        System.out.println("showAccountCenter(): not overridden, the adapter's default does nothing");
        user.logout();
    }
}
