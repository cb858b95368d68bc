/*
 * Stand-in for ijkplayer's native player (a device-level decoder, not rebuilt here): it decodes nothing.
 * prepareAsync checks on a thread that the source answers, then reports prepared or an error on the
 * main looper; start reports the end of buffering. The native library calls only record that they ran.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

public class IjkMediaPlayer implements IMediaPlayer {
    private static boolean librariesLoaded;
    private static String profile;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private boolean playing;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;

    public static void loadLibrariesOnce(Object libLoader) {
        librariesLoaded = true;
    }

    public static void native_profileBegin(String libName) {
        profile = libName;
    }

    public static void native_profileEnd() {
        profile = null;
    }

    @Override
    public void setDataSource(String path) {
        this.path = path;
    }

    @Override
    public String getDataSource() {
        return path;
    }

    @Override
    public void prepareAsync() {
        final String source = path;
        new Thread(() -> {
            boolean ok;
            try (InputStream in = new URL(source).openStream()) {
                ok = in.read() >= 0;
            } catch (Exception e) {
                ok = false;
            }
            final boolean answered = ok;
            handler.post(() -> {
                // Drops an answer whose source was replaced or released meanwhile, so a late reply
                // for an old URL fires no listener.
                if (!source.equals(path)) {
                    return;
                }
                if (answered && preparedListener != null) {
                    preparedListener.onPrepared(this);
                } else if (!answered && errorListener != null) {
                    // Always what 1 and extra 0, whatever failed; ijkplayer passes the native
                    // layer's codes.
                    errorListener.onError(this, 1, 0);
                }
            });
        }).start();
    }

    @Override
    public void start() {
        playing = true;
        if (infoListener != null) {
            infoListener.onInfo(this, MEDIA_INFO_BUFFERING_END, 0);
        }
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
        // Reports completion on stop; ijkplayer's stop fires no completion.
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    @Override
    public void release() {
        playing = false;
        path = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }
}
