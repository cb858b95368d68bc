/* Login at start, the expired alert, the pay and card dialogs, the 1818 code, paid login and heartbeat. */
package com.renbevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.android.hi.tv.R;
import com.linklib.data.UsrInfo;

import acter.ExActer;
import dialogs.PayInputCardDialog;
import dialogs.PayLoginOpDialog;
import homedialogs.CrSelDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import standin.StandInServer;

/**
 * Each test starts from a released UsrInfo and no ExActer, and restores the static timing and paid
 * flag afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void fresh() {
        UsrInfo.Ins().release();
        // Clearing the static instance makes ExActer.Ins() build a new one, so no login state
        // carries over between tests.
        ExActer.instance = null;
    }

    @After
    public void reset() {
        ExActer.Ins().stopLogin();
        StandInServer.paid = false;
        // heartMs is static; the paid test lowers it, and this puts it back to the 60-second
        // value.
        ExActer.heartMs = 60000L;
    }

    /**
     * Waits for an AlertDialog that is neither old nor a ProgressDialog. ProgressDialog is itself
     * an AlertDialog, so the login progress would otherwise match.
     */
    private static AlertDialog alertAfter(Dialog old) throws Exception {
        assertTrue(Home.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != old
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static boolean noProgressLeft() throws Exception {
        // True once no ProgressDialog that was shown is still showing.
        return Home.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    private static <T extends Dialog> T shown(Class<T> type) throws Exception {
        assertTrue(Home.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing()));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /**
     * Types both fields and presses submit.
     */
    private static void fill(PayLoginOpDialog d, String account, String password) {
        d.accountV.setText(account);
        d.passwordV.setText(password);
        d.findViewById(R.id.payd_submit).performClick();
    }

    /**
     * The request file the app writes for a call named name, such as login or heart, prefixed with
     * the config name.
     */
    private static File req(MainActivity act, String name) {
        return new File(act.getFilesDir(), UsrInfo.Ins().getConfName() + "_ser_req_" + name + ".json");
    }

    @Test
    public void unpaidStartExpiredAlertAndCardForm() throws Exception {
        MainActivity act = Home.launch().get();
        // A ProgressDialog is shown while the start-up login runs.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
        AlertDialog alert = alertAfter(null);
        assertTrue(shadowOf(alert).getMessage().toString().contains("has expired. Recharge") && noProgressLeft());
        Button pay = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(act.getString(R.string.pay_kind), pay.getText().toString());
        pay.performClick();
        PayInputCardDialog card = shown(PayInputCardDialog.class);
        File login = req(act, "login");
        // Deleting the login file lets the next steps tell whether a submit sent a new login
        // request.
        assertTrue(login.delete());
        fill(card, "1234", "");
        // get() on an empty task returns only once singleExecutor reaches it. Only then is the
        // toast and the missing request file checked.
        ExActer.Ins().singleExecutor.submit(() -> { }).get();
        assertEquals("Please fill in both fields", ShadowToast.getTextOfLatestToast());
        // With an empty password, the form shows a toast, sends no login and stays unsubmitted.
        assertFalse(login.exists() || card.submitted);
        fill(card, "1234", "9");
        alert = alertAfter(alert);
        // With both fields filled, a login is sent, and the new expired alert names account 1234
        // with the -tv suffix.
        assertTrue(login.exists() && shadowOf(alert).getMessage().toString().contains("1234-tv has expired"));
    }

    @Test
    public void paidUsrInfoHeartCardMenuChangeUserRefusedCard() throws Exception {
        StandInServer.paid = true;
        // A 50 ms heartbeat lets the deleted heart file reappear within the wait.
        ExActer.heartMs = 50L;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2");
        MainActivity act = Home.launch().get();
        TextView info = act.findViewById(R.id.main_usr_info_v);
        // The info line uses usr_info_fmt with the ANDROID_ID set above and "365".
        assertTrue(Home.waitFor(() -> info.getText().toString().equals(act.getString(R.string.usr_info_fmt, "a1b2", "365"))) && noProgressLeft());
        File heart = req(act, "heart");
        // The file exists, is deleted and then exists again, which shows the heartbeat repeats.
        assertTrue(Home.waitFor(heart::exists) && heart.delete() && Home.waitFor(heart::exists));
        ExActer.heartMs = 60000L; // no heart answer for a1b2 crosses bob's login below
        // The keys 1, 8, 1, 8, each sent as down then up, open a CrSelDialog, which the test then
        // dismisses.
        for (int k : new int[] {KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_8}) {
            act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, k));
            act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, k));
        }
        shown(CrSelDialog.class).dismiss();
        act.findViewById(R.id.home_pay_btn_v).performClick();
        // Change in the pay dialog opens the account form, and the info line then shows the new
        // account.
        ShadowDialog.getLatestDialog().findViewById(R.id.payd_change).performClick();
        fill(shown(PayLoginOpDialog.class), "bob", "pw");
        assertTrue(Home.waitFor(() -> info.getText().toString().equals(act.getString(R.string.usr_info_fmt, "bob", "365"))));
        act.findViewById(R.id.home_pay_btn_v).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.payd_pay).performClick();
        PayInputCardDialog card = shown(PayInputCardDialog.class);
        CountDownLatch gate = new CountDownLatch(1);
        // The blocking task holds singleExecutor, so the card submit queues behind it. paid is
        // switched off before the gate opens, so that request gets the unpaid answer: a refusal
        // toast and a cleared account field.
        ExActer.Ins().singleExecutor.submit(() -> { gate.await(); return 0; });
        fill(card, "1234", "9");
        StandInServer.paid = false;
        gate.countDown();
        assertTrue(Home.waitFor(() -> "Card number or password is wrong".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", card.accountV.getText().toString());
    }
}
