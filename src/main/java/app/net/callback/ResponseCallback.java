/*
 * Adapts an OkHttp Callback to HttpClient.ResultListener by wrapping each outcome in an ErrorTask
 * or a SuccessTask and posting it through the owner's main-thread Handler, so the listener runs on
 * the UI thread. The code passed on always comes from the HttpRequest, whatever the HTTP status.
 * When the listener is null, results are dropped.
 */
package app.net.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResponseCallback implements Callback {

    public final HttpClient owner;
    public final HttpClient.ResultListener listener;
    public final HttpRequest request;

    public ResponseCallback(HttpClient client, HttpClient.ResultListener listener, HttpRequest request) {
        owner = client;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        e.printStackTrace();
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String message = e.getMessage();
                int code = request.code;
                if (listener != null) {
                    owner.mainHandler.post(new ErrorTask(owner, listener, code, message));
                }
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // For a non-2xx status the HTTP reason phrase becomes the message, and the response is
        // closed because its body is never read.
        if (!response.isSuccessful()) {
            owner.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    String message = response.message();
                    int code = request.code;
                    if (listener != null) {
                        owner.mainHandler.post(new ErrorTask(owner, listener, code, message));
                    }
                }
            });
            response.close();
            throw new IOException("" + response);
        }
        response.networkResponse().request().headers();

        // string() reads the whole body on OkHttp's background thread and closes it. For that
        // reason it is read here, before posting, and only once.
        final String body = response.body().string();
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int code = request.code;
                String[] headers = new String[0];
                if (listener != null) {
                    owner.mainHandler.post(new SuccessTask(owner, listener, code, body, headers));
                }
            }
        });

    }

}
