package com.quavedor.mediator;

/**
 * Extra data the game submits through XLUser.submitExtraData.
 */
public class XLUserExtraData {
}
