/*
 * Card account form that reuses the login form's layout and empty-field check, takes a
 * CardResultListener and closes once a submission goes through.
 */
package homedialogs;

import android.content.Context;

import com.android.hi.tv.R;

import dialogs.PayLoginOpDialog;
import home.CardResultListener;

/**
 * Card account form opened from CrSelDialog: account and password; it closes once submitted.
 */
public class CardInputDialog extends PayLoginOpDialog {

    public CardInputDialog(Context context) {
        this(context, R.string.payd_cr_input, R.string.payd_account_hint);
    }

    protected CardInputDialog(Context context, int titleRes, int hintRes) {
        super(context, titleRes, hintRes);
    }

    public void setOnResultListener(CardResultListener listener) {
        regListener(listener);
    }

    @Override
    protected void submit() {
        super.submit();
        // super sets submitted only when both fields were filled, so an empty form stays open with
        // its toast.
        if (submitted) {
            dismiss();
        }
    }
}
