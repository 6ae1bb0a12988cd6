/*
 * A Runnable that passes a stored code and message to ResultListener.onError when it runs.
 * ResponseCallback posts it through the main-thread Handler, so the listener runs on the UI
 * thread.
 */
package app.net.callback;

public class ErrorTask implements Runnable {

    public final HttpClient.ResultListener listener;
    public final int code;
    public final String message;

    public ErrorTask(HttpClient client, HttpClient.ResultListener listener, int code, String message) {
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        listener.onError(code, message);
    }

}
