/*
 * Feeds IpCallback Retrofit responses and failures directly, with a stub IpChecker and a listener
 * that both log into calls, so each test reads the exact sequence of calls made. A successful
 * response lacking the expected status and an HTTP 500 both end in onFailed with the response's
 * message. A network failure schedules one new checkIp on the main looper three seconds later,
 * with the same listener.
 */
package app.sdk.ip;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.telsalin.sdk.listener.IpListenner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class IpCallbackTest {

    private final List<String> calls = new ArrayList<>();

    private final IpListenner listener = new IpListenner() {
        @Override
        public void onSuccess(boolean isSuccess) {
            calls.add("success " + isSuccess);
        }

        @Override
        public void onFailed(String msg) {
            calls.add("failed " + msg);
        }
    };

    private final IpChecker checker = new IpChecker() {
        @Override
        public void checkIp(Context context, IpListenner ipListenner) {
            // Records whether the retry handed back the very listener given to IpCallback.
            calls.add("check " + (ipListenner == listener));
        }
    };

    private final IpCallback callback = new IpCallback(checker, listener, RuntimeEnvironment.getApplication());

    private static ResponseBody json(String text) {
        return ResponseBody.create(MediaType.parse("application/json"), text);
    }

    @Test
    public void answerWithoutTheExpectedStatusFailsWithTheResponseMessage() {
        // An empty JSON object has no status field, so even a successful HTTP response counts as a
        // failure.
        Response<ResponseBody> response = Response.success(json("{}"));
        callback.onResponse(null, response);

        assertEquals("[failed " + response.message() + "]", calls.toString());
    }

    @Test
    public void refusedResponseFailsWithTheResponseMessage() {
        Response<ResponseBody> response = Response.error(500, json("{}"));
        callback.onResponse(null, response);

        assertEquals("[failed " + response.message() + "]", calls.toString());
    }

    @Test
    public void failedRequestIsRetriedAfterThreeSeconds() {
        callback.onFailure(null, new IOException("timeout"));
        // Two seconds in, the retry has not run; one more second makes three and it fires.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, calls.size());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[check true]", calls.toString());
    }
}
