/*
 * Thin wrapper over an okhttp3 call: enqueue runs it in the background and reports to the
 * DownloadCallback; a request that could not be built fails at once.
 */
package netcall;

import java.io.IOException;

import okhttp3.Call;
import tools.DownloadCallback;

/** One queued HTTP call. */
public final class HttpCall {

    private final Call call;
    private final String url;

    HttpCall(Call call, String url) {
        this.call = call;
        this.url = url;
    }

    public void enqueue(DownloadCallback callback) {
        if (call == null) {
            callback.onFailure(null, new IOException("bad url: " + url));
        } else {
            call.enqueue(callback);
        }
    }
}
