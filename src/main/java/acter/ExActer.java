package acter;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import actbase.BaseActer;

import com.linklib.data.Dev;
import com.linklib.data.UsrInfo;
import com.linklib.listeners.OnSimpleActListener;
import com.linklib.utils.AppAdapter;
import com.linklib.utils.HostUtil;
import com.linklib.utils.MLog;
import com.linklib.utils.OKHttpUtils;
import com.linklib.utils.Utils;
import com.renbevia.MainActivity;
import com.renbevia.MainActivity.MainHandler;
import com.utils.AppMain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import okhttp3.HttpUrl;
import vod.VodHelper;

/**
 * The shared acter: logs in and recharges at the account server, runs the heartbeat and the
 * start task (login, home data) and reports to the registered listeners on the main thread.
 */
public class ExActer extends BaseActer {

    private static final String TAG = "ExActer";
    /** Pause between two heartbeats. */
    public static long heartMs = 60000L;
    public static ExActer instance;

    public boolean inited;
    public volatile boolean initing;
    public UsrInfo usrInfo = UsrInfo.Ins();
    public HostUtil hostUtil = HostUtil.Ins();
    public Dev dev = Dev.Ins();
    public AppAdapter appAdapter = AppAdapter.getInstance();
    /** The activity of the latest login. */
    public MainActivity owner;
    /** Hosts logged in to so far. */
    public ArrayList<String> hostList = new ArrayList<>();
    public Future heartFuture, startFuture, loginFuture;
    public HeartTask heartTask;
    public StartTask startTask;
    private volatile String lastId = "", lastPw = "";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ExActer Ins() {
        if (instance == null) {
            instance = new ExActer();
        }
        return instance;
    }

    public void setInitState(boolean initing) {
        this.initing = initing;
    }

    public void addActListener(OnSimpleActListener listener) {
        if (!actListeners.contains(listener)) {
            actListeners.add(listener);
        }
    }

    public void delActListener(OnSimpleActListener listener) {
        actListeners.remove(listener);
    }

    /**
     * Logs in on the single executor. keepState keeps the current state while the request runs
     * (else it reads -1, please wait); remember makes id and password the account startLogin uses.
     */
    public void login(MainActivity act, String id, String pw, boolean keepState, boolean remember) {
        owner = act;
        if (remember) {
            lastId = id;
            lastPw = pw;
        }
        loginFuture = singleExecutor.submit(() -> doLogin(id, pw, keepState));
    }

    /** Logs in again with the remembered account (the device alone when there is none). */
    public void startLogin(MainActivity act, boolean keepState) {
        login(act, lastId, lastPw, keepState, false);
    }

    /** Cancels a pending login and the heartbeat. */
    public void stopLogin() {
        if (loginFuture != null) {
            loginFuture.cancel(true);
            loginFuture = null;
        }
        if (heartFuture != null) {
            heartFuture.cancel(true);
            heartFuture = null;
        }
        if (heartTask != null) {
            heartTask.stop();
        }
    }

    /** Stops the start task and every task the acter has run. */
    public void stopTasks() {
        if (startFuture != null) {
            startFuture.cancel(true);
            startFuture = null;
        }
        if (startTask != null) {
            startTask.cancel();
            startTask = null;
        }
        if (tasks != null) {
            for (ActTask task : tasks.values()) {
                task.stop();
            }
        }
    }

    /** Recharges the logged-in account with a card; the answer goes to onPay. */
    public void recharge(MainActivity act, String card, String pw) {
        singleExecutor.submit(() -> {
            JSONObject ans = ask("recharge", false, "id", usrInfo.getUsrID(), "card", card, "password", pw);
            boolean ok = ans != null && ans.optBoolean("ok");
            String info = ans == null ? null : ans.optString("info");
            report(l -> l.onPay(ok, info));
        });
    }

    /** Asks the server for a playable address of a youtube.com URL and plays it. */
    public void parseYoutube(String url, MainHandler handler) {
        executor.submit(() -> {
            HttpUrl req = HttpUrl.parse(hostUtil.getCurHost() + "/api/youtube").newBuilder()
                    .addQueryParameter("url", url).build();
            JSONObject ans = parse(OKHttpUtils.getIns().get(req.toString()));
            if (ans != null) {
                Utils.sendMsg(handler, dataUrl(ans.optString("url")), MainHandler.MSG_PLAY_VIDEO);
            }
        });
    }

    /** Sends the home preview video's URL to MSG_PLAY_VIDEO. */
    public void loadHomeVideo(MainHandler handler, MainActivity activity) {
        executor.submit(() -> {
            JSONObject home = loadHome();
            if (home != null) {
                Utils.sendMsg(handler, dataUrl(home.optString("video")), MainHandler.MSG_PLAY_VIDEO);
            }
        });
    }

    /** Blocking login: fills UsrInfo from the answer and reports onSuccess or onFailed. */
    void doLogin(String id, String pw, boolean keepState) {
        if (!keepState) {
            usrInfo.setState(-1);
        }
        String host = hostUtil.getCurHost();
        if (!hostList.contains(host)) {
            hostList.add(host);
        }
        JSONObject ans = ask("login", true, "id", id, "password", pw);
        if (ans != null) {
            usrInfo.update(ans);
        }
        reportLogin();
    }

    /** Tells every listener the login state that the last answer gave. */
    void reportLogin() {
        boolean ok = usrInfo.isLoginOK();
        report(l -> {
            if (ok) {
                l.onSuccess();
            } else {
                l.onFailed();
            }
        });
    }

    /**
     * GETs getCurHost()/api/name with app, dev and the given key-value pairs. With save the
     * request is written to <root>/<conf>_ser_req_<name>.json. Returns the JSON answer or null.
     */
    JSONObject ask(String name, boolean save, String... kv) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app", dev.getAppID());
        params.put("dev", dev.getDevId());
        for (int i = 0; i < kv.length; i += 2) {
            params.put(kv[i], kv[i + 1]);
        }
        HttpUrl.Builder url = HttpUrl.parse(hostUtil.getCurHost() + "/api/" + name).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        if (save) {
            File file = new File(Utils.getRootPath(AppMain.ctx()), usrInfo.getConfName() + "_ser_req_" + name + ".json");
            try (FileWriter out = new FileWriter(file)) {
                out.write(new JSONObject(params).toString());
            } catch (IOException e) {
                MLog.d(TAG, "save " + file + ": " + e);
            }
        }
        return parse(OKHttpUtils.getIns().get(url.build().toString()));
    }

    JSONObject loadHome() {
        return parse(OKHttpUtils.getIns().get(hostUtil.getCurDataHost() + "home.json"));
    }

    /** A path relative to the data host becomes a full URL; full URLs and "" stay. */
    String dataUrl(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : hostUtil.getCurDataHost() + path;
    }

    /** Calls every listener on the main thread. */
    void report(Consumer<OnSimpleActListener> call) {
        mainHandler.post(() -> {
            if (actListeners != null) {
                for (OnSimpleActListener l : new ArrayList<>(actListeners)) {
                    call.accept(l);
                }
            }
        });
    }

    static JSONObject parse(String body) {
        try {
            return body == null ? null : new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Logs in, then loads the home data and the VOD kinds; without a network it asks for a retry. */
    public static class StartTask extends ActTask {

        private MainActivity activity;
        private MainHandler handler;

        public StartTask(MainActivity activity, MainHandler handler) {
            this.activity = activity;
            this.handler = handler;
        }

        public void cancel() {
            stop();
            activity = null;
            handler = null;
        }

        @Override
        public void run() {
            MainActivity act = activity;
            MainHandler h = handler;
            if (stopped || act == null) {
                return;
            }
            if (!Utils.isNetAvailable(act)) {
                Utils.sendMsg(h, MainHandler.MSG_RE_INIT, 3000L);
                return;
            }
            ExActer acter = ExActer.Ins();
            acter.owner = act;
            // A recreated home screen keeps the answer of the login before it.
            if (acter.usrInfo.getState() == -1) {
                acter.doLogin(acter.lastId, acter.lastPw, false);
            } else {
                acter.reportLogin();
            }
            JSONObject home = acter.loadHome();
            if (stopped) {
                return;
            }
            if (home != null) {
                List<String> imgs = new ArrayList<>();
                JSONArray arr = home.optJSONArray("images");
                for (int i = 0; arr != null && i < arr.length(); i++) {
                    imgs.add(acter.dataUrl(arr.optString(i)));
                }
                acter.appAdapter.setSysImgUrls(imgs);
                acter.report(l -> l.onImg(imgs));
                String info = home.optString("info");
                long time = home.optLong("time") * 1000L;
                acter.report(l -> l.onInfo(info, time));
                String region = home.optString("region");
                if (!TextUtils.isEmpty(region)) {
                    Utils.sendMsg(h, region, MainHandler.MSG_CHECK_REGION);
                }
                JSONObject update = home.optJSONObject("update");
                if (update != null) {
                    String url = acter.dataUrl(update.optString("file"));
                    File dir = new File(AppMain.getPath(act, "update"));
                    dir.mkdirs();
                    File file = new File(dir, Uri.parse(url).getLastPathSegment());
                    String notes = update.optString("info");
                    if (OKHttpUtils.getIns().download(url, file)) {
                        acter.report(l -> l.onUpdate(file, notes));
                    }
                }
            }
            VodHelper.Ins().loadKinds(act, h);
        }
    }

    /** Repeats the heartbeat while logged in; a refusal ends the login and reports onFailed. */
    public static class HeartTask extends ActTask {

        public ExActer owner;

        public HeartTask(ExActer owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            try {
                ExActer acter;
                while (!stopped && (acter = owner) != null && acter.usrInfo.isLoginOK()) {
                    JSONObject ans = acter.ask("heart", true, "id", acter.usrInfo.getUsrID());
                    if (ans != null) {
                        acter.usrInfo.update(ans);
                        if (!acter.usrInfo.isLoginOK()) {
                            acter.report(OnSimpleActListener::onFailed);
                            return;
                        }
                    }
                    Thread.sleep(heartMs);
                }
            } catch (InterruptedException e) {
                MLog.d(TAG, "heart stopped");
            }
        }
    }
}
