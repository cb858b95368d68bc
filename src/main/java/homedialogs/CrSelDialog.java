package homedialogs;

import android.os.Handler;

import com.android.hi.tv.R;
import com.linklib.utils.Utils;
import com.renbevia.MainActivity;
import com.renbevia.MainActivity.MainHandler;

import dialogs.ButtonDialog;

/**
 * Card menu reached by the 1818 key code or the scroll bar: log in with a card account or recharge
 * a card, each opened through a MainHandler message.
 */
public class CrSelDialog extends ButtonDialog {

    public CrSelDialog(MainActivity activity) {
        super(activity, R.layout.dialog_cr_sel);
        Handler handler = MainActivity.getHandler(activity);
        on(R.id.payd_cr_input, () -> Utils.sendMsg(handler, MainHandler.MSG_SHOW_CARD_INPUT_DIALOG));
        on(R.id.payd_cr_pay, () -> Utils.sendMsg(handler, MainHandler.MSG_SHOW_CARD_PAY_DIALOG));
    }
}
