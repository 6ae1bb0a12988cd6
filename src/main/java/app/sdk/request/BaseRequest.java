/*
 * Base for requests made from an Activity, holding a main-thread Handler, a non-cancelable
 * progress dialog and an optional result listener. post turns a request's header map into a form
 * body and sends it through the shared OkHttp client. It wraps the caller's listener so the dialog
 * is hidden and the message logged before the caller hears back. verifyResponse and handleResponse
 * compare a status field of the JSON reply with the expected code and show a toast on mismatch.
 */
package app.sdk.request;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.telsalin.sdk.app.SPApp;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import app.decode.StringDecoder;
import app.net.callback.ErrorTask;
import app.net.callback.HttpClient;
import app.net.callback.HttpRequest;
import app.net.callback.ResponseCallback;
import app.util.CommonUtils;

public abstract class BaseRequest {
    /**
     * Bound to the main looper, so dialog tasks posted from network callbacks run on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    private static final String TAG = StringDecoder.decode("");
    public Activity activity;
    public ProgressDialog progressDialog;
    public ResultHolder resultHolder;
    public OnResultListener callback;

    public BaseRequest(Activity activity) {
        this.activity = activity;
        // The dialog is created in the constructor, so the Activity must be able to host one.
        initDialog();
    }

    public void post(HttpRequest req, final HttpClient.ResultListener listener) {
        // The dialog is shown only when the request's enabled flag is set, and the show is posted
        // rather than run inline.
        if (req.enabled) {
            handler.post(new ShowDialogTask(this));
        }

        // lazily created shared client
        HttpClient httpClient;
        // Locking on the class means concurrent first calls create only one instance.
        synchronized (HttpClient.class) {
            if (HttpClient.instance == null) {
                HttpClient.instance = new HttpClient();
            }
            httpClient = HttpClient.instance;
        }
        // The success path posts the hide task whatever the enabled flag, the error path only when
        // it is set; both then forward unchanged to the caller's listener.
        HttpClient.ResultListener inner = new HttpClient.ResultListener() {
            @Override
            public void onSuccess(int key, String msg, String... params) {
                Log.e(TAG, StringDecoder.decode("") + msg);
                handler.post(new HideDialogTask(BaseRequest.this));
                listener.onSuccess(key, msg, params);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, StringDecoder.decode("") + msg);
                if (req.enabled) {
                    handler.post(new HideDialogTask(BaseRequest.this));
                }
                listener.onError(code, msg);
            }
        };

        Map<String, String> headers = req.headers;
        if (headers == null) {
            headers = new HashMap<>();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Null values are sent as empty strings, so an entry name→null becomes name= in the
            // body.
            formBuilder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        FormBody body = formBuilder.build();
        try {
            Request request = new Request.Builder().url(req.url).post(body).build();
            HttpClient.printRequest(req.url, headers);
            // The call runs asynchronously; ResponseCallback gets the shared client, the wrapping
            // listener and the request.
            HttpClient.client.newCall(request).enqueue(new ResponseCallback(httpClient, inner, req));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            String message = e.getMessage();
            int code = req.code;
            httpClient.mainHandler.post(new ErrorTask(httpClient, inner, code, message));
        }
    }

    public void initDialog() {
        progressDialog = new ProgressDialog(this.activity);
        progressDialog.setCancelable(false);
    }

    public interface ResultHolder<T> {

    }

    public interface OnResultListener<T> {
        void onResult(T t);
    }

    /**
     * Returns true when the reply's status field equals statusCode; otherwise shows the reply as a
     * toast and returns false.
     */
    public boolean verifyResponse(String response, String statusCode) {
        String code = CommonUtils.getJsonValue(response, StringDecoder.decode(""));
        if (statusCode.equals(code)) {
            String result = null;
            try {
                JSONObject obj = new JSONObject(response);
                result = obj.get(StringDecoder.decode("")).toString();
            } catch (JSONException e) {
            }
            if (!TextUtils.isEmpty(result)) {

            }

            return true;
        } else {
            showToast(response);
        }

        return false;
    }

    /**
     * Same status check as verifyResponse, but on a match hands the whole raw response string to
     * callback instead of returning a result.
     */
    public void handleResponse(String response, String statusCode) {
        String code = CommonUtils.getJsonValue(response, StringDecoder.decode(""));
        if (statusCode.equals(code)) {
            String result = null;
            try {
                JSONObject obj = new JSONObject(response);
                result = obj.get(StringDecoder.decode("")).toString();
            } catch (JSONException e) {

            }

            if (!TextUtils.isEmpty(result)) {

            }

            if (callback != null) {
                callback.onResult(response);
            }
        } else {
            showToast(response);
        }
    }


    /**
     * Uses the application context, so it does not depend on the Activity. A non-empty message
     * field is shown when the reply parses; otherwise the raw reply is, e.g. a plain-text body Bad
     * gateway fails JSON parsing and appears as is.
     */
    public final void showToast(String response) {
        String tip = null;
        try {
            JSONObject obj = new JSONObject(response);
            tip = obj.get(StringDecoder.decode("")).toString();
        } catch (JSONException e) {
        }

        Toast toast = null;
        if (!TextUtils.isEmpty(tip)) {
            toast = Toast.makeText(SPApp.getApplicationInstance().getApplicationContext(),
                    tip.toString(), Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(SPApp.getApplicationInstance().getApplicationContext(),
                    response, Toast.LENGTH_SHORT);
        }

        toast.show();
    }
}
