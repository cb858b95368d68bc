package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.android.hi.tv.R;
import com.renbevia.MainActivity;

/**
 * Explains registration with a card; OK opens the registration form, back the login choices.
 */
public class PayRegTipsDialog extends Dialog implements View.OnClickListener {

    private final MainActivity activity;

    public PayRegTipsDialog(MainActivity activity) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_reg_tips);
        findViewById(R.id.payd_submit).setOnClickListener(this);
        findViewById(R.id.payd_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        activity.hidePayRegTipsDialog();
        if (v.getId() == R.id.payd_submit) {
            activity.showPayRegOpDialog();
        } else {
            activity.showPayLoginSelDialog();
        }
    }
}
