package homedialogs;

import android.app.Activity;
import android.view.View;

import com.android.hi.tv.R;

import dialogs.PayLoginOpDialog;
import home.CardResultListener;

/**
 * Card account form opened from CrSelDialog: account and password, closed once submitted.
 */
public class CardInputDialog extends PayLoginOpDialog {

    public CardInputDialog(Activity activity) {
        this(activity, R.string.payd_cr_input, R.string.payd_account_hint);
    }

    protected CardInputDialog(Activity activity, int titleRes, int hintRes) {
        super(activity, titleRes, hintRes);
    }

    public void setOnResultListener(CardResultListener listener) {
        regListener(listener);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (submitted) {
            dismiss();
        }
    }
}
