package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.hi.tv.R;
import com.linklib.data.UsrInfo;
import com.renbevia.MainActivity;

/**
 * Tells the account has expired, with the server's tips: pay by card, change user or exit.
 */
public class PayExpireTipsDialog extends Dialog implements View.OnClickListener {

    private final MainActivity activity;

    public PayExpireTipsDialog(MainActivity activity) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_expire_tips);
        ((TextView) findViewById(R.id.payd_msg)).setText(UsrInfo.Ins().getErrTips());
        findViewById(R.id.payd_pay).setOnClickListener(this);
        findViewById(R.id.payd_change).setOnClickListener(this);
        findViewById(R.id.payd_exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        activity.hidePayExpireTipsDialog();
        if (v.getId() == R.id.payd_pay) {
            activity.showPayInputCardDialog();
        } else if (v.getId() == R.id.payd_change) {
            activity.showPayLoginSelDialog();
        } else {
            activity.finish();
        }
    }
}
