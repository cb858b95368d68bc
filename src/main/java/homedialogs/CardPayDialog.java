package homedialogs;

import android.app.Activity;

import com.android.hi.tv.R;

/**
 * Recharge card form opened from CrSelDialog: card number and password.
 */
public class CardPayDialog extends CardInputDialog {

    public CardPayDialog(Activity activity) {
        super(activity, R.string.payd_cr_pay, R.string.payd_card_hint);
    }
}
