/*
 * Builds HttpClient twice, before and after setting FLAG_DEBUGGABLE on the Robolectric
 * application. Each time it reads the level of the first network interceptor on the static client.
 */
package app.net.callback;

import static org.junit.Assert.assertEquals;

import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.logging.HttpLoggingInterceptor;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private static HttpLoggingInterceptor.Level logged() {
        // Each construction replaces the static HttpClient.client, so the level read reflects the
        // flag at that moment.
        new HttpClient();
        return ((HttpLoggingInterceptor) HttpClient.client.networkInterceptors().get(0)).getLevel();
    }

    // Bodies carry tokens: a release build logs none, a debuggable one logs them.
    @Test
    public void onlyADebuggableBuildLogsBodies() {
        assertEquals(HttpLoggingInterceptor.Level.NONE, logged());

        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertEquals(HttpLoggingInterceptor.Level.BODY, logged());
    }
}
