/*
 * Runs the home screen of a TV app. It builds the tiles, the five shortcut slots, the banner, the
 * category row and a preview player, sets up the shared ExActer once, and drives login, payment
 * dialogs and voice commands. Work done elsewhere reports back through ActListener and the player
 * and broadcast listeners, which turn callbacks into MainHandler messages. The handler then
 * updates views, shows dialogs, restarts login or heartbeat tasks, and loads home video and
 * category data. onCreate must run first, since it creates the handler, listeners and view
 * references that later steps read. Each nested helper keeps a public activity field, and most
 * check it for null, so releaseResources can detach several of them by clearing it.
 */
package com.renbevia;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import acter.ExActer;
import actbase.BaseActer;
import adapters.HomeTopRvAdapter;

import com.android.hi.tv.R;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.vallarex.live.DispatchRunnable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.googletranslationer.db.GoogleTranslationer;
import com.h3vod.data.db.SaveAppBean;
import com.linklib.data.Dev;
import com.linklib.data.RelativeAppHelper;
import com.linklib.data.UsrInfo;
import com.linklib.listeners.OnAdapterItemListener;
import com.linklib.listeners.OnSimpleActListener;
import com.linklib.utils.AppAdapter;
import com.linklib.utils.HostUtil;
import com.linklib.utils.MLog;
import com.linklib.utils.OKHttpUtils;
import com.linklib.utils.Utils;
import com.models.vod.datas.VODKind;
import com.models.vod.datas.VODMovie;
import com.stx.xhb.androidx.XBanner;
import com.renbevia.crlive.CRLiveAct;
import com.renbevia.live.LiveAct;
import com.renbevia.playback.PlaybackAct;
import com.utils.AppMain;
import com.views.MGlideModule;
import com.views.MarqueeView;
import com.voiceprj.datas.MeanParser;
import com.voiceprj.db.datas.TitleData;
import com.widget.media.LiveIjkVideoView;
import com.youth.banner.Banner;

import dialogs.HomeAppDialog;
import dialogs.LangPopup;
import dialogs.PayExpireTipsDialog;
import dialogs.PayInputCardDialog;
import dialogs.PayLoginErrTipsDialog;
import dialogs.PayLoginOpDialog;
import dialogs.PayLoginSelDialog;
import dialogs.PayPersonalCenterDialog;
import dialogs.PayRegOpDialog;
import dialogs.PayRegTipsDialog;

import fragments.FragmentStack;
import fragments.ViewStateUtils;

import home.ActDialogDismissListener;
import home.AppDialogDismissListener;
import home.CardResultListener;
import home.DialogClicks;
import home.DownloadProgressListener;
import home.ExitClickListener;
import home.HomeFragment;
import home.PayDialogListener;
import home.PayLoginOpListener;
import home.VideoErrorListener;

import homedialogs.CardInputDialog;
import homedialogs.CardPayDialog;
import homedialogs.CrSelDialog;
import homedialogs.UpdateDialog;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import json.JsonHelper;
import json.JsonObj;

import netcall.HttpCall;
import netcall.HttpClient;
import netcall.HttpRequest;

import post.PostRunnable;

import runnables.UiRunnable;

import speech.SpeechHelper;
import speech.TtsInitListener;

import speechdata.JumpApp;
import speechdata.MeanType;

import speechlist.SpeechListFragment;

import tools.BannerItem;
import tools.DownloadCallback;
import tools.HomeTopRvHelper;
import tools.HttpClientHolder;
import tools.KeyBroadcast;
import tools.ProgressInterceptor;
import tools.ScaleAnimUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import vod.VodHelper;

import vodplayer.PlayerFragment;

/**
 * Implements OnClickListener and OnLongClickListener for the five shortcut slots only. The other
 * tiles use the separate ClickListener, which forwards to jumpToOthPage.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    static {
        // Loads the native library when the class loads. This must happen before any call to
        // inQRText, init, outQRText or releaseApp, which are declared native further down.
        System.loadLibrary("cherry");
    }

    private static final String TAG = "skyTV51/Main";
    /**
     * Request code used when jumpToOthPage starts a sub-page. onActivityResult treats code 0 as a
     * return to the home screen and re-checks the login state then.
     */
    public static final int defaultCode = 0;
    /** Pid/kid/sort of the "hot movies" entry added in front of the top kinds. */
    private static final int HOT_KIND_ID = 2147483646;
    /** Pid/kid/sort of the "search" entry added behind the top kinds. */
    private static final int SEARCH_KIND_ID = 2147483645;
    /**
     * Request code whose result carries recognizer phrases under the android.speech.extra.RESULTS
     * extra. onActivityResult hands that list to SpeechHelper.parseResults with JumpApp.ALL and
     * the handler.
     */
    private static final int SPEECH_REQ_CODE = 65534;

    /**
     * Copied into the acter's Dev as the app key during the one-time init in onCreate. comIdStr
     * below becomes the app ID in the same block.
     */
    private String keyStr = "APP_KEY_PLACEHOLDER";
    private String confStr = "conf";
    private String comIdStr = "APP_ID_PLACEHOLDER";

    /**
     * Movie list last delivered by MSG_SET_VOD_DATAS through setVodMovies. It may be null when
     * that message carried no list.
     */
    private ArrayList<VODMovie> vodMovies;
    private ImageView netImgV;
    private TextView timeV, dateV;
    private SimpleDateFormat dateFormat;
    private Button langV, payV;
    private FrameLayout topRootV, liveV, vodV, playbackV;
    private ImageView home_his_v;
    private FrameLayout home_fav_v;
    private RecyclerView topRv;
    private TextView mainUsrInfoV;
    private FrameLayout mainScrollRootV;
    private MarqueeView scrollV;
    /**
     * Movie slot views. onCreate allocates all three arrays with length 5, and MSG_SET_VOD_DATAS
     * indexes them 0 to 4, so the length must stay in step with that loop and its five default
     * images.
     */
    private ImageView[] movieImgVArr;
    private TextView[] movieTextVArr;
    private FrameLayout[] movieRootVArr;
    private LiveIjkVideoView videoView;

    private XBanner xBanner;
    private BannerAdapter mxBannerAdapter;
    /**
     * Credentials of the last login attempt, set by loginWithId and rechargeOrLogin.
     * MSG_RECHARGE_RESP reuses them to log in again after a successful recharge.
     */
    private String id, password;
    private HomeTopRvAdapter homeTopRvAdapter;

    /**
     * Digits typed on the remote, appended by onKeyDown. The buffer is emptied when the code
     * matches, or by the MSG_CLEAR_KEY_BUILDER message posted 3000 ms after a digit.
     */
    private StringBuilder keyBuilder;

    private VodHelper vodHelper;
    private ExActer exActer;

    private ScaleAnimUtils scaleAnimUtils;
    private ImageView app_set1_bg, app_set2_bg, app_set3_bg, app_set4_bg, app_set5_bg;

    private FrameLayout app_set1, app_set2, app_set3, app_set4, app_set5;
    private ImageView app_img1, app_img2, app_img3, app_img4, app_img5;
    private TextView app_name1, app_name2, app_name3, app_name4, app_name5;
    /**
     * Package names of the five shortcut slots. refreshAppSlots replaces it and leaves it non-null
     * on every path, and onClick reads the clicked slot's package from it.
     */
    private SaveAppBean saveAppBean;

    /**
     * Holds at most one login progress dialog; both static helpers dismiss the old one before
     * clearing or replacing the field.
     */
    private ProgressDialog loginDialog;
    /**
     * Alert shown for login state -3. showLoginError dismisses any earlier one first, while
     * resetActDialog only drops the reference.
     */
    private Dialog actDialog;
    private Banner banner;
    private List<String> banner_data = new ArrayList<>();
    private List<String> banner_data1 = new ArrayList<>();
    /**
     * Dialog for choosing a shortcut app. onClick rebuilds it on every slot click, and
     * stopServices dismisses it.
     */
    private HomeAppDialog mMyDialog;
    private PayLoginOpDialog payLoginOpDialog;
    private PayLoginErrTipsDialog payLoginErrTipsDialog;
    private PayRegTipsDialog payRegTipsDialog;
    private PayRegOpDialog payRegOpDialog;
    private PayInputCardDialog payInputCardDialog;
    private PayExpireTipsDialog payExpireTipsDialog;
    private PayLoginSelDialog payLoginSelDialog;
    private PayPersonalCenterDialog payPersonalCenterDialog;
    private MainHandler mHandler;
    private KeyReceiver keyReceiver;
    private NetReceiver netReceiver;
    private ActListener mOnActListener;
    private AdapterItemListener mOnAdapterItemListener;
    private ClickListener mOnClickListener;
    private FocusChangeListener mOnFocusChangeListener;
    private KeyListener mOnKeyListener;
    private CompletionListener mOnCompletionListener;
    private InfoListener mOnInfoListener;
    private PreparedListener mOnPreparedListener;
    /**
     * True when onCreate received saved state flagged under act_restart. It makes onCreate skip
     * native init, Glide and player setup, and keeps releaseResources from tearing down shared
     * state. MSG_RE_INIT sets it back to false.
     */
    private AtomicBoolean isRestarted;
    /**
     * Set while a shortcut has launched another app, and cleared again in onStart. While it is
     * set, releaseResources stops after detaching listeners instead of ending the process.
     */
    private AtomicBoolean intoOthApp;
    private boolean isPaying = false;
    private boolean isMobile;
    /**
     * Set true in onCreate. onStart, stopServices and releaseResources return at once when it is
     * false, and onActivityResult backs out through onBackPressed.
     */
    private boolean actIsTaskRoot;
    /**
     * Download progress value, read and written through getCurrentProcess and setCurrentProcess.
     * downloadVod resets it to -1 before each new download.
     */
    private int currentProcess;
    /**
     * Generated account id for the automatic login in showLoginError state -5. It is the whole
     * seconds of the wall clock followed by a random two-digit number from 10 to 99. For example,
     * 5 seconds and Math.random() of 0.5 give "5" followed by 45 + 10 = 55, so "555".
     */
    private String regStr;

    /**
     * Dismisses the login progress dialog and clears the field, and does nothing when none is
     * showing. MSG_LOGIN_LOADING with arg1 0, sent by MSG_SHOW_USR_INFO after every login answer,
     * calls it, as MSG_SHOW_USR_INFO does once login succeeds.
     */
    public static void dismissLoginDialog(MainActivity activity) {
        Dialog loginDialog = activity.loginDialog;
        if (loginDialog != null) {
            loginDialog.dismiss();
            activity.loginDialog = null;
        }
    }

    /**
     * Replaces any login dialog with a new non-cancelable ProgressDialog showing the logining
     * text, so it stays up until dismissLoginDialog runs. MSG_LOGIN_LOADING with arg1 equal to 1
     * triggers it.
     */
    public static void showLoginDialog(MainActivity activity) {
        Dialog loginDialog = activity.loginDialog;
        if (loginDialog != null) {
            loginDialog.dismiss();
            activity.loginDialog = null;
        }
        (activity.loginDialog = ProgressDialog.show(activity, "", AppMain.res().getString(R.string.logining)))
                .setCancelable(false);
    }

    /**
     * Shows a non-cancelable dialog with a progress bar from 0 to 100 and queues a download of
     * url. DownloadProgressListener receives the bar and the dialog, and DownloadCallback receives
     * a folder path from AppMain.getPath.
     */
    public static void downloadVod(MainActivity activity, String url) {
        Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.download_dialog);
        ProgressBar bar = dialog.findViewById(R.id.pb);
        bar.setMax(100);
        // Resets the shared progress value before this download's listener starts reporting.
        activity.currentProcess = -1;
        String path = AppMain.getPath(activity, "Sky Go");
        DownloadProgressListener progressListener = new DownloadProgressListener(activity, bar, dialog);
        // a client of its own that reports the download progress
        HttpClient.Builder builder = new HttpClient.Builder(HttpClientHolder.client);
        // The progress interceptor is added only to this new builder, and the download call is
        // made on the client built from it.
        builder.interceptors.add(new ProgressInterceptor(progressListener));
        HttpClient client = new HttpClient(builder);
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        requestBuilder.url(url);
        HttpCall call = client.newCall(requestBuilder.build());
        // The callback gets both the progress listener and the target path; the dialog is shown
        // after the request is queued.
        call.enqueue(new DownloadCallback(progressListener, path));
        dialog.show();
    }

    /**
     * Stops the preview player, then chooses a source. Addresses starting with the youtube.com
     * prefix go to ExActer.parseYoutube together with the handler. Any other non-empty URL becomes
     * the player's path and starts. An empty or null URL leaves the player stopped.
     */
    public static void playVideo(MainActivity activity, String url) {
        activity.videoView.stopPlayback();
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("https://www.youtube.com")) {
                ExActer.Ins().parseYoutube(url, activity.mHandler);
            } else {
                activity.videoView.setVideoPath(url);
                activity.videoView.start();
            }
        }
    }

    /**
     * Stores the credentials before logging in, so MSG_RECHARGE_RESP can repeat the login with
     * them.
     */
    public static void loginWithId(MainActivity activity, String id, String password) {
        activity.id = id;
        activity.password = password;
        ExActer.Ins().login(activity, id, password, false, true);
    }

    /**
     * Recharges the card when a login has already succeeded. Otherwise the card number plus the
     * device_id_suffix string becomes the account id. With card 1234 and suffix X, the login uses
     * id 1234X and the card password.
     */
    public static void rechargeOrLogin(MainActivity activity, String card, String password) {
        if (UsrInfo.Ins().isLoginOK()) {
            ExActer.Ins().recharge(activity, card, password);
        } else {
            activity.id = card + activity.getString(R.string.device_id_suffix);
            activity.password = password;
            ExActer.Ins().login(activity, activity.id, activity.password, false, true);
        }
    }

    public static void focusLiveV(MainActivity activity) {
        View liveV = activity.liveV;
        if (liveV != null) {
            liveV.setFocusable(true);
            liveV.setFocusableInTouchMode(true);
            liveV.requestFocus();
        }
    }

    /**
     * Dispatches a recognised voice command from MSG_SPEECH_RESULT. The MeanParser is read from
     * the bundle under speech_mean_parser; a missing parser or MEAN_UNKNOWN makes the helper speak
     * speech_unknow. Otherwise the meaning picks the action: MEAN_SEARCH opens or feeds the
     * speech list, MEAN_OPEN_APP and MEAN_LIVE jump to another app, and MEAN_NO_CHAL speaks
     * speech_no_chal. Any other meaning does nothing.
     */
    public static void handleSpeechResult(MainActivity activity, Bundle bundle) {
        MLog.d(TAG, "SPEECH_LIB_RESULT " + bundle);
        if (bundle == null) {
            return;
        }

        MeanParser parser = bundle.getParcelable(activity.getString(R.string.speech_mean_parser));
        MeanType meanType = parser == null ? null : parser.getMeanType();
        if (meanType == null || meanType.equals(MeanType.MEAN_UNKNOWN)) {
            SpeechHelper.ins().speak(activity.getString(R.string.speech_unknow));
            return;
        }

        // MEAN_SEARCH is ignored while a PlayerFragment is on top. If a SpeechListFragment is
        // already shown, it receives the new parser. In any other case, including no fragment at
        // all, the home grid is locked and a new SpeechListFragment opens with the parser and the
        // submitted TitleData.
        if (meanType == MeanType.MEAN_SEARCH) {
            HomeFragment fragment = FragmentStack.ins().curFragment();
            if (!(fragment instanceof PlayerFragment)) {
                if (!(fragment instanceof SpeechListFragment)) {
                    // Disables every movie slot and the top row so D-pad focus stays inside the
                    // list fragment. onKeyDown re-enables them when back closes the fragment
                    // stack.
                    for (int i = 0; i < activity.movieRootVArr.length; i++) {
                        ViewStateUtils.setViewState(activity.movieRootVArr[i], false, false);
                    }
                    ViewStateUtils.setViewState(activity.topRootV, false, false);
                    // Stops focus from entering the top row's children; onKeyDown restores
                    // FOCUS_AFTER_DESCENDANTS.
                    activity.topRootV.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    activity.changeFragment(new SpeechListFragment(parser,
                            (TitleData) bundle.getParcelable(activity.getString(R.string.speech_oth_app_submit_titledata))));
                    return;
                }
                // Reached only when the current fragment is already a SpeechListFragment.
                fragment.handleMeanParser(parser);
            }
        } else if (meanType == MeanType.MEAN_OPEN_APP) {
            activity.jumpToOthApp(parser, bundle);
        } else if (meanType == MeanType.MEAN_LIVE) {
            // Overwrites the parser's app name with LIVE. jumpToOthApp then looks it up in
            // app_pck_arr when no package is set, and handleAppLunch maps it through
            // JumpApp.valueOf.
            parser.setJumpAppName("LIVE");
            activity.jumpToOthApp(parser, bundle);
        } else if (meanType == MeanType.MEAN_NO_CHAL) {
            SpeechHelper.ins().speak(activity.getString(R.string.speech_no_chal));
        }
    }

    /**
     * Opens the app named by a voice command. If both name and package are empty, nothing happens.
     * A name without a package is resolved through app_pck_arr; if no entry matches, the package
     * stays empty and nothing is spoken or launched. When a label is known, the jump is announced
     * before handleAppLunch decides the outcome. Success is confirmed aloud only when there was no
     * label, and failure is reported only when there was one.
     */
    public final void jumpToOthApp(MeanParser parser, Bundle extra) {
        String appName = parser.getJumpAppName();
        String appPkcName = parser.getJumpAppPck();
        if (TextUtils.isEmpty(appName) && TextUtils.isEmpty(appPkcName)) {
            return;
        }

        // entries look like "name-package-label"
        if (!TextUtils.isEmpty(appName) && TextUtils.isEmpty(appPkcName)) {
            // Each entry is split on '-' and must have at least three fields; the first field is
            // compared with the spoken name. For the entry "LIVE-pkg.live-Live TV" and the name
            // LIVE, appPkcName becomes pkg.live and appName becomes the label Live TV, which the
            // speech strings then use.
            String[] pckArr = AppMain.res().getStringArray(R.array.app_pck_arr);
            for (String value : pckArr) {
                String[] pckValArr = value.split("-");
                if (pckValArr[0].equals(appName)) {
                    appPkcName = pckValArr[1];
                    appName = pckValArr[2];
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(appPkcName)) {
            // Asking for this app itself only speaks speech_using_app_fmt; nothing is launched.
            if (appPkcName.equals(getPackageName())) {
                SpeechHelper.ins().speak(getString(R.string.speech_using_app_fmt, appName));
                return;
            }

            if (!TextUtils.isEmpty(appName)) {
                SpeechHelper.ins().speak(getString(R.string.speech_jump_chal_fmt, appName));
            }

            // handleAppLunch works from the parser's own jump name, not from the label looked up
            // above.
            if (handleAppLunch(parser, extra)) {
                if (TextUtils.isEmpty(appName)) {
                    SpeechHelper.ins().speak(getString(R.string.speech_jump_chal_ok));
                }
            } else if (!TextUtils.isEmpty(appName)) {
                SpeechHelper.ins().speak(getString(R.string.speech_no_app, appName));
            }
        }
    }

    /**
     * Shows the CrSelDialog and sizes its window from cr_sel_dialog_w and cr_sel_dialog_h after
     * show(), the same order the pay dialog helpers follow. The scroll bar tile and the 1818 key
     * code both reach it.
     */
    public final void showCardDialog() {
        Resources res = getResources();
        Dialog dialog = new CrSelDialog(this);
        dialog.show();
        dialog.getWindow().setLayout((int) res.getDimension(R.dimen.cr_sel_dialog_w),
                (int) res.getDimension(R.dimen.cr_sel_dialog_h));
    }

    /**
     * Refreshes the clock views, and returns quietly while the formatter or either view is still
     * null. The pattern gives, for example, "09:05 Monday", a newline, then the numeric date.
     * split(" ") breaks at the only space, so timeV shows 09:05 and dateV shows the weekday above
     * the date.
     */
    public final void updateTime() {
        if (dateFormat == null || timeV == null || dateV == null) {
            return;
        }

        String[] datas = dateFormat.format(new Date()).split(" ");
        timeV.setText(datas[0]);
        dateV.setText(datas[1]);
    }

    /**
     * Empties one shortcut slot in the stored SP_SAVE_APPS JSON and redraws all slots. If nothing
     * is stored, a default SaveAppBean is serialised first, so the slot key is written into a
     * complete object.
     */
    public final void clearAppSlot(ImageView view) {
        SPUtils spUtils = SPUtils.getInstance();
        String jsonData = spUtils.getString("SP_SAVE_APPS", "");
        JsonObj data = JsonHelper.parseObject(TextUtils.isEmpty(jsonData) ? JsonHelper.toJson(new SaveAppBean()) : jsonData);
        // The ImageView's tag, as a string, names the field that is blanked. The value is set to
        // an empty string rather than removed, and refreshAppSlots reads that as not set.
        data.put(String.valueOf(view.getTag()), "");
        spUtils.put("SP_SAVE_APPS", JsonHelper.stringify(data));
        refreshAppSlots();
    }

    /**
     * Fills a slot with the installed app's icon and label. Any lookup failure, such as a package
     * that is not installed, clears the icon and shows not_set, so the slot never keeps a stale
     * icon.
     */
    public final void showAppIcon(ImageView imgV, TextView nameV, String pckName) {
        PackageManager pm = AppMain.ctx().getPackageManager();
        try {
            PackageItemInfo info = pm.getPackageInfo(pckName, 0).applicationInfo;
            imgV.setImageDrawable(info.loadIcon(pm));
            nameV.setText(info.loadLabel(pm));
        } catch (Exception e) {
            e.printStackTrace();
            imgV.setImageDrawable(null);
            nameV.setText(getString(R.string.not_set));
        }
    }

    /**
     * Reacts to the current UsrInfo state after a failed or pending login. State -8 shows the pay
     * login error dialog with the error tips, and -5 logs in again with regStr and a fixed
     * password. State -3 shows a blocking alert with a pay or change-user button plus Exit, and -1
     * only toasts please_wait. Every other state shows a cancelable alert with the error head and
     * tips and an Exit button.
     */
    public final void showLoginError() {
        UsrInfo.Ins().getState();
        UsrInfo info = UsrInfo.Ins();
        switch (UsrInfo.Ins().getState()) {
            case -8:
                showPayLoginErrTipsDialog(UsrInfo.Ins().getErrTips());
                break;

            case -5:
                ExActer.Ins().login(this, regStr, "REG_PASSWORD_PLACEHOLDER", false, true);
                break;

            case -3: {
                String errMsg = info.getErrTips();
                // Dismissing any earlier alert first keeps only one on screen and one reference in
                // actDialog.
                if (actDialog != null) {
                    actDialog.dismiss();
                    this.actDialog = null;
                }

                // The positive label is pay_kind while the state still reads -3 when the builder
                // runs, and change_usr otherwise. Both buttons use listeners that receive this
                // activity.
                this.actDialog = new AlertDialog.Builder(this, android.R.style.Theme_Dialog)
                        .setCancelable(false).setTitle(AppMain.res().getString(R.string.tips))
                        .setMessage(errMsg)
                        .setPositiveButton(UsrInfo.Ins().getState() == -3 ? AppMain.res().getString(
                                R.string.pay_kind) : AppMain.res().getString(R.string.change_usr),
                                new ActDialogPositiveListener(this))
                        .setNegativeButton(AppMain.res().getString(R.string.exit),
                                new ExitClickListener(this))
                        .create();
                this.actDialog.setOnDismissListener(new ActDialogDismissListener(this));
                this.actDialog.show();
                break;
            }

            case -1:
                Toast.makeText(this, getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                break;

            default:
                new AlertDialog.Builder(this, android.R.style.Theme_Dialog)
                        .setCancelable(true).setTitle(R.string.tips)
                        .setMessage(UsrInfo.Ins().getErrTipsHead() + "\n" + UsrInfo.Ins().getErrTips())
                        .setNegativeButton(R.string.exit, DialogClicks.EXIT).create().show();
                break;
        }
    }

    /**
     * Reloads the five shortcut slots from the SP_SAVE_APPS JSON. A slot with a package shows that
     * app's icon and label and clears the slot background. An empty slot shows no icon and the
     * not_set text.
     */
    public final void refreshAppSlots() {
        String jsonData = SPUtils.getInstance().getString("SP_SAVE_APPS", "");
        if (!TextUtils.isEmpty(jsonData)) {
            Type type = new TypeToken<SaveAppBean>() {}.getType();
            saveAppBean = new Gson().fromJson(jsonData, type);
            if (saveAppBean != null) {
                if (!TextUtils.isEmpty(saveAppBean.getApp_1())) {
                    showAppIcon(app_img1, app_name1, saveAppBean.getApp_1());
                    app_set1_bg.setImageDrawable(null);
                } else {
                    app_img1.setImageDrawable(null);
                    app_name1.setText(getString(R.string.not_set));
                }
                if (!TextUtils.isEmpty(saveAppBean.getApp_2())) {
                    showAppIcon(app_img2, app_name2, saveAppBean.getApp_2());
                    app_set2_bg.setImageDrawable(null);
                } else {
                    app_img2.setImageDrawable(null);
                    app_name2.setText(getString(R.string.not_set));
                }
                if (!TextUtils.isEmpty(saveAppBean.getApp_3())) {
                    showAppIcon(app_img3, app_name3, saveAppBean.getApp_3());
                    app_set3_bg.setImageDrawable(null);
                } else {
                    app_img3.setImageDrawable(null);
                    app_name3.setText(getString(R.string.not_set));
                }
                if (!TextUtils.isEmpty(saveAppBean.getApp_4())) {
                    showAppIcon(app_img4, app_name4, saveAppBean.getApp_4());
                    app_set4_bg.setImageDrawable(null);
                } else {
                    app_img4.setImageDrawable(null);
                    app_name4.setText(getString(R.string.not_set));
                }
                if (!TextUtils.isEmpty(saveAppBean.getApp_5())) {
                    showAppIcon(app_img5, app_name5, saveAppBean.getApp_5());
                    app_set5_bg.setImageDrawable(null);
                } else {
                    app_img5.setImageDrawable(null);
                    app_name5.setText(getString(R.string.not_set));
                }
            } else {
                // When the JSON parses to null, or nothing is stored, saveAppBean becomes an empty
                // bean and the slot views keep what they showed before.
                saveAppBean = new SaveAppBean();
            }
        } else {
            saveAppBean = new SaveAppBean();
        }
    }

    /**
     * Starts actClass with the bundle's extras under request code 0, so the login check in
     * onActivityResult runs on return. A null bundle starts it without extras.
     */
    public final void launchForResult(Class<?> actClass, Bundle bundle) {
        Intent intent = new Intent(this, actClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, defaultCode);
    }

    /**
     * Launches the in-app module a voice command maps to. An open fragment stack (state 1) is
     * closed first and focus returns to the live tile.
     */
    @Override
    public boolean handleAppLunch(MeanParser parser, Bundle bundle) {
        try {
            if (FragmentStack.ins().state == 1) {
                FragmentStack.ins().close(this);
                liveV.requestFocus();
            }

            // The parser's jump name goes through JumpApp.valueOf. LIVE starts LiveAct, VOD
            // starts the VOD module with the bundle, and PLAYBACK starts PlaybackAct. ALL
            // launches nothing but still returns true.
            JumpApp jumpApp = JumpApp.valueOf(parser.getJumpAppName());
            if (jumpApp == JumpApp.LIVE) {
                launchForResult(LiveAct.class, bundle);
            } else if (jumpApp == JumpApp.VOD) {
                Objects.toString(bundle.getParcelable(getString(R.string.speech_mean_parser)));
                launchForResult(com.models.vod.newvod.MainActivity.class, bundle);
            } else if (jumpApp == JumpApp.PLAYBACK) {
                launchForResult(PlaybackAct.class, bundle);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Closes all eight pay dialogs. Each hide method below dismisses its dialog and clears its
     * field, so a later show starts from a null field and this method can be called repeatedly.
     */
    public void hideAllPayDialog() {
        hidePayExpireTipsDialog();
        hidePayInputCardDialog();
        hidePayLoginErrTipsDialog();
        hidePayLoginOpDialog();
        hidePayLoginSelDialog();
        hidePayPersonalCenterDialog();
        hidePayRegOpDialog();
        hidePayRegTipsDialog();
    }

    public void hidePayExpireTipsDialog() {
        if (payExpireTipsDialog != null) {
            payExpireTipsDialog.dismiss();
            payExpireTipsDialog = null;
        }
    }

    public void hidePayInputCardDialog() {
        if (payInputCardDialog != null) {
            payInputCardDialog.dismiss();
            payInputCardDialog = null;
        }
    }

    public void hidePayLoginErrTipsDialog() {
        if (payLoginErrTipsDialog != null) {
            payLoginErrTipsDialog.dismiss();
            payLoginErrTipsDialog = null;
        }
    }

    public void hidePayLoginOpDialog() {
        if (payLoginOpDialog != null) {
            payLoginOpDialog.dismiss();
            payLoginOpDialog = null;
        }
    }

    public void hidePayLoginSelDialog() {
        if (payLoginSelDialog != null) {
            payLoginSelDialog.dismiss();
            payLoginSelDialog = null;
        }
    }

    public void hidePayPersonalCenterDialog() {
        if (payPersonalCenterDialog != null) {
            payPersonalCenterDialog.dismiss();
            payPersonalCenterDialog = null;
        }
    }

    public void hidePayRegOpDialog() {
        if (payRegOpDialog != null) {
            payRegOpDialog.dismiss();
            payRegOpDialog = null;
        }
    }

    public void hidePayRegTipsDialog() {
        if (payRegTipsDialog != null) {
            payRegTipsDialog.dismiss();
            payRegTipsDialog = null;
        }
    }

    /**
     * Tears down state when the home screen goes away, and only the task root does anything. First
     * the banner adapter, top row adapter, item listener, act listener and both receivers are
     * detached by clearing their references. The rest dismantles VodHelper, the shared acter's
     * tasks, executors and helpers, other singletons and the MGlideModule statics, then ends the
     * player profile and exits the process.
     */
    @Override
    public final void releaseResources() {
        if (!actIsTaskRoot) {
            return;
        }

        if (mxBannerAdapter != null) {
            mxBannerAdapter.activity = null;
            this.mxBannerAdapter = null;
        }

        if (homeTopRvAdapter != null) {
            List<VODKind> datas = homeTopRvAdapter.datas;
            if (datas != null) {
                datas.clear();
                homeTopRvAdapter.datas = null;
            }
            homeTopRvAdapter.rv = null;
            homeTopRvAdapter.context = null;
            homeTopRvAdapter.release();
            this.homeTopRvAdapter = null;
        }

        if (mOnAdapterItemListener != null) {
            mOnAdapterItemListener.activity = null;
            this.mOnAdapterItemListener = null;
        }

        if (mOnActListener != null) {
            mOnActListener.activity = null;
            this.mOnActListener = null;
        }

        if (netReceiver != null) {
            netReceiver.activity = null;
            this.netReceiver = null;
        }

        if (keyReceiver != null) {
            keyReceiver.activity = null;
            this.keyReceiver = null;
        }

        // A restart or a launched shortcut app stops here, so a recreated activity or a return
        // from that app finds the shared acter, VodHelper and singletons intact.
        if (isActRestarted() || intoOthApp.get()) {
            return;
        }

        // Pending VOD requests are cancelled before the kind and movie lists are emptied.
        if (vodHelper != null) {
            vodHelper.cancelAll();
            ArrayList<?> kinds = vodHelper.kinds;
            if (kinds != null) {
                kinds.clear();
                vodHelper.kinds = null;
            }
            ArrayList<?> movies = vodHelper.movies;
            if (movies != null) {
                movies.clear();
                vodHelper.movies = null;
            }
            this.vodHelper = null;
        }

        // Futures are cancelled with interruption before the future and task maps are cleared, and
        // tasks are stopped before the executors shut down. Clearing a map first would lose the
        // handles needed to stop its entries.
        if (exActer != null) {
            BaseActer.ActLifecycle lifecycle = exActer.lifecycle;
            if (lifecycle != null) {
                lifecycle.activities.clear();
                lifecycle.curActivity = null;
                exActer.lifecycle = null;
            }

            ArrayList<?> actListeners = exActer.actListeners;
            if (actListeners != null) {
                actListeners.clear();
                exActer.actListeners = null;
            }

            Map<String, Future<BaseActer.ActTask>> taskFutures = exActer.taskFutures;
            if (taskFutures != null) {
                // Entries are cancelled one by one through their keys; then the whole map is
                // cleared and nulled.
                Iterator<String> iterator = taskFutures.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Future<BaseActer.ActTask> future = exActer.taskFutures.getOrDefault(key, null);
                    if (future != null) {
                        future.cancel(true);
                    }
                }
                exActer.taskFutures.clear();
                exActer.taskFutures = null;
            }

            Map<String, BaseActer.ActTask> tasks = exActer.tasks;
            if (tasks != null) {
                Iterator<String> iterator = tasks.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    BaseActer.ActTask task = exActer.tasks.getOrDefault(key, null);
                    if (task != null) {
                        task.stop();
                    }
                }
                exActer.tasks.clear();
                exActer.tasks = null;
            }

            actListeners = exActer.actListeners;
            if (actListeners != null) {
                actListeners.clear();
                exActer.actListeners = null;
            }

            // shutdownNow drops queued tasks and interrupts running workers; both executors are
            // nulled afterwards.
            ExecutorService executor = exActer.executor;
            if (executor != null) {
                executor.shutdownNow();
                exActer.executor = null;
            }

            ExecutorService singleExecutor = exActer.singleExecutor;
            if (singleExecutor != null) {
                singleExecutor.shutdownNow();
                exActer.singleExecutor = null;
            }

            // stopLogin and stopTasks run after the executors are gone and before usrInfo and
            // hostUtil are released.
            exActer.stopLogin();
            exActer.stopTasks();

            UsrInfo usrInfo = exActer.usrInfo;
            if (usrInfo != null) {
                usrInfo.release();
                exActer.usrInfo = null;
            }

            HostUtil hostUtil = exActer.hostUtil;
            if (hostUtil != null) {
                hostUtil.release();
                exActer.hostUtil = null;
            }

            exActer.owner = null;
            exActer.dev = null;

            ArrayList<?> hostList = exActer.hostList;
            if (hostList != null) {
                hostList.clear();
                exActer.hostList = null;
            }

            AppAdapter appAdapter = exActer.appAdapter;
            if (appAdapter != null) {
                appAdapter.release();
                exActer.appAdapter = null;
            }

            // The OKHttpUtils and RelativeAppHelper singletons are released only on this full
            // teardown path.
            OKHttpUtils.getIns().release();
            RelativeAppHelper.Ins().release();

            // The heartbeat is stopped by cancelling its future and detaching the task's owner,
            // the reverse of how MSG_SHOW_USR_INFO starts it.
            Future heartFuture = exActer.heartFuture;
            if (heartFuture != null) {
                heartFuture.cancel(true);
                exActer.heartFuture = null;
            }

            ExActer.HeartTask heartTask = exActer.heartTask;
            if (heartTask != null) {
                heartTask.owner = null;
                exActer.heartTask = null;
            }

            // Clears the static acter instance as well as this activity's own reference.
            ExActer.instance = null;
            this.exActer = null;
        }

        // Static references held by MGlideModule are dropped so they no longer point at this
        // activity or acter.
        GoogleTranslationer.Ins().release();
        MGlideModule.activity = null;
        MGlideModule.acter = null;
        MGlideModule.requestManager = null;
        MGlideModule.appContext = null;
        // Pairs with native_profileBegin in onCreate. System.exit(0) then ends the process, so
        // code after a releaseResources call in a caller does not run on this path.
        IjkMediaPlayer.native_profileEnd();
        System.exit(0);
    }

    /**
     * Routes a click on a home tile. Tiles that open another screen build an Intent, start it with
     * defaultCode and call leavePage. The language button opens LangPopup centred on the button's
     * parent, the pay button opens the personal center, and the scroll bar opens the card dialog;
     * none of these leave the page. Unknown ids do nothing.
     */
    public void jumpToOthPage(View v) {
        Intent intent = null;

        switch (v.getId()) {
            case R.id.cr_live:
                intent = new Intent(MainActivity.this, CRLiveAct.class);
                break;

            case R.id.cr_vod:
                intent = new Intent(MainActivity.this, com.models.crvod.newvod.MainActivity.class);
                break;

            case R.id.home_fav_v:
                intent = new Intent(MainActivity.this, com.models.vod.newvod.MainActivity.class);
                // From this tile the VOD module opens with fragment_Flag 1; home_vod_v opens it
                // without the extra.
                intent.putExtra("fragment_Flag", 1);
                break;

            case R.id.home_his_v:
                intent = new Intent(MainActivity.this, com.models.skygo.MainActivity.class);
                break;

            case R.id.home_lang_btn_v:
                LangPopup popup = new LangPopup(this);
                View parent = (View) v.getParent();
                popup.popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
                break;

            case R.id.home_live_v:
                intent = new Intent(MainActivity.this, LiveAct.class);
                break;

            case R.id.home_pay_btn_v:
                showPayPersonalCenterDialog();
                break;

            case R.id.home_playback_v:
                intent = new Intent(MainActivity.this, PlaybackAct.class);
                break;

            case R.id.home_vod_v:
                intent = new Intent(MainActivity.this, com.models.vod.newvod.MainActivity.class);
                break;

            case R.id.main_scroll_root_v:
                showCardDialog();
                break;

            default:
                break;
        }

        if (intent != null) {
            startActivityForResult(intent, defaultCode);
            leavePage();
        }
    }

    /**
     * Undoes listener and receiver setup for the task root only. It removes the act listener from
     * the acter, dismisses the app dialog, cancels the speech wake task and unregisters
     * netReceiver, which onStart registers again on every start.
     */
    @Override
    public final void stopServices() {
        if (!actIsTaskRoot) {
            return;
        }

        if (exActer != null) {
            exActer.delActListener(mOnActListener);
        }

        if (xBanner != null) {
            xBanner.stopAutoPlay();
        }

        if (banner != null) {
            banner.stop();
        }

        if (mMyDialog != null) {
            mMyDialog.dismiss();
            mMyDialog = null;
        }

        SpeechHelper speechHelper = SpeechHelper.ins();
        Future wakeFuture = speechHelper.wakeFuture;
        if (wakeFuture != null) {
            wakeFuture.cancel(true);
            speechHelper.wakeFuture = null;
        }

        // netReceiver stays allocated after unregistering, because onStart registers the same
        // instance again.
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }
    }

    /**
     * Handles returns from screens this activity started. For defaultCode, a non-root instance
     * leaves through onBackPressed, while the root calls showLoginError when the user is not logged
     * in.
     * For SPEECH_REQ_CODE, the recognizer phrases are parsed by SpeechHelper with the handler when
     * data is present.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == defaultCode) {
            if (!actIsTaskRoot) {
                onBackPressed();
                return;
            }

            if (!UsrInfo.Ins().isLoginOK()) {
                showLoginError();
            }
        }

        if (requestCode == SPEECH_REQ_CODE) {
            if (data != null) {
                SpeechHelper.ins().parseResults(this, JumpApp.ALL, mHandler,
                        data.getStringArrayListExtra("android.speech.extra.RESULTS"));
            }
        } else if (requestCode == Integer.MAX_VALUE) {
            // Code Integer.MAX_VALUE comes from showPayLoginQRCodeDialog; login is stopped and
            // started again whatever the result code.
            ExActer.Ins().stopLogin();
            ExActer.Ins().startLogin(this, false);
        }
    }

    /**
     * leavePage and exitPage run before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        leavePage();
        exitPage();
        super.onBackPressed();
    }

    /**
     * Handles a click on a shortcut slot. A fresh HomeAppDialog is built first and bound to that
     * slot's icon and background views. If the stored package has a launch intent, that app
     * starts. Otherwise, including an empty slot or a click on any other view, the dialog is shown
     * so an app can be picked.
     */
    @Override
    public void onClick(View v) {
        PackageManager pm = getPackageManager();
        Intent intent = null;
        if (mMyDialog != null) {
            mMyDialog.dismiss();
            mMyDialog = null;
        }

        mMyDialog = new HomeAppDialog(this, getLayoutInflater().inflate(R.layout.home_appdialog, null));
        mMyDialog.setCancelable(true);
        mMyDialog.setOnDismissListener(new AppDialogDismissListener(this, 0));

        switch (v.getId()) {
            case R.id.app_set1:
                intent = pm.getLaunchIntentForPackage(saveAppBean.getApp_1());
                mMyDialog.imgV = app_img1;
                mMyDialog.bgV = app_set1_bg;
                break;

            case R.id.app_set2:
                intent = pm.getLaunchIntentForPackage(saveAppBean.getApp_2());
                mMyDialog.imgV = app_img2;
                mMyDialog.bgV = app_set2_bg;
                break;

            case R.id.app_set3:
                intent = pm.getLaunchIntentForPackage(saveAppBean.getApp_3());
                mMyDialog.imgV = app_img3;
                mMyDialog.bgV = app_set3_bg;
                break;

            case R.id.app_set4:
                intent = pm.getLaunchIntentForPackage(saveAppBean.getApp_4());
                mMyDialog.imgV = app_img4;
                mMyDialog.bgV = app_set4_bg;
                break;

            case R.id.app_set5:
                intent = pm.getLaunchIntentForPackage(saveAppBean.getApp_5());
                mMyDialog.imgV = app_img5;
                mMyDialog.bgV = app_set5_bg;
                break;

            default:
                break;
        }

        if (intent != null) {
            // Set before starting the app so that releaseResources, if it runs while the other app
            // is in front, keeps the shared state. onStart clears it on return.
            intoOthApp.set(true);
            startActivity(intent);
        } else {
            mMyDialog.show();
        }
    }

    /**
     * Builds the home screen. The handler is created before the login-loading message and before
     * the speech and start tasks that receive it. Views are looked up before their listeners are
     * attached. Native init, Glide, the ijk player and MGlideModule are set up only on a fresh
     * start, not after a restart.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actIsTaskRoot = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);
        // act_restart is written by onSaveInstanceState; a fresh launch or a missing key gives
        // false.
        isRestarted = new AtomicBoolean(savedInstanceState != null && savedInstanceState.getBoolean(getString(R.string.act_restart)));
        intoOthApp = new AtomicBoolean(false);

        MLog.d(TAG, "expire=" + UsrInfo.Ins().getExpire());

        if (!isRestarted.get()) {
            init();
            Glide.get(AppMain.ctx()).clearMemory();
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        }

        // Locale.ENGLISH keeps weekday names and digits predictable for updateTime's split on the
        // single space.
        dateFormat = new SimpleDateFormat("HH:mm EEEE\nyyyy-M-d", Locale.ENGLISH);
        // The handler is also registered with the base class through setActHandler.
        setActHandler(mHandler = new MainHandler(this));
        // Posts MSG_LOGIN_LOADING with arg1 1, so the login progress dialog appears when the
        // queued message runs after onCreate returns. dismissLoginDialog removes it once
        // MSG_SHOW_USR_INFO has the login answer, whatever it is.
        Utils.sendMsgArg1(mHandler, 1, MainHandler.MSG_LOGIN_LOADING);
        keyReceiver = new KeyReceiver(this);
        scaleAnimUtils = new ScaleAnimUtils();
        (exActer = ExActer.Ins()).setInitState(true);

        ExActer acter = this.exActer;
        Context context = AppMain.ctx();
        // The shared acter setup runs once per acter instance even if several MainActivity
        // instances are created. The lock, together with the inited flag set last, keeps a second
        // instance from registering lifecycle callbacks or network tools twice.
        synchronized (acter) {
            if (!acter.inited) {
                Dev.Ins().toString();
                Application application = (Application) context.getApplicationContext();
                application.registerActivityLifecycleCallbacks(acter.lifecycle);
                OKHttpUtils.getIns().initNetTools(application);
                acter.appAdapter.init(application);
                acter.dev.setInnerHost("http://api.example/api/PLACEHOLDER");
                acter.dev.setDevType(16166161);
                acter.dev.setAppID(comIdStr);
                acter.dev.setAppKey(keyStr);
                acter.dev.setProvider("com.android.hi.tv.fileprovider");
                acter.dev.setContentTag("hello");
                acter.dev.setShowTips(true);
                acter.usrInfo.setConfName(acter.dev.getConfFileName());
                MLog.init(application);
                acter.inited = true;
            }
        }

        exActer.addActListener(mOnActListener = new ActListener());
        regStr = String.valueOf(System.currentTimeMillis() / 1000L) + ((int) (Math.random() * 90.0) + 10);
        vodHelper = VodHelper.Ins();
        movieRootVArr = new FrameLayout[5];
        movieImgVArr = new ImageView[5];
        movieTextVArr = new TextView[5];
        int[] movieRootIds = {R.id.home_movie_v1, R.id.home_movie_v2, R.id.home_movie_v3, R.id.home_movie_v4, R.id.home_movie_v5};
        int[] movieImgIds = {R.id.home_movie_img_v1, R.id.home_movie_img_v2, R.id.home_movie_img_v3, R.id.home_movie_img_v4, R.id.home_movie_img_v5};
        int[] movieTextIds = {R.id.home_movie_text_v1, R.id.home_movie_text_v2, R.id.home_movie_text_v3, R.id.home_movie_text_v4, R.id.home_movie_text_v5};
        for (int i = 0; i < 5; i++) {
            movieRootVArr[i] = findViewById(movieRootIds[i]);
            movieImgVArr[i] = findViewById(movieImgIds[i]);
            movieTextVArr[i] = findViewById(movieTextIds[i]);
        }
        netImgV = findViewById(R.id.home_net_img_v);
        timeV = findViewById(R.id.home_time_v);
        dateV = findViewById(R.id.home_date_v);
        langV = findViewById(R.id.home_lang_btn_v);
        payV = findViewById(R.id.home_pay_btn_v);
        topRootV = findViewById(R.id.home_top_root_v);
        videoView = findViewById(R.id.videoview);
        liveV = findViewById(R.id.home_live_v);
        vodV = findViewById(R.id.home_vod_v);
        playbackV = findViewById(R.id.home_playback_v);
        home_his_v = findViewById(R.id.home_his_v);
        home_fav_v = findViewById(R.id.home_fav_v);
        topRv = findViewById(R.id.home_top_rv);
        mainUsrInfoV = findViewById(R.id.main_usr_info_v);
        mainScrollRootV = findViewById(R.id.main_scroll_root_v);
        scrollV = findViewById(R.id.main_scroll_text_v);
        xBanner = findViewById(R.id.home_ad_root_v);
        // BannerAdapter is stored in the banner and in mxBannerAdapter so releaseResources can
        // detach it. A single local placeholder item of type 1 is shown until onImg delivers image
        // URLs.
        xBanner.loadImage(mxBannerAdapter = new BannerAdapter(this));
        ArrayList<BannerItem> defDatas = new ArrayList<>(1);
        BannerItem bean = new BannerItem();
        bean.img = R.drawable.home_def_ad;
        bean.type = 1;
        defDatas.add(bean);
        xBanner.setBannerData(defDatas);
        topRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        topRv.addItemDecoration(new HomeTopRvHelper(this));
        // The adapter keeps a reference to the RecyclerView; releaseResources clears it along with
        // the data list and context.
        topRv.setAdapter(homeTopRvAdapter = new HomeTopRvAdapter(this));
        homeTopRvAdapter.rv = topRv;
        ViewGroup rvParent = (ViewGroup) topRv.getParent();
        // Item clicks and selections on the category row reach AdapterItemListener.
        homeTopRvAdapter.addRvItemListener(mOnAdapterItemListener = new AdapterItemListener(this));
        // clear the backgrounds of all ancestors of the user info view
        View winView = (View) mainUsrInfoV.getParent();
        while (true) {
            winView = (View) winView.getParent();
            if (winView == null) {
                break;
            }
            winView.setBackgroundResource(0);
        }
        // The marquee style is set once; its container starts hidden (activity_main) until
        // MSG_SET_SCROLL_INFO brings its text and shows it.
        scrollV.setTextColor(Color.WHITE);
        scrollV.setTextSize(getResources().getDimension(R.dimen.main_scroll_text_size));
        scrollV.setTextSpeed(0.8f);
        // One focus, click and key listener instance each is shared by all tiles. Focus scaling
        // applies only to the language button and the live, VOD and playback tiles.
        mOnFocusChangeListener = new FocusChangeListener(this);
        mOnClickListener = new ClickListener(this);
        mOnKeyListener = new KeyListener();
        langV.setOnFocusChangeListener(mOnFocusChangeListener);
        langV.setOnClickListener(mOnClickListener);
        payV.setOnClickListener(mOnClickListener);
        liveV.setOnFocusChangeListener(mOnFocusChangeListener);
        liveV.setOnClickListener(mOnClickListener);
        liveV.setOnKeyListener(mOnKeyListener);
        vodV.setOnFocusChangeListener(mOnFocusChangeListener);
        vodV.setOnClickListener(mOnClickListener);
        vodV.setOnKeyListener(mOnKeyListener);
        playbackV.setOnFocusChangeListener(mOnFocusChangeListener);
        playbackV.setOnClickListener(mOnClickListener);
        playbackV.setOnKeyListener(mOnKeyListener);
        home_his_v.setOnClickListener(mOnClickListener);
        home_his_v.setOnKeyListener(mOnKeyListener);
        home_fav_v.setOnClickListener(mOnClickListener);
        home_fav_v.setOnKeyListener(mOnKeyListener);
        mainScrollRootV.setOnClickListener(mOnClickListener);
        mOnCompletionListener = new CompletionListener(this);
        mOnInfoListener = new InfoListener(this);
        mOnPreparedListener = new PreparedListener(this);
        // Player completion, info and prepared callbacks reload video or post handler messages;
        // the error listener receives this activity with code 0.
        videoView.setOnCompletionListener(mOnCompletionListener);
        videoView.setOnInfoListener(mOnInfoListener);
        videoView.setOnPreparedListener(mOnPreparedListener);
        videoView.setOnErrorListener(new VideoErrorListener(this, 0));
        keyBuilder = new StringBuilder();
        app_set1_bg = findViewById(R.id.app_set1_bg);
        app_set2_bg = findViewById(R.id.app_set2_bg);
        app_set3_bg = findViewById(R.id.app_set3_bg);
        app_set4_bg = findViewById(R.id.app_set4_bg);
        app_set5_bg = findViewById(R.id.app_set5_bg);
        app_set1 = findViewById(R.id.app_set1);
        app_set2 = findViewById(R.id.app_set2);
        app_set3 = findViewById(R.id.app_set3);
        app_set4 = findViewById(R.id.app_set4);
        app_set5 = findViewById(R.id.app_set5);
        // Shortcut slots use this activity's own onClick and onLongClick instead of ClickListener.
        // They also share the key listener, which handles D-pad moves toward the scroll bar.
        app_set1.setOnClickListener(this);
        app_set2.setOnClickListener(this);
        app_set3.setOnClickListener(this);
        app_set4.setOnClickListener(this);
        app_set5.setOnClickListener(this);
        app_set1.setOnKeyListener(mOnKeyListener);
        app_set2.setOnKeyListener(mOnKeyListener);
        app_set3.setOnKeyListener(mOnKeyListener);
        app_set4.setOnKeyListener(mOnKeyListener);
        app_set5.setOnKeyListener(mOnKeyListener);
        app_set1.setOnLongClickListener(this);
        app_set2.setOnLongClickListener(this);
        app_set3.setOnLongClickListener(this);
        app_set4.setOnLongClickListener(this);
        app_set5.setOnLongClickListener(this);
        app_img1 = findViewById(R.id.app_img1);
        app_img2 = findViewById(R.id.app_img2);
        app_img3 = findViewById(R.id.app_img3);
        app_img4 = findViewById(R.id.app_img4);
        app_img5 = findViewById(R.id.app_img5);
        app_name1 = findViewById(R.id.app_name1);
        app_name2 = findViewById(R.id.app_name2);
        app_name3 = findViewById(R.id.app_name3);
        app_name4 = findViewById(R.id.app_name4);
        app_name5 = findViewById(R.id.app_name5);
        if (!isRestarted.get()) {
            MGlideModule.init(this, exActer);
        }

        // start text to speech and its init task
        SpeechHelper speechHelper = SpeechHelper.ins();
        Context applicationContext = getApplicationContext();
        MainHandler handler = this.mHandler;
        // Cancels an init task left by an earlier instance and creates the TextToSpeech engine
        // only if SpeechHelper has none yet. A new init task with this handler is submitted when
        // the executor exists.
        Future initFuture = speechHelper.initFuture;
        if (initFuture != null) {
            initFuture.cancel(true);
            speechHelper.initFuture = null;
        }
        if (speechHelper.tts == null) {
            speechHelper.tts = new TextToSpeech(applicationContext, new TtsInitListener(speechHelper));
        }
        ExecutorService executor = speechHelper.executor;
        if (executor != null) {
            speechHelper.initFuture = executor.submit(new SpeechHelper.InitTask(speechHelper, applicationContext, handler));
        }

        ExActer startActer = ExActer.Ins();
        MainHandler startHandler = this.mHandler;
        // A start task from an earlier instance is cancelled and detached before a new one is
        // submitted with this activity and handler, so the acter holds only the newest task.
        Future startFuture = startActer.startFuture;
        if (startFuture != null) {
            startFuture.cancel(true);
            startActer.startFuture = null;
        }
        ExActer.StartTask startTask = startActer.startTask;
        if (startTask != null) {
            startTask.cancel();
            startActer.startTask = null;
        }
        startActer.startFuture = startActer.submit(startActer.startTask = new ExActer.StartTask(this, startHandler));
        // Slots are drawn from stored preferences before any login result arrives.
        refreshAppSlots();
        liveV.post(new DispatchRunnable(this, 23));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // digits typed within 3s of each other build a code, "1818" opens the card dialog
        if (KeyEvent.KEYCODE_0 <= keyCode && KeyEvent.KEYCODE_9 >= keyCode) {
            // keyCode minus KEYCODE_0 gives the digit; for example, KEYCODE_8 appends 8. Typing 1,
            // 8, 1, 8 matches and empties the buffer. If a stray digit comes first, as in 51818,
            // it never matches until the delayed clear empties the buffer.
            keyBuilder.append(keyCode - KeyEvent.KEYCODE_0);
            if (keyBuilder.toString().equals("1818")) {
                keyBuilder.setLength(0);
                showCardDialog();
            }

            Utils.sendMsg(mHandler, MainHandler.MSG_CLEAR_KEY_BUILDER, 3000L);
        }

        // Any key other than back, or back with no open fragment stack, goes to the default
        // handling, so digits are never consumed here.
        if (keyCode != KeyEvent.KEYCODE_BACK || FragmentStack.ins().state != 1) {
            return super.onKeyDown(keyCode, event);
        }

        // Closes the open fragment, such as the speech list, and re-enables the movie slots and
        // top row that handleSpeechResult disabled. Returning true consumes the back key so the
        // activity stays open.
        FragmentStack.ins().close(this);
        for (int i = 0; i < movieRootVArr.length; i++) {
            ViewStateUtils.setViewState(movieRootVArr[i], true, false);
        }
        topRootV.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        ViewStateUtils.setViewState(topRootV, true, false);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * A long press clears a shortcut slot: the stored package is blanked, the slot is redrawn,
     * then the placeholder background abang03 is set. Returning true consumes the event, so the
     * click handler does not also run.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.app_set1:
                clearAppSlot(app_img1);
                app_set1_bg.setImageResource(R.drawable.abang03);
                break;

            case R.id.app_set2:
                clearAppSlot(app_img2);
                app_set2_bg.setImageResource(R.drawable.abang03);
                break;

            case R.id.app_set3:
                clearAppSlot(app_img3);
                app_set3_bg.setImageResource(R.drawable.abang03);
                break;

            case R.id.app_set4:
                clearAppSlot(app_img4);
                app_set4_bg.setImageResource(R.drawable.abang03);
                break;

            case R.id.app_set5:
                clearAppSlot(app_img5);
                app_set5_bg.setImageResource(R.drawable.abang03);
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // unregisterReceiver throws when the receiver is not registered, so the failure is caught
        // and only logged; onResume registers it again.
        try {
            unregisterReceiver(keyReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Preview playback stops while the home screen is covered; onResume reloads home video
        // when the user is logged in.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On API 26 and later, the receiver is registered with RECEIVER_NOT_EXPORTED, so
        // broadcasts from other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(keyReceiver, new IntentFilter(KeyBroadcast.ACTION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(keyReceiver, new IntentFilter(KeyBroadcast.ACTION));
        }

        // Restarts the preview video on every resume after a successful login.
        if (UsrInfo.Ins().isLoginOK()) {
            ExActer.Ins().loadHomeVideo(mHandler, this);
        }

        if (banner != null && !banner_data.isEmpty()) {
            banner.start();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same act_restart key that onCreate reads to decide whether to skip
        // first-start setup.
        outState.putBoolean(getString(R.string.act_restart), isActRestarted());
    }

    /**
     * Re-attaches what stopServices detached, for the task root only. It clears intoOthApp,
     * resumes Glide loading, re-adds the act listener and passes it the current system image URLs
     * for the banner. It then updates the clock and registers netReceiver.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (!actIsTaskRoot) {
            return;
        }

        intoOthApp.set(false);
        MGlideModule.setPaused(false);
        if (exActer != null) {
            exActer.addActListener(mOnActListener);
            ActListener listener = mOnActListener;
            if (listener != null) {
                listener.onImg(AppAdapter.getInstance().getSysImgUrls(this));
            }
        }

        updateTime();
        if (netReceiver == null) {
            netReceiver = new NetReceiver(this);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        // TIME_TICK reaches registered receivers every minute, which keeps the clock current while
        // the screen is started.
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(netReceiver, filter);
        if (xBanner != null) {
            xBanner.startAutoPlay();
        }
    }

    /**
     * Clears the card input form after a failed recharge, and does nothing when that dialog is
     * closed.
     */
    public void resetPayInputCardDialog() {
        if (payInputCardDialog != null) {
            payInputCardDialog.reset();
        }
    }

    /**
     * Re-enables submission and empties both fields of the login form after a failed login;
     * resetPayRegOpDialog does the same for the registration form.
     */
    public void resetPayLoginOpDialog() {
        if (payLoginOpDialog != null) {
            payLoginOpDialog.submitted = false;
            payLoginOpDialog.accountV.setText("");
            payLoginOpDialog.passwordV.setText("");
        }
    }

    public void resetPayRegOpDialog() {
        if (payRegOpDialog != null) {
            payRegOpDialog.submitted = false;
            payRegOpDialog.accountV.setText("");
            payRegOpDialog.passwordV.setText("");
        }
    }

    /**
     * Every show helper below hides its earlier dialog first, shows the new one, sizes its window
     * from dimension resources after show(), and keeps it in its field for the matching hide
     * method. All but the personal center are non-cancelable, so the back key cannot close them.
     */
    public void showPayExpireTipsDialog() {
        hidePayExpireTipsDialog();

        Resources res = getResources();
        PayExpireTipsDialog dialog = new PayExpireTipsDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        Window w = dialog.getWindow();
        w.setLayout((int) res.getDimension(R.dimen.pay_expire_tips_layout_w),
                (int) res.getDimension(R.dimen.pay_expire_tips_layout_h));
        payExpireTipsDialog = dialog;
    }

    public void showPayInputCardDialog() {
        hidePayInputCardDialog();

        Resources res = getResources();
        PayInputCardDialog dialog = new PayInputCardDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        Window w = dialog.getWindow();
        w.setLayout((int) res.getDimension(R.dimen.pay_input_card_layout_w),
                (int) res.getDimension(R.dimen.pay_input_card_layout_h));
        payInputCardDialog = dialog;
        // The listener is registered after show with code 0; showPayRegOpDialog registers the same
        // listener type with code 1.
        dialog.regListener(new PayDialogListener(this, 0));
    }

    public void showPayLoginErrTipsDialog(String errTips) {
        hidePayLoginErrTipsDialog();

        Resources res = getResources();
        PayLoginErrTipsDialog dialog = new PayLoginErrTipsDialog(this);
        dialog.setCancelable(false);
        // errTips comes from UsrInfo when showLoginError handles state -8.
        dialog.errTips = errTips;
        dialog.show();
        Window w = dialog.getWindow();
        w.setLayout((int) res.getDimension(R.dimen.pay_login_err_tips_layout_w),
                (int) res.getDimension(R.dimen.pay_login_err_tips_layout_h));
        payLoginErrTipsDialog = dialog;
    }

    public void showPayLoginOpDialog() {
        hidePayLoginOpDialog();

        Resources res = getResources();
        PayLoginOpDialog dialog = new PayLoginOpDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        Window w = dialog.getWindow();
        w.setLayout((int) res.getDimension(R.dimen.pay_login_op_layout_w),
                (int) res.getDimension(R.dimen.pay_login_op_layout_h));
        payLoginOpDialog = dialog;
        // PayLoginOpListener handles the submitted account and password; resetPayLoginOpDialog
        // clears this form after a failed login.
        dialog.regListener(new PayLoginOpListener(this));
    }

    public void showPayLoginSelDialog() {
        hidePayLoginSelDialog();

        Resources res = getResources();
        PayLoginSelDialog dialog = new PayLoginSelDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        Window w = dialog.getWindow();
        w.setLayout((int) res.getDimension(R.dimen.pay_reg_tips_layout_w),
                (int) res.getDimension(R.dimen.pay_reg_tips_layout_h));
        payLoginSelDialog = dialog;
    }

    /**
     * Unlike the other pay dialogs, this one stays cancelable and spans the full height of the
     * window.
     */
    public void showPayPersonalCenterDialog() {
        hidePayPersonalCenterDialog();

        Resources res = getResources();
        PayPersonalCenterDialog dialog = new PayPersonalCenterDialog(this);
        dialog.show();
        Window w = dialog.getWindow();
        w.setLayout((int) res.getDimension(R.dimen.pay_personal_center_dialog_layout_w),
                ViewGroup.LayoutParams.MATCH_PARENT);
        payPersonalCenterDialog = dialog;
    }

    public void showPayRegOpDialog() {
        hidePayRegOpDialog();

        Resources res = getResources();
        PayRegOpDialog dialog = new PayRegOpDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        Window w = dialog.getWindow();
        w.setLayout((int) res.getDimension(R.dimen.pay_reg_op_layout_w),
                (int) res.getDimension(R.dimen.pay_reg_op_layout_h));
        payRegOpDialog = dialog;
        dialog.regListener(new PayDialogListener(this, 1));
    }

    public void showPayRegTipsDialog() {
        hidePayRegTipsDialog();

        Resources res = getResources();
        PayRegTipsDialog dialog = new PayRegTipsDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        Window w = dialog.getWindow();
        w.setLayout((int) res.getDimension(R.dimen.pay_reg_tips_layout_w),
                (int) res.getDimension(R.dimen.pay_reg_tips_layout_h));
        payRegTipsDialog = dialog;
    }

    /**
     * Static accessors that let the nested handler and listener classes read or write private
     * state through an activity reference.
     */
    public static HomeTopRvAdapter getHomeTopRvAdapter(MainActivity a) {
        return a.homeTopRvAdapter;
    }

    public static ImageView getNetImgV(MainActivity a) {
        return a.netImgV;
    }

    public static FrameLayout getMainScrollRootV(MainActivity a) {
        return a.mainScrollRootV;
    }

    public static MarqueeView getScrollV(MainActivity a) {
        return a.scrollV;
    }

    public static FrameLayout getLiveV(MainActivity a) {
        return a.liveV;
    }

    public static RecyclerView getTopRv(MainActivity a) {
        return a.topRv;
    }

    public static ImageView[] getMovieImgVArr(MainActivity a) {
        return a.movieImgVArr;
    }

    public static TextView[] getMovieTextVArr(MainActivity a) {
        return a.movieTextVArr;
    }

    public static ArrayList<VODMovie> setVodMovies(MainActivity a, ArrayList<VODMovie> vodMovies) {
        a.vodMovies = vodMovies;
        return vodMovies;
    }

    public static StringBuilder getKeyBuilder(MainActivity a) {
        return a.keyBuilder;
    }

    public static VodHelper getVodHelper(MainActivity a) {
        return a.vodHelper;
    }

    public static int getCurrentProcess(MainActivity a) {
        return a.currentProcess;
    }

    public static int setCurrentProcess(MainActivity a, int currentProcess) {
        a.currentProcess = currentProcess;
        return currentProcess;
    }

    public static ScaleAnimUtils getScaleAnimUtils(MainActivity a) {
        return a.scaleAnimUtils;
    }

    /**
     * Drops the alert reference without dismissing the alert.
     */
    public static void resetActDialog(MainActivity a) {
        a.actDialog = null;
    }

    public static ExActer getExActer(MainActivity a) {
        return a.exActer;
    }

    public static AtomicBoolean getIsRestarted(MainActivity a) {
        return a.isRestarted;
    }

    public static ActListener getOnActListener(MainActivity a) {
        return a.mOnActListener;
    }

    /**
     * Native methods backed by the library loaded in the static initializer.
     */
    public static native String inQRText(Context ctx);

    private native boolean init();

    public static native void outQRText(Context ctx, String text);

    /**
     * Stops the preview player for callers holding only an activity reference.
     */
    public static void pauseVideo(MainActivity a) {
        a.videoView.stopPlayback();
    }

    private native void releaseApp();

    public static MainHandler getHandler(MainActivity a) {
        return a.mHandler;
    }

    public static XBanner getXBanner(MainActivity a) {
        return a.xBanner;
    }

    public static String getUsrId(MainActivity a) {
        return a.id;
    }

    public static String getPassword(MainActivity a) {
        return a.password;
    }

    public static PayRegOpDialog getPayRegOpDialog(MainActivity a) {
        return a.payRegOpDialog;
    }

    public static PayInputCardDialog getPayInputCardDialog(MainActivity a) {
        return a.payInputCardDialog;
    }

    public static TextView getMainUsrInfoV(MainActivity a) {
        return a.mainUsrInfoV;
    }

    public void OnBannerClick(int position) {}

    /**
     * Starts the QR login page under request code Integer.MAX_VALUE; onActivityResult restarts
     * login for that code.
     */
    public void showPayLoginQRCodeDialog() {
        startActivityForResult(new Intent(this, PayLoginQRCodeActPage.class), Integer.MAX_VALUE);
    }

    /**
     * Receives acter callbacks and forwards each one to MainHandler or to the UI thread. Its
     * activity field starts as the enclosing activity and is cleared by releaseResources; every
     * callback returns early once it is null.
     */
    public final class ActListener extends OnSimpleActListener {

        public MainActivity activity = MainActivity.this;

        @Override
        public final void onFailed() {
            MainActivity act = activity;
            if (act != null) {
                // MSG_SHOW_USR_INFO re-reads the login state, so a failure ends in showLoginError
                // there.
                Utils.sendMsg(MainActivity.getHandler(act), MainHandler.MSG_SHOW_USR_INFO);
            }
        }

        /**
         * Updates the banner on the UI thread with the URL list; it is skipped when the list is
         * null or the banner is gone.
         */
        @Override
        public final void onImg(List<String> imgUrls) {
            MainActivity act = activity;
            if (act != null && MainActivity.getXBanner(act) != null && imgUrls != null) {
                activity.runOnUiThread(new UiRunnable(this, imgUrls, 1));
            }
        }

        @Override
        public final void onInfo(String info, long time) {
            if (activity == null) {
                return;
            }

            // With info and a time of 5000, the scroll bar is shown and the handler schedules its
            // clearing 5000 ms later. A negative time shows it with no clearing scheduled. Empty
            // info or a time of 0 hides it at once.
            if (!TextUtils.isEmpty(info) && time != 0L) {
                Bundle data = new Bundle();
                data.putString("INFO_KEY", info);
                data.putLong("NUM_KEY", time);
                Utils.sendMsg(MainActivity.getHandler(activity), data, MainHandler.MSG_SET_SCROLL_INFO);
                return;
            }

            Utils.sendMsg(MainActivity.getHandler(activity), MainHandler.MSG_CLEAR_SCROLL_INFO);
        }

        /**
         * The recharge result goes to MSG_RECHARGE_RESP under the pay_val and pay_msg keys.
         */
        @Override
        public final void onPay(boolean isSuccess, String info) {
            if (activity == null) {
                return;
            }

            Bundle data = new Bundle();
            data.putBoolean("pay_val", isSuccess);
            data.putString("pay_msg", info);
            Utils.sendMsg(MainActivity.getHandler(activity), data, MainHandler.MSG_RECHARGE_RESP);
        }

        /**
         * On login success, starts the speech wake task, but only when speech has not started, the
         * executor exists and no earlier wake future is still running. It then calls onFailed,
         * which posts MSG_SHOW_USR_INFO, so success and failure both refresh the user info and the
         * handler decides from the login state.
         */
        @Override
        public final void onSuccess() {
            if (activity == null) {
                return;
            }

            if (!SpeechHelper.ins().isStarted()) {
                SpeechHelper.ins().isStarted();
                SpeechHelper speechHelper = SpeechHelper.ins();
                MainActivity act = activity;
                MainHandler handler = MainActivity.getHandler(act);
                if (speechHelper.executor != null) {
                    Future wakeFuture = speechHelper.wakeFuture;
                    if ((wakeFuture == null || wakeFuture.isDone()) && !speechHelper.isStarted()) {
                        Future oldFuture = speechHelper.wakeFuture;
                        if (oldFuture != null) {
                            oldFuture.cancel(true);
                            speechHelper.wakeFuture = null;
                        }
                        speechHelper.wakeFuture = speechHelper.executor.submit(new SpeechHelper.WakeTask(speechHelper, act, handler));
                    }
                }
            }

            onFailed();
        }

        /**
         * Hands the downloaded update file and its notes to MSG_UPDATE_APP.
         */
        @Override
        public final void onUpdate(File file, String info) {
            if (activity == null) {
                return;
            }

            Bundle data = new Bundle();
            data.putSerializable("FILE_KEY", file);
            data.putString("INFO_KEY", info);
            Utils.sendMsg(MainActivity.getHandler(activity), data, MainHandler.MSG_UPDATE_APP);
        }
    }

    /**
     * Created in onCreate, so it handles messages on the main thread, where it may touch views and
     * dialogs. handleMessage drops every message while activity is null.
     */
    public static final class MainHandler extends Handler {

        /**
         * Message codes shared by the senders and handleMessage; each value must stay distinct for
         * the switch to route correctly.
         */
        public static final int zeroCode = 0;
        public static final int MSG_SHOW_CARD_INPUT_DIALOG = 1;
        public static final int MSG_RECHARGE_RESP = 2;
        public static final int MSG_SHOW_USR_INFO = 3;
        public static final int MSG_UPDATE_APP = 4;
        public static final int MSG_SHOW_TOASTS = 5;
        public static final int MSG_CLEAR_SCROLL_INFO = 6;
        public static final int MSG_SET_SCROLL_INFO = 7;
        public static final int MSG_LOGIN_LOADING = 8;
        public static final int MSG_VIDEO_PREPARED = 11;
        public static final int MSG_VIDEO_PLAYING = 17;
        public static final int MSG_VIDEO_BUFFERING = 19;
        public static final int MSG_SHOW_CARD_PAY_DIALOG = 26;
        public static final int MSG_UPDATE_TOP_RV = 28;
        public static final int MSG_SET_VOD_DATAS = 30;
        public static final int MSG_CLEAR_KEY_BUILDER = 52;
        public static final int MSG_RE_INIT = 53;
        public static final int MSG_CHECK_REGION = 54;
        public static final int MSG_DOWNLOAD_VOD = 57;
        public static final int MSG_SPEECH_RESULT = 84;
        public static final int MSG_SPEECH_FINAL_SPEAK = 87;
        public static final int MSG_JUMP_OTH_APP = 88;
        public static final int MSG_PLAY_VIDEO = 91;

        public MainActivity activity;

        public MainHandler(MainActivity context) {
            activity = context;
        }

        @Override
        public final void handleMessage(Message msg) {
            MainActivity act = activity;
            if (act == null) {
                return;
            }

            switch (msg.what) {
                // Shows the card input dialog pinned to the top centre, offset down by
                // CardDialog_yOffset, with result listener code 0. MSG_SHOW_CARD_PAY_DIALOG does
                // the same with a CardPayDialog and code 1.
                case MSG_SHOW_CARD_INPUT_DIALOG: {
                    CardInputDialog dialog = new CardInputDialog(activity);
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    params.y = (int) AppMain.res().getDimension(R.dimen.CardDialog_yOffset);
                    window.setAttributes(params);
                    dialog.setCancelable(false);
                    dialog.setOnResultListener(new CardResultListener(this, 0));
                    dialog.show();
                    break;
                }

                case MSG_RECHARGE_RESP: {
                    // A successful recharge confirms by toast, closes the pay dialogs other than
                    // the login forms, and deletes the cached login and heartbeat request files.
                    // It then logs in again with the stored id and password, passing true as the
                    // first flag. For example, root /r and conf name c give
                    // /r/c_ser_req_login.json and /r/c_ser_req_heart.json.
                    if (msg.getData().getBoolean("pay_val", false)) {
                        Utils.sendMsg(this, activity.getString(R.string.num_and_ps_right), MSG_SHOW_TOASTS);
                        activity.hidePayExpireTipsDialog();
                        activity.hidePayInputCardDialog();
                        activity.hidePayRegOpDialog();
                        activity.hidePayRegTipsDialog();
                        activity.hidePayPersonalCenterDialog();
                        UsrInfo usrInfo = UsrInfo.Ins();
                        String rootPath = Utils.getRootPath(AppMain.ctx());
                        String separator = File.separator;
                        String loginFilePath = rootPath + separator + usrInfo.getConfName() + "_ser_req_login.json";
                        String heartFilePath = Utils.getRootPath(AppMain.ctx()) + separator + usrInfo.getConfName()
                                + "_ser_req_heart.json";
                        Utils.deleteFilePath(loginFilePath);
                        Utils.deleteFilePath(heartFilePath);
                        MainActivity.getExActer(activity).login(activity, MainActivity.getUsrId(activity),
                                MainActivity.getPassword(activity), true, false);
                        break;
                    }

                    // After a failed recharge with no registration form open, the handler toasts
                    // and resets the card form. With the form open, it is replaced by the expire
                    // tips dialog.
                    if (MainActivity.getPayRegOpDialog(activity) == null) {
                        Utils.sendMsg(this, activity.getString(R.string.num_and_ps_no_right), MSG_SHOW_TOASTS);
                        if (MainActivity.getPayInputCardDialog(activity) != null) {
                            MainActivity.getPayInputCardDialog(activity).reset();
                        }
                        break;
                    }

                    activity.hidePayRegOpDialog();
                    activity.showPayExpireTipsDialog();
                    break;
                }

                case MSG_SHOW_USR_INFO: {
                    UsrInfo usrInfo = UsrInfo.Ins();
                    String usrID = usrInfo.getUsrID();
                    String expire = usrInfo.getExpire();
                    if (!TextUtils.isEmpty(usrID)) {
                        // Shows the id and expiry in the usr_info_fmt text, using 0 when expiry is
                        // empty; an empty id leaves the view unchanged.
                        MainActivity.getMainUsrInfoV(activity).setText(activity.getString(R.string.usr_info_fmt,
                                usrID, TextUtils.isEmpty(expire) ? "0" : expire));
                    }

                    Utils.sendMsgArg1(this, 0, MSG_LOGIN_LOADING);
                    // After a successful login, the pay dialogs close, any running heartbeat is
                    // cancelled and a new HeartTask submitted, and the login dialog is dismissed.
                    // The first system image is saved as LIVE_START_BG and home video starts.
                    // Otherwise both login forms are reset and showLoginError explains the state.
                    if (UsrInfo.Ins().isLoginOK()) {
                        activity.hideAllPayDialog();
                        ExActer acter = ExActer.Ins();
                        Future heartFuture = acter.heartFuture;
                        if (heartFuture != null) {
                            heartFuture.cancel(true);
                            acter.heartFuture = null;
                        }
                        ExActer.HeartTask heartTask = acter.heartTask;
                        if (heartTask != null) {
                            heartTask.owner = null;
                            acter.heartTask = null;
                        }
                        acter.heartFuture = acter.submit(acter.heartTask = new ExActer.HeartTask(acter));
                        MainActivity.dismissLoginDialog(activity);
                        List<String> imgUrls = AppAdapter.getInstance().getSysImgUrls(activity);
                        if (imgUrls != null && !imgUrls.isEmpty()) {
                            SPUtils.getInstance().put("LIVE_START_BG", imgUrls.get(0));
                        }
                        MainActivity.getExActer(activity).loadHomeVideo(MainActivity.getHandler(activity), activity);
                        break;
                    }

                    activity.resetPayLoginOpDialog();
                    activity.resetPayRegOpDialog();
                    activity.showLoginError();
                    break;
                }

                case MSG_UPDATE_APP: {
                    Bundle updateData = msg.getData();
                    if (updateData != null) {
                        File file = (File) updateData.getSerializable("FILE_KEY");
                        String updateInfo = updateData.getString("INFO_KEY");
                        // The update dialog appears only when the file exists on disk.
                        if (file != null && file.exists()) {
                            UpdateDialog dialog = new UpdateDialog(activity, updateInfo);
                            dialog.apkFile = file;
                            dialog.show();
                        }
                    }
                    break;
                }

                // msg.obj must be the toast text; empty text is ignored.
                case MSG_SHOW_TOASTS: {
                    String info = (String) msg.obj;
                    if (!TextUtils.isEmpty(info)) {
                        AppMain.showToast(info);
                    }
                    break;
                }

                // Stops the marquee and hides its container.
                case MSG_CLEAR_SCROLL_INFO:
                    MainActivity.getScrollV(act).stopScroll();
                    MainActivity.getMainScrollRootV(activity).setVisibility(View.GONE);
                    break;

                case MSG_SET_SCROLL_INFO: {
                    Bundle data = msg.getData();
                    if (data != null) {
                        String info = data.getString("INFO_KEY");
                        long time = data.getLong("NUM_KEY");
                        MainActivity.getMainScrollRootV(activity).setVisibility(View.VISIBLE);
                        MainActivity.getScrollV(activity).setContent(info);
                        // A time of 0 or more schedules MSG_CLEAR_SCROLL_INFO that many ms later;
                        // a negative value keeps the text until another clear arrives.
                        if (time >= 0L) {
                            Utils.sendMsg(MainActivity.getHandler(activity), MSG_CLEAR_SCROLL_INFO, time);
                        }
                    }
                    break;
                }

                // arg1 equal to 1 shows the login dialog; any other value, sent after each login
                // answer, dismisses it.
                case MSG_LOGIN_LOADING:
                    if (msg.arg1 == 1) {
                        MainActivity.showLoginDialog(act);
                    } else {
                        MainActivity.dismissLoginDialog(act);
                    }
                    break;

                case MSG_SHOW_CARD_PAY_DIALOG: {
                    CardPayDialog dialog = new CardPayDialog(activity);
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    params.y = (int) AppMain.res().getDimension(R.dimen.CardDialog_yOffset);
                    window.setAttributes(params);
                    dialog.setCancelable(false);
                    dialog.setOnResultListener(new CardResultListener(this, 1));
                    dialog.show();
                    break;
                }

                // Rebuilds the category row. A non-empty list gets a hot-movies entry at the
                // front, using the first kind's kid, and a search entry at the end, with
                // HOT_KIND_ID or SEARCH_KIND_ID as pid and sort and empty paging. Kinds [A, B]
                // become [Hot, A, B, Search], so count is 4 and selectedIndex resets to -1. An
                // empty or missing list leaves the adapter empty and posts nothing further.
                case MSG_UPDATE_TOP_RV: {
                    Bundle data = msg.getData();
                    if (data == null) {
                        return;
                    }

                    ArrayList<VODKind> kindDatas = data.getParcelableArrayList(activity.getString(R.string.load_datas));
                    int len = kindDatas == null ? 0 : kindDatas.size();

                    if (len > 0) {
                        VODKind hotKind = new VODKind();
                        hotKind.setName(activity.getString(R.string.hot_movies));
                        hotKind.setPid(HOT_KIND_ID);
                        hotKind.setKid(kindDatas.get(0).getKid());
                        hotKind.setSort(HOT_KIND_ID);
                        hotKind.setUiPageIndex(-1);
                        hotKind.setCachePageMod(0);
                        hotKind.setCachePageIndex(-1);
                        hotKind.setCachePageTotalNum(0);
                        hotKind.setUiPageTotalNum(0);
                        hotKind.setTotalMovieNum(0);
                        kindDatas.add(0, hotKind);
                        VODKind searchKind = new VODKind();
                        searchKind.setName(activity.getString(R.string.kind_search));
                        searchKind.setPid(SEARCH_KIND_ID);
                        searchKind.setKid(SEARCH_KIND_ID);
                        searchKind.setSort(SEARCH_KIND_ID);
                        searchKind.setUiPageIndex(-1);
                        searchKind.setCachePageMod(0);
                        searchKind.setCachePageIndex(-1);
                        searchKind.setCachePageTotalNum(0);
                        searchKind.setUiPageTotalNum(0);
                        searchKind.setTotalMovieNum(0);
                        kindDatas.add(searchKind);
                    }

                    HomeTopRvAdapter topRvAdapter = MainActivity.getHomeTopRvAdapter(activity);
                    List<VODKind> datas = topRvAdapter.datas;
                    if (datas != null) {
                        datas.clear();
                        topRvAdapter.datas = null;
                    }

                    topRvAdapter.datas = kindDatas;
                    topRvAdapter.count = kindDatas != null ? kindDatas.size() : 0;
                    topRvAdapter.selectedIndex = -1;
                    topRvAdapter.notifyDataSetChanged();
                    if (len <= 0) {
                        return;
                    }

                    MainActivity.getLiveV(activity).post(new DispatchRunnable(this, 24));
                    MainActivity.getTopRv(activity).post(new PostRunnable(this, 23));
                    break;
                }

                // Fills the five movie slots. With three movies, slots 3 and 4 get defImgRes[3]
                // and defImgRes[4] and their captions are hidden. The list is stored on the
                // activity even when null.
                case MSG_SET_VOD_DATAS: {
                    Bundle data = msg.getData();
                    if (data == null) {
                        return;
                    }

                    int[] defImgRes = {R.drawable.home_movies_def_img, R.drawable.home_movies_def_img1,
                            R.drawable.home_movies1_def_img, R.drawable.home_movies2_def_img,
                            R.drawable.home_movies_def_img2};
                    ArrayList<VODMovie> movies = data.getParcelableArrayList(activity.getString(R.string.load_datas));
                    int size = movies == null ? 0 : movies.size();
                    HostUtil hostUtil = HostUtil.Ins();

                    // The loop bound of 5 must match the slot arrays and defImgRes, which all have
                    // five entries.
                    for (int i = 0; i < 5; i++) {
                        VODMovie movie = null;
                        if (i < size) {
                            movie = movies.get(i);
                        }

                        if (movie == null) {
                            MainActivity.getMovieImgVArr(activity)[i].setImageResource(defImgRes[i]);
                            MainActivity.getMovieTextVArr(activity)[i].setVisibility(View.GONE);
                        } else {
                            String url = movie.getImg();
                            if (!TextUtils.isEmpty(url) && !url.startsWith("http://")) {
                                url = hostUtil.getCurDataHost() + url;
                            }
                            // The default image shows until the movie's own arrives, and stays if it fails.
                            MainActivity.getMovieImgVArr(activity)[i].setImageResource(defImgRes[i]);
                            MGlideModule.load(url, MainActivity.getMovieImgVArr(activity)[i]);
                            MainActivity.getMovieTextVArr(activity)[i].setText(movie.getName());
                            MainActivity.getMovieTextVArr(activity)[i].setVisibility(View.VISIBLE);
                        }
                    }

                    MainActivity.setVodMovies(activity, movies);
                    break;
                }

                // Empties the remote key buffer so a partly typed code expires.
                case MSG_CLEAR_KEY_BUILDER:
                    if (MainActivity.getKeyBuilder(act) != null) {
                        MainActivity.getKeyBuilder(activity).setLength(0);
                    }
                    break;

                // Retries startup. The acter is marked as not initialising, and when the network
                // is up, isRestarted is cleared. A logged-in user then goes through onSuccess;
                // otherwise login is restarted. Without a network nothing else happens.
                case MSG_RE_INIT:
                    if (MainActivity.getExActer(act) != null) {
                        MainActivity.getExActer(activity).setInitState(false);
                        if (Utils.isNetAvailable(activity)) {
                            MainActivity.getIsRestarted(activity).set(false);
                            if (UsrInfo.Ins().isLoginOK()) {
                                if (MainActivity.getOnActListener(activity) != null) {
                                    MainActivity.getOnActListener(activity).onSuccess();
                                }
                            } else {
                                MainActivity.getExActer(activity).stopLogin();
                                MainActivity.getExActer(activity).startLogin(activity, false);
                            }
                        }
                    }
                    break;

                // Shows a non-cancelable alert when the region is CN for a logged-in user whose
                // expire value parses below 400; for example, 399 shows it and 400 does not. A
                // non-numeric expire or a null region throws inside the try, is only logged, and
                // no dialog appears.
                case MSG_CHECK_REGION: {
                    UsrInfo usrInfo = UsrInfo.Ins();
                    String region = (String) msg.obj;
                    if (UsrInfo.Ins().isLoginOK()) {
                        usrInfo.getExpire();
                        usrInfo.getUsrID();
                        try {
                            if (region.equals("CN") && Integer.parseInt(usrInfo.getExpire()) < 400) {
                                new AlertDialog.Builder(activity)
                                        .setTitle(R.string.tips)
                                        .setMessage(R.string.close_china)
                                        .setPositiveButton("\u786e\u5b9a", DialogClicks.CONFIRM)
                                        .setCancelable(false).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }

                // Starts a download for the URL in the download_vod_url extra.
                case MSG_DOWNLOAD_VOD: {
                    String url = msg.getData().getString("download_vod_url");
                    MainActivity.downloadVod(activity, url);
                    break;
                }

                case MSG_SPEECH_RESULT:
                    MainActivity.handleSpeechResult(act, msg.getData());
                    break;

                // Speaks the final speech text when present; a null bundle yields an empty string
                // and nothing is spoken.
                case MSG_SPEECH_FINAL_SPEAK: {
                    Bundle data = msg.getData();
                    String finalSpeak = data == null ? "" : data.getString(AppMain.res().getString(R.string.speech_final_speak));
                    if (!TextUtils.isEmpty(finalSpeak)) {
                        SpeechHelper.ins().speak(finalSpeak);
                    }
                    break;
                }

                // Same jump path as a voice MEAN_OPEN_APP, but driven by a parser sent directly in
                // the message; without a parser nothing happens.
                case MSG_JUMP_OTH_APP: {
                    MeanParser parser = null;
                    Bundle data = msg.getData();
                    if (data != null) {
                        parser = data.getParcelable(activity.getString(R.string.speech_mean_parser));
                    }

                    if (parser != null) {
                        activity.jumpToOthApp(parser, data);
                    }
                    break;
                }

                // msg.obj carries the URL. InfoListener removes pending MSG_PLAY_VIDEO messages
                // whenever the player reports info.
                case MSG_PLAY_VIDEO: {
                    String videoUrl = (String) msg.obj;
                    if (!TextUtils.isEmpty(videoUrl)) {
                        MainActivity.playVideo(activity, videoUrl);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * Registered in onResume and unregistered in onPause for KeyBroadcast.ACTION. Only a key event
     * with code 582 in the keyevent extra leads to a toast; other events are read and dropped.
     */
    public static final class KeyReceiver extends BroadcastReceiver {

        public MainActivity activity;

        public KeyReceiver(MainActivity context) {
            activity = context;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (activity == null) {
                return;
            }

            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            if (KeyBroadcast.ACTION.equals(action)) {
                KeyEvent keyEvent = intent.getParcelableExtra("keyevent");
                if (keyEvent != null && keyEvent.getKeyCode() == 582) {
                    Toast.makeText(context, "onReceive keyEvent=" + keyEvent, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Handed to the XBanner in onCreate; releaseResources clears its activity reference.
     */
    public static final class BannerAdapter implements XBanner.XBannerAdapter {

        public MainActivity activity;

        public BannerAdapter(MainActivity context) {
            activity = context;
        }
    }

    /**
     * Reacts to clicks and selections on the category row. Both handlers first set selectedIndex
     * to the position and then fetch that kind; a null list or an out-of-range position is caught
     * and ignored.
     */
    public static final class AdapterItemListener implements OnAdapterItemListener {

        public MainActivity activity;

        public AdapterItemListener(MainActivity context) {
            activity = context;
        }

        /**
         * Opens the VOD module for the clicked kind, passed under load_datas with request code 0,
         * then leaves the page.
         */
        @Override
        public final void onItemClick(View v, int position) {
            MainActivity act = activity;
            if (act == null) {
                return;
            }

            MainActivity.getHomeTopRvAdapter(act).selectedIndex = position;
            HomeTopRvAdapter adapter = MainActivity.getHomeTopRvAdapter(activity);
            int selected = adapter.selectedIndex;
            VODKind kind = null;
            try {
                kind = adapter.datas.get(selected);
            } catch (Exception e) {
                // no data or index out of range
            }
            if (kind == null) {
                return;
            }

            Intent intent = new Intent(activity, com.models.vod.newvod.MainActivity.class);
            intent.putExtra(activity.getString(R.string.load_datas), kind);
            activity.startActivityForResult(intent, defaultCode);
            activity.leavePage();
        }

        /**
         * Passes the selected kind and the handler to VodHelper.loadKindMovies. The search entry
         * added by MSG_UPDATE_TOP_RV is skipped, while the hot entry loads like any other kind.
         */
        @Override
        public final void onItemSelected(View v, int position) {
            MainActivity act = activity;
            if (act == null) {
                return;
            }

            MainActivity.getHomeTopRvAdapter(act).selectedIndex = position;
            HomeTopRvAdapter adapter = MainActivity.getHomeTopRvAdapter(activity);
            int selected = adapter.selectedIndex;
            VODKind kind = null;
            try {
                kind = adapter.datas.get(selected);
            } catch (Exception e) {
                // no data or index out of range
            }
            if (kind != null && kind.getPid() != SEARCH_KIND_ID) {
                MainActivity.getVodHelper(activity).loadKindMovies(activity, kind, MainActivity.getHandler(activity));
            }
        }

        /**
         * Key codes and long clicks on the row are not handled here.
         */
        @Override
        public final void onItemKeyCode(View v, int position, KeyEvent event, int keyCode) {}

        @Override
        public final void onItemLongClick(View v, int position) {}
    }

    public static final class FocusChangeListener implements View.OnFocusChangeListener {

        public MainActivity activity;

        public FocusChangeListener(MainActivity context) {
            activity = context;
        }

        /**
         * Scales the focused tile up to the focus scale, and back to the normal scale on loss,
         * with one animator shared by all tiles. A running animation is ended first so it settles
         * at its own end values before the holders and target switch to this view.
         */
        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            MainActivity act = activity;
            if (act == null) {
                return;
            }

            // scale the view up on focus and back down when it is lost
            ScaleAnimUtils anim = MainActivity.getScaleAnimUtils(act);
            float scaleX = hasFocus ? anim.focusScaleX : anim.normalScaleX;
            float scaleY = hasFocus ? anim.focusScaleY : anim.normalScaleY;
            if (anim.animator.isRunning()) {
                anim.animator.end();
            }
            anim.scaleXHolder.setFloatValues(scaleX);
            anim.scaleYHolder.setFloatValues(scaleY);
            anim.animator.setTarget(v);
            anim.animator.setValues(anim.scaleXHolder, anim.scaleYHolder);
            anim.animator.start();
            if (v instanceof FrameLayout) {
                v.getId();
            }
        }
    }

    public static final class ClickListener implements View.OnClickListener {

        public MainActivity activity;

        public ClickListener(MainActivity context) {
            activity = context;
        }

        /**
         * Forwards tile clicks to jumpToOthPage while the activity reference is set.
         */
        @Override
        public final void onClick(View v) {
            MainActivity act = activity;
            if (act == null) {
                return;
            }

            act.jumpToOthPage(v);
        }
    }

    /**
     * Looks only at key-down events, and onKey returns false on every path, so focus still moves
     * normally. DOWN from a shortcut slot calls setViewState on the scroll bar container with
     * true, true. RIGHT from any view using this listener calls it with false, false.
     */
    public final class KeyListener implements View.OnKeyListener {

        public MainActivity activity = MainActivity.this;

        @Override
        public final boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    int id = v.getId();
                    if (id == R.id.app_set1 || id == R.id.app_set2 || id == R.id.app_set3 || id == R.id.app_set4 || id == R.id.app_set5) {
                        ViewStateUtils.setViewState(MainActivity.getMainScrollRootV(activity), true, true);
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    ViewStateUtils.setViewState(MainActivity.getMainScrollRootV(activity), false, false);
                    break;

                default:
                    break;
            }

            return false;
        }
    }

    /**
     * When the preview ends, home video is requested again and the player is restarted.
     */
    public static final class CompletionListener implements IMediaPlayer.OnCompletionListener {

        public MainActivity activity;

        public CompletionListener(MainActivity context) {
            activity = context;
        }

        @Override
        public final void onCompletion(IMediaPlayer mp) {
            if (activity == null) {
                return;
            }

            ExActer.Ins().loadHomeVideo(MainActivity.getHandler(activity), activity);
            mp.start();
        }
    }

    public static final class InfoListener implements IMediaPlayer.OnInfoListener {

        public MainActivity activity;

        public InfoListener(MainActivity context) {
            activity = context;
        }

        /**
         * Any info event cancels a pending MSG_PLAY_VIDEO. On buffering start and end, both queued
         * playing and buffering messages are removed before the new one is posted, so only the
         * latest state waits in the queue. Returning false leaves the event unhandled.
         */
        @Override
        public final boolean onInfo(IMediaPlayer mp, int what, int extra) {
            MainActivity act = activity;
            if (act == null) {
                return false;
            }

            Utils.removeMsg(MainActivity.getHandler(act), MainHandler.MSG_PLAY_VIDEO);
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Utils.removeMsg(MainActivity.getHandler(activity), MainHandler.MSG_VIDEO_PLAYING);
                    Utils.removeMsg(MainActivity.getHandler(activity), MainHandler.MSG_VIDEO_BUFFERING);
                    Utils.sendMsg(MainActivity.getHandler(activity), MainHandler.MSG_VIDEO_BUFFERING);
                    break;

                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Utils.removeMsg(MainActivity.getHandler(activity), MainHandler.MSG_VIDEO_PLAYING);
                    Utils.removeMsg(MainActivity.getHandler(activity), MainHandler.MSG_VIDEO_BUFFERING);
                    Utils.sendMsg(MainActivity.getHandler(activity), MainHandler.MSG_VIDEO_PLAYING);
                    break;

                default:
                    break;
            }

            return false;
        }
    }

    /**
     * Reports a prepared preview through MSG_VIDEO_PREPARED.
     */
    public static final class PreparedListener implements IMediaPlayer.OnPreparedListener {

        public MainActivity activity;

        public PreparedListener(MainActivity context) {
            activity = context;
        }

        @Override
        public final void onPrepared(IMediaPlayer mp) {
            MainActivity act = activity;
            if (act == null) {
                return;
            }

            Utils.sendMsg(MainActivity.getHandler(act), MainHandler.MSG_VIDEO_PREPARED);
        }
    }

    /**
     * Registered in onStart for connectivity and time broadcasts, and unregistered in
     * stopServices. On a connectivity change with a network up, the icon background becomes
     * wifi_ok for TYPE_WIFI and eth_f for any other type, and the icon shows; without a network it
     * is hidden. Time changes, ticks and time zone changes refresh the clock.
     */
    public static final class NetReceiver extends BroadcastReceiver {

        public MainActivity activity;

        public NetReceiver(MainActivity context) {
            activity = context;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (activity == null) {
                return;
            }

            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkInfo info = Utils.isNetAvailableWithInfo(context);
                if (info != null) {
                    MainActivity.getNetImgV(activity).setVisibility(View.VISIBLE);
                    MainActivity.getNetImgV(activity)
                            .setBackgroundResource(info.getType() == ConnectivityManager.TYPE_WIFI ? R.drawable.wifi_ok : R.drawable.eth_f);
                } else {
                    MainActivity.getNetImgV(activity).setVisibility(View.GONE);
                }
            } else if (action.equals(Intent.ACTION_TIME_CHANGED)
                    || action.equals(Intent.ACTION_TIME_TICK)
                    || action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                activity.updateTime();
            }
        }
    }
}
