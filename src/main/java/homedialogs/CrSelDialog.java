package homedialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.android.hi.tv.R;
import com.linklib.utils.Utils;
import com.renbevia.MainActivity;

/**
 * Card menu reached by the 1818 key code or the scroll bar: log in with a card account or
 * recharge a card, each through a MainHandler message.
 */
public class CrSelDialog extends Dialog implements View.OnClickListener {

    private final MainActivity activity;

    public CrSelDialog(MainActivity activity) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cr_sel);
        findViewById(R.id.payd_cr_input).setOnClickListener(this);
        findViewById(R.id.payd_cr_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        Utils.sendMsg(MainActivity.getHandler(activity), v.getId() == R.id.payd_cr_input
                ? MainActivity.MainHandler.MSG_SHOW_CARD_INPUT_DIALOG
                : MainActivity.MainHandler.MSG_SHOW_CARD_PAY_DIALOG);
    }
}
