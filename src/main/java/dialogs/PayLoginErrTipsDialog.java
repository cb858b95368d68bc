package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.hi.tv.R;
import com.renbevia.MainActivity;

/**
 * Shows the tips of a refused pay login (state -8): change user or exit.
 */
public class PayLoginErrTipsDialog extends Dialog implements View.OnClickListener {

    public String errTips;
    private final MainActivity activity;

    public PayLoginErrTipsDialog(MainActivity activity) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_login_err_tips);
        ((TextView) findViewById(R.id.payd_msg)).setText(errTips);
        findViewById(R.id.payd_change).setOnClickListener(this);
        findViewById(R.id.payd_exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        activity.hidePayLoginErrTipsDialog();
        if (v.getId() == R.id.payd_change) {
            activity.showPayLoginSelDialog();
        } else {
            activity.finish();
        }
    }
}
