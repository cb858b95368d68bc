package dialogs;

import android.app.Dialog;
import android.content.Context;

import com.android.hi.tv.R;

/**
 * Base of the pay and card dialogs: a layout in DialogTheme whose buttons, wired with on(), close
 * the dialog and then run their action.
 */
public class ButtonDialog extends Dialog {

    public ButtonDialog(Context context, int layout) {
        super(context, R.style.DialogTheme);
        setContentView(layout);
    }

    protected final void on(int id, Runnable action) {
        findViewById(id).setOnClickListener(v -> {
            dismiss();
            action.run();
        });
    }
}
