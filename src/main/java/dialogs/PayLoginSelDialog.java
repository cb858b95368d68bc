package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.android.hi.tv.R;
import com.renbevia.MainActivity;

/**
 * Choice of how to log in: account form, QR login page or registration with a card.
 */
public class PayLoginSelDialog extends Dialog implements View.OnClickListener {

    private final MainActivity activity;

    public PayLoginSelDialog(MainActivity activity) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_login_sel);
        findViewById(R.id.payd_sel_account).setOnClickListener(this);
        findViewById(R.id.payd_sel_qr).setOnClickListener(this);
        findViewById(R.id.payd_sel_reg).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        activity.hidePayLoginSelDialog();
        if (v.getId() == R.id.payd_sel_account) {
            activity.showPayLoginOpDialog();
        } else if (v.getId() == R.id.payd_sel_qr) {
            activity.showPayLoginQRCodeDialog();
        } else {
            activity.showPayRegTipsDialog();
        }
    }
}
