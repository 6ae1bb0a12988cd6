/*
 * Holds event-name constants as public static final strings. Each one is produced by
 * StringDecoder.decode once, when the class is first initialized, so every later read returns the
 * same decoded value without decoding again.
 */
package com.telsalin.sdk.event;

import app.decode.StringDecoder;

public class EventType {
    /**
     * The constants are decoded in declaration order during static initialization. An exception
     * from any decode call fails initialization of the whole class, leaving every constant
     * unusable.
     */
    public static final String PULL_VERSION = StringDecoder.decode("");
    public static final String START_CDN = StringDecoder.decode("");
    public static final String CDN_30 = StringDecoder.decode("");
    public static final String CDN_60 = StringDecoder.decode("");
    public static final String CDN_FINISH = StringDecoder.decode("");
    public static final String NOTNETWORK_CLICK = StringDecoder.decode("");
    public static final String PULL_GAMESHOW = StringDecoder.decode("");
    public static final String CLICK_OK = StringDecoder.decode("");
    public static final String LQSDKLOGIN = StringDecoder.decode("");
    public static final String START_GAME = StringDecoder.decode("");
    public static final String CLICK_FB = StringDecoder.decode("");
    public static final String CLICK_LOGIN = StringDecoder.decode("");
    public static final String CLICK_GUEST = StringDecoder.decode("");
    public static final String CLICK_PLATFORM = StringDecoder.decode("");
    public static final String CLICK_REGISTER = StringDecoder.decode("");
    public static final String PURCHASE = StringDecoder.decode("");
}
