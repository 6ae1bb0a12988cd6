/*
 * Checks how ShareResponseCallback turns a Retrofit reply into a call on its ShareResultListener.
 * A successful body becomes a SharePageBean passed to onSuccess. An error status or a transport
 * failure becomes a message passed to onFailure. Both listener methods append to one shared list,
 * so the entries keep the order of the callbacks.
 */
package app.share.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.share.api.ShareResultListener;

import com.telsalin.sdk.model.SharePageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ShareResponseCallbackTest {

    /**
     * Each test gets a new instance, so this list starts empty; it holds SharePageBean or String
     * entries in callback order.
     */
    private final List<Object> results = new ArrayList<>();

    private final ShareResponseCallback callback = new ShareResponseCallback(new ShareParams(), new ShareResultListener() {
        @Override
        public void onSuccess(SharePageBean data) {
            results.add(data);
        }

        @Override
        public void onFailure(String message) {
            results.add(message);
        }
    });

    /**
     * Wraps text as a JSON body, the form in which Retrofit hands a reply to the callback.
     */
    private static ResponseBody json(String text) {
        return ResponseBody.create(MediaType.parse("application/json"), text);
    }

    // The reply's keys are hidden strings, so no button status is read: each share is there with no status,
    // which ShareActivity shows as a hidden button.
    @Test
    public void successfulReplyGivesAPageWithAllThreeShares() {
        // The Call argument is null throughout these tests, so only the Response drives the
        // listener.
        callback.onResponse(null, Response.success(json("{\"status\":\"1\"}")));

        SharePageBean page = (SharePageBean) results.get(0);
        assertNull(page.getDiscord().status);
        assertNull(page.getFacebook().status);
        assertNull(page.getTwitter().status);
    }

    @Test
    public void refusedOrFailedRequestGivesItsMessage() {
        // Status 503 builds an error Response whose message() Retrofit fills in; the assertion
        // reads that back instead of fixing the text.
        Response<ResponseBody> refused = Response.error(503, json("{}"));
        callback.onResponse(null, refused);
        callback.onFailure(null, new IOException("timeout"));

        // Both messages appear in call order: the refused reply's message first, then the
        // exception's text "timeout".
        assertEquals("[" + refused.message() + ", timeout]", results.toString());
    }
}
