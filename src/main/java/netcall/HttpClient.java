/*
 * Thin wrapper over an okhttp3 client. A Builder copies a base client and takes extra
 * interceptors; newCall wraps okhttp's call for a request.
 */
package netcall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** HTTP client handing on to okhttp3. */
public final class HttpClient {

    final OkHttpClient client;

    public HttpClient(OkHttpClient client) {
        this.client = client;
    }

    /** A client like the builder's base, with its interceptors added. */
    public HttpClient(Builder builder) {
        OkHttpClient.Builder b = builder.base.client.newBuilder();
        for (Interceptor interceptor : builder.interceptors) {
            b.addInterceptor(interceptor);
        }
        client = b.build();
    }

    public HttpCall newCall(HttpRequest request) {
        return new HttpCall(request.request == null ? null : client.newCall(request.request), request.url);
    }

    /** Base client plus the interceptors to add. */
    public static final class Builder {

        final HttpClient base;
        public final List<Interceptor> interceptors = new ArrayList<>();

        public Builder(HttpClient base) {
            this.base = base;
        }
    }
}
