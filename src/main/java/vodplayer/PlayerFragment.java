/*
 * Plays a video URL full screen over the home screen; while it is on top, search phrases are
 * ignored. Closing it stops the playback.
 */
package vodplayer;

import android.app.Activity;
import android.view.View;
import android.widget.VideoView;

import home.HomeFragment;

public class PlayerFragment extends HomeFragment {
    private final String url;
    private VideoView videoV;

    public PlayerFragment(String url) {
        this.url = url;
    }

    @Override
    public View createView(Activity activity) {
        videoV = new VideoView(activity);
        videoV.setVideoPath(url);
        videoV.start();
        return videoV;
    }

    @Override
    public void onClose() {
        videoV.stopPlayback();
    }
}
