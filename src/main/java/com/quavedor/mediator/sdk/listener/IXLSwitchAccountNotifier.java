/*
 * Adds nothing, so a switch-account listener receives the same four login callbacks.
 */
package com.quavedor.mediator.sdk.listener;

public interface IXLSwitchAccountNotifier extends IXLLoginNotifier {
}
