package app.pay.listener;

/**
 * 空的标记接口
 */
public interface PayListenerMarker {
}
