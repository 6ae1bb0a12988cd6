/*
 * Request description copied field by field from a RequestBuilder; the maps are shared by
 * reference, so changing a builder's map after construction also changes the request's.
 */
package app.net.callback;

import app.decode.StringDecoder;

import java.util.Map;

public class HttpRequest {

    public final Map<String, String> headers;
    public final Map<String, Object> params;
    public boolean enabled;
    public final int code;
    public final String url;

    public HttpRequest(RequestBuilder builder) {
        headers = builder.headers;
        params = builder.params;
        enabled = builder.enabled;
        code = builder.code;
        url = builder.url;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + headers +
                StringDecoder.decode("") + params +
                StringDecoder.decode("") + null +
                StringDecoder.decode("") + code +
                StringDecoder.decode("") + url + "'}";
    }

    /**
     * Mutable holder with public fields; anything left unset keeps Java defaults, so null maps,
     * code 0 and enabled false.
     */
    public static final class RequestBuilder {
        public Map<String, String> headers;
        public Map<String, Object> params;
        public int code;
        public boolean enabled;
        public String url;
    }
}
