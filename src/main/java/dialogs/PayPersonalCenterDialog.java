package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.hi.tv.R;
import com.linklib.data.UsrInfo;
import com.renbevia.MainActivity;

/**
 * Personal center behind the home pay button: the user id and expiry, recharge by card or
 * change user.
 */
public class PayPersonalCenterDialog extends Dialog implements View.OnClickListener {

    private final MainActivity activity;

    public PayPersonalCenterDialog(MainActivity activity) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_personal_center);
        UsrInfo info = UsrInfo.Ins();
        ((TextView) findViewById(R.id.payd_msg)).setText(
                activity.getString(R.string.usr_info_fmt, info.getUsrID(), info.getExpire()));
        findViewById(R.id.payd_pay).setOnClickListener(this);
        findViewById(R.id.payd_change).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        activity.hidePayPersonalCenterDialog();
        if (v.getId() == R.id.payd_pay) {
            activity.showPayInputCardDialog();
        } else {
            activity.showPayLoginSelDialog();
        }
    }
}
