package com.quavedor.mediator.sdk;

/**
 * The order passed on pay.
 */
public class XLOrderInfo {
}
