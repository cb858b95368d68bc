/*
 * okhttp callback of a download: writes a successful response's body into the folder, under the
 * last segment of the URL, and tells the DownloadProgressListener that it ended and how.
 */
package tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import home.DownloadProgressListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Saves a download into a folder. */
public class DownloadCallback implements Callback {

    private final DownloadProgressListener listener;
    private final String folderPath;

    public DownloadCallback(DownloadProgressListener listener, String folderPath) {
        this.listener = listener;
        this.folderPath = folderPath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.finish(null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            listener.finish(null);
            return;
        }
        File dir = new File(folderPath);
        dir.mkdirs();
        File file = new File(dir, response.request().url().pathSegments().get(response.request().url().pathSize() - 1));
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            listener.finish(null);
            return;
        }
        listener.finish(file);
    }
}
