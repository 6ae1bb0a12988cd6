package com.quavedor.mediator.sdk;

/**
 * The game role passed on login and pay.
 */
public class XLGameRoleInfo {
}
