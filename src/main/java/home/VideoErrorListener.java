/*
 * Error listener of the home preview player: stops the failed playback and asks for the same URL
 * again after a pause with a delayed MSG_PLAY_VIDEO, which the info listener cancels once the
 * player reports anything again.
 */
package home;

import android.os.Handler;

import com.renbevia.MainActivity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** Retries the preview after a player error. */
public class VideoErrorListener implements IMediaPlayer.OnErrorListener {

    private static final long RETRY_MS = 10000L;
    private final MainActivity activity;
    private final int code;

    public VideoErrorListener(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        String url = mp.getDataSource();
        MainActivity.pauseVideo(activity);
        Handler handler = MainActivity.getHandler(activity);
        if (code == 0 && handler != null) {
            handler.sendMessageDelayed(handler.obtainMessage(MainActivity.MainHandler.MSG_PLAY_VIDEO, url), RETRY_MS);
        }
        return true;
    }
}
