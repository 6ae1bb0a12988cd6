package com.quavedor.mediator.sdk.user;

/**
 * The user reported on a successful login.
 */
public class XLUserInfo {
}
