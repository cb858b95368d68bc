/*
 * Thin wrapper over an okhttp3 GET request; a URL okhttp cannot parse leaves no request, and its
 * call then fails.
 */
package netcall;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** A GET request. */
public final class HttpRequest {

    final String url;
    final Request request;

    HttpRequest(String url) {
        this.url = url;
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        request = httpUrl == null ? null : new Request.Builder().url(httpUrl).build();
    }

    /** Collects the URL. */
    public static final class Builder {

        private String url;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(url);
        }
    }
}
