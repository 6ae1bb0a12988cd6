/*
 * Result callback with one overload per result type; the compiler picks the overload from the
 * second argument's static type, so a bare null argument is ambiguous.
 */
package app.pay.listener;

import app.model2.Account;
import app.model2.Header;
import app.model2.OrderResponse;

import java.io.File;

/**
 * 结果回调接口，每个回调带有成功标记、结果对象和信息
 */
public interface PayResultHandler {

    void handleResult(boolean success, Header header, String msg);

    void handleResult(boolean success, Account account, String msg);

    void handleResult(boolean success, OrderResponse order, String msg);

    void handleResult(boolean success, File file, String msg);
}
