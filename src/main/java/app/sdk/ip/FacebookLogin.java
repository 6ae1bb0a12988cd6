/*
 * Holds the WebCallbacks given at construction together with a Facebook CallbackManager field,
 * which starts out null.
 */
package app.sdk.ip;

import app.login.web.WebCallbacks;

import com.facebook.CallbackManager;

public class FacebookLogin {

    public WebCallbacks loginCallback;

    public CallbackManager callbackManager;

    public FacebookLogin(WebCallbacks loginCallback) {
        this.loginCallback = loginCallback;
    }
}
