/*
 * okhttp interceptor that wraps the response body so each read reports the bytes read so far and
 * the content length to the DownloadProgressListener.
 */
package tools;

import java.io.IOException;

import home.DownloadProgressListener;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/** Reports download progress. */
public class ProgressInterceptor implements Interceptor {

    private final DownloadProgressListener listener;

    public ProgressInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // The response goes on with only its body swapped, so progress is reported as the caller
        // reads the body, not here.
        return response.newBuilder().body(new ProgressBody(response.body())).build();
    }

    /** The response body, counting what is read from it. */
    private final class ProgressBody extends ResponseBody {

        private final ResponseBody body;
        /**
         * Built on the first source() call and reused afterwards, so later calls do not restart
         * the running count.
         */
        private BufferedSource source;

        ProgressBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    // Running total of bytes read through this body.
                    long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        // At end of stream super.read returns -1, which is not added, but the
                        // listener still gets one more call with the final total: reads of 8192,
                        // 8192, 1000, then -1 report 8192, 16384, 17384, 17384.
                        if (n != -1) {
                            read += n;
                        }
                        // contentLength() is the wrapped body's length, which okhttp gives as -1
                        // when it is unknown.
                        listener.update(read, contentLength());
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
