/*
 * A screen FragmentStack lays over the home screen (the speech list, the player). It makes its
 * view, may take a later voice command, and is told when it closes.
 */
package home;

import android.app.Activity;
import android.view.View;

import com.voiceprj.datas.MeanParser;

public abstract class HomeFragment {
    public View view;

    public abstract View createView(Activity activity);

    /** A voice command that arrives while this fragment is on top; ignored by default. */
    public void handleMeanParser(MeanParser parser) {
    }

    /** Called after the view is removed. */
    public void onClose() {
    }
}
