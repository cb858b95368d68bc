package homedialogs;

import android.content.Context;

import com.android.hi.tv.R;

/**
 * Recharge card form opened from CrSelDialog: card number and password.
 */
public class CardPayDialog extends CardInputDialog {

    public CardPayDialog(Context context) {
        super(context, R.string.payd_cr_pay, R.string.payd_card_hint);
    }
}
