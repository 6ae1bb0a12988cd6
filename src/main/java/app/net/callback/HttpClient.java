/*
 * Holds one OkHttp client and a main-thread Handler, and ResponseCallback uses that Handler to
 * deliver results to a ResultListener on the UI thread. The constructor builds the client with a
 * logger whose detail depends on logLevel and stores it in a static field. As a result, each new
 * HttpClient replaces the client that all instances share. appendParams and printRequest turn a
 * URL and a parameter map into a query string for logging.
 */
package app.net.callback;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.decode.StringDecoder;

import com.telsalin.sdk.app.SPApp;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClient {

    public Handler mainHandler;
    public volatile static HttpClient instance;
    public static OkHttpClient client;

    public HttpClient() {
        systemTrustManager();
        // 打印请求数据
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Full bodies are asked for, but logLevel lowers that to NONE unless the app is
        // debuggable.
        logging.setLevel(logLevel(HttpLoggingInterceptor.Level.BODY));
        // A connection may take up to 20 s to open, and each read or write may wait at most 10 s
        // before the call fails.
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addNetworkInterceptor(logging)
                .build();
        // The Handler is bound to the main looper, so posted tasks run on the UI thread whichever
        // thread posts them.
        mainHandler = new Handler(Looper.getMainLooper());
    }


    // 附加url后面的参数
    public static String appendParams(String url, Map<String, String> params) {
        params.entrySet();

        // params must be non-null. The decoded prefix is appended only when the URL does not
        // already contain the decoded marker string, so a URL that already has it does not get it
        // a second time.
        StringBuilder stringBuilder = new StringBuilder(url);
        if (!url.contains(StringDecoder.decode(""))) {
            stringBuilder.append(StringDecoder.decode(""));
        }
        if (params.size() > 0) {
            // i counts the pairs already written, so the pair separator goes only between pairs:
            // with two entries it is appended once, before the second. Pairs follow the map's key
            // iteration order, and an empty map leaves only the URL and any prefix.
            int i = 0;
            for (String key : params.keySet()) {
                if (i != 0) {
                    stringBuilder.append(StringDecoder.decode(""));
                }
                stringBuilder.append(key).append(StringDecoder.decode("")).append(params.get(key));
                i++;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Request and response bodies and headers carry tokens, so only a debuggable build logs them.
     */
    public static HttpLoggingInterceptor.Level logLevel(HttpLoggingInterceptor.Level level) {
        // FLAG_DEBUGGABLE reflects the manifest's debuggable attribute. Reading it needs the SPApp
        // application instance to exist when this is called.
        boolean debuggable = (SPApp.getApplicationInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable ? level : HttpLoggingInterceptor.Level.NONE;
    }

    public static void printRequest(String url, Map<String, String> params) {
        Log.d(HttpClient.class.getSimpleName(), appendParams(url, params));
    }

    /**
     * Fetches the platform's default trust manager; initialising the factory with a null KeyStore
     * makes it use the system's trusted CA store. Any result other than exactly one
     * X509TrustManager raises an IllegalStateException that lists what was found, and a
     * GeneralSecurityException is turned into an AssertionError.
     */
    public final X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException(StringDecoder.decode("") + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (GeneralSecurityException e) {
            throw new AssertionError();
        }
    }

    /**
     * ResponseCallback delivers these calls on the main thread through ErrorTask and SuccessTask.
     * The code it passes is the one stored on the request, not the HTTP status.
     */
    public interface ResultListener {
        void onSuccess(int code, String result, String ...headers);

        void onError(int code, String message);
    }
}
