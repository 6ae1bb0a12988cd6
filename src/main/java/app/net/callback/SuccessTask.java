/*
 * A Runnable that, when run, passes a stored code, body string and header array to
 * ResultListener.onSuccess. ResponseCallback posts it on the main-thread Handler, and the client
 * argument is not kept.
 */
package app.net.callback;

public class SuccessTask implements Runnable {

    public final HttpClient.ResultListener listener;
    public final int code;
    public final String body;
    public final String[] headers;

    public SuccessTask(HttpClient client, HttpClient.ResultListener listener, int code, final String body, String[] headers) {
        this.listener = listener;
        this.code = code;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public void run() {
        listener.onSuccess(code, body, headers);
    }
}
