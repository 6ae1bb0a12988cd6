package app.net.callback;

import app.decode.StringDecoder;

import java.util.Map;

public class Request2 {

    public final Map<String, String> headers;
    public final Map<String, Object> params;
    public boolean enabled;
    public final int code;
    public final String url;

    public Request2(RequestBuilder mRequestBuilder) {
        headers = mRequestBuilder.headers;
        params = mRequestBuilder.params;
        enabled = mRequestBuilder.enabled;
        code = mRequestBuilder.code;
        url = mRequestBuilder.url;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + headers +
                StringDecoder.decode("") + params +
                StringDecoder.decode("") + null +
                StringDecoder.decode("") + code +
                StringDecoder.decode("") + url + "'}";
    }

    public static final class RequestBuilder {
        public Map<String, String> headers;
        public Map<String, Object> params;
        public int code;
        public boolean enabled;
        public String url;
    }
}
