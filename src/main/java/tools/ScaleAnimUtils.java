package tools;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * One scale animator shared by the home tiles: a focused tile grows to the focus scale and shrinks
 * back to the normal scale when it loses focus.
 */
public class ScaleAnimUtils {
    public float focusScaleX = 1.1f;
    public float focusScaleY = 1.1f;
    public float normalScaleX = 1f;
    public float normalScaleY = 1f;
    public final PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f);
    public final PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f);
    public final ObjectAnimator animator = new ObjectAnimator();

    public ScaleAnimUtils() {
        animator.setDuration(200);
    }
}
