/*
 * Holds the HomeFragment laid over the home screen. open adds its view over the activity's content
 * (state 1); close removes it (state 0) and gives focus back to the home rows.
 */
package fragments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.renbevia.MainActivity;

import home.HomeFragment;

public class FragmentStack {
    private static FragmentStack instance;

    /** 1 while a fragment is open, else 0. */
    public int state;
    private HomeFragment cur;

    public static FragmentStack ins() {
        if (instance == null) {
            instance = new FragmentStack();
        }
        return instance;
    }

    public HomeFragment curFragment() {
        return cur;
    }

    /** Replaces the open fragment, if any, with this one. */
    public void open(Activity activity, HomeFragment fragment) {
        remove();
        ViewGroup content = activity.findViewById(android.R.id.content);
        fragment.view = fragment.createView(activity);
        content.addView(fragment.view);
        fragment.view.requestFocus();
        cur = fragment;
        state = 1;
    }

    /** Focus goes to the top row once MainActivity has unlocked it. */
    public void close(MainActivity activity) {
        remove();
        state = 0;
        View topRv = MainActivity.getTopRv(activity);
        topRv.post(topRv::requestFocus);
    }

    private void remove() {
        if (cur != null) {
            ((ViewGroup) cur.view.getParent()).removeView(cur.view);
            cur.onClose();
            cur = null;
        }
    }
}
