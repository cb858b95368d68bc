/*
 * Voice commands of the home screen. The wake task brings up the system recognizer; its phrases
 * come back through MainActivity.onActivityResult to parseResults, which finds one meaning and
 * sends it to MainActivity as a MeanParser, or starts another installed app itself and has the
 * outcome spoken. Text is spoken through tts.
 */
package speech;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;

import com.android.hi.tv.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.linklib.utils.HostUtil;
import com.linklib.utils.OKHttpUtils;
import com.linklib.utils.Utils;
import com.models.vod.datas.VODMovie;
import com.renbevia.MainActivity;
import com.voiceprj.datas.MeanParser;
import com.voiceprj.db.datas.TitleData;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import speechdata.JumpApp;
import speechdata.MeanType;
import vod.VodHelper;

public class SpeechHelper {
    /** MainActivity's SPEECH_REQ_CODE. */
    private static final int SPEECH_REQ_CODE = 65534;
    private static SpeechHelper instance;

    public TextToSpeech tts;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Future<?> initFuture;
    public Future<?> wakeFuture;
    private volatile boolean started;
    private volatile String[] apps = new String[0];
    private volatile ArrayList<String> chals = new ArrayList<>();

    public static SpeechHelper ins() {
        if (instance == null) {
            instance = new SpeechHelper();
        }
        return instance;
    }

    /** True from the moment the recognizer is brought up until its phrases come back. */
    public boolean isStarted() {
        return started;
    }

    public void speak(String text) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speech");
    }

    /**
     * The first phrase that means something wins: "open <app>", "live" or "channel <name>" (live,
     * or no such channel), "search <words>"; else MEAN_UNKNOWN is sent. No phrase sends nothing.
     */
    public void parseResults(Activity activity, JumpApp from, Handler handler, ArrayList<String> phrases) {
        started = false;
        if (phrases == null || phrases.isEmpty()) {
            return;
        }
        for (String phrase : phrases) {
            String text = phrase.trim().toLowerCase(Locale.ROOT) + " ";
            String rest;
            if ((rest = after(activity, text, R.array.speech_open_words)) != null && openApp(activity, handler, rest)) {
                return;
            } else if ((rest = after(activity, text, R.array.speech_live_words)) != null) {
                MeanType type = rest.isEmpty() || chals.contains(rest) ? MeanType.MEAN_LIVE : MeanType.MEAN_NO_CHAL;
                send(activity, handler, new MeanParser(type, null, rest), null);
                return;
            } else if ((rest = after(activity, text, R.array.speech_search_words)) != null && !rest.isEmpty()) {
                send(activity, handler, new MeanParser(MeanType.MEAN_SEARCH, null, rest), findTitles(rest));
                return;
            }
        }
        send(activity, handler, new MeanParser(MeanType.MEAN_UNKNOWN, null, null), null);
    }

    /** The names of the loaded VOD movies that hold the keyword. */
    public TitleData findTitles(String keyword) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<VODMovie> movies = VodHelper.Ins().movies;
        if (movies != null) {
            for (VODMovie movie : movies) {
                if (movie.getName().toLowerCase(Locale.ROOT).contains(keyword)) {
                    names.add(movie.getName());
                }
            }
        }
        return new TitleData(keyword, names);
    }

    /**
     * Looks the name up in app_pck_arr ("name-package-label", by name or label). This app and its
     * own screens go to MainActivity as MEAN_OPEN_APP; another app is started here when installed
     * and the jump or speech_no_app is spoken. Returns false when no entry matches.
     */
    private boolean openApp(Activity activity, Handler handler, String name) {
        for (String value : apps) {
            String[] fields = value.split("-");
            if (!name.equalsIgnoreCase(fields[0]) && !name.equalsIgnoreCase(fields[2])) {
                continue;
            }
            if (fields[1].equals(activity.getPackageName()) || isJumpApp(fields[0])) {
                send(activity, handler, new MeanParser(MeanType.MEAN_OPEN_APP, fields[0], null), null);
                return true;
            }
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(fields[1]);
            if (intent != null) {
                activity.startActivity(intent);
            }
            Bundle data = new Bundle();
            data.putString(activity.getString(R.string.speech_final_speak), activity.getString(
                    intent != null ? R.string.speech_jump_chal_fmt : R.string.speech_no_app, fields[2]));
            Utils.sendMsg(handler, data, MainActivity.MainHandler.MSG_SPEECH_FINAL_SPEAK);
            return true;
        }
        return false;
    }

    private static void send(Activity activity, Handler handler, MeanParser parser, TitleData titles) {
        Bundle data = new Bundle();
        data.putParcelable(activity.getString(R.string.speech_mean_parser), parser);
        data.putParcelable(activity.getString(R.string.speech_oth_app_submit_titledata), titles);
        Utils.sendMsg(handler, data, MainActivity.MainHandler.MSG_SPEECH_RESULT);
    }

    private static boolean isJumpApp(String name) {
        for (JumpApp app : JumpApp.values()) {
            if (app.name().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** The text after the first of the words that it starts with ("" for the word alone), or null. */
    private static String after(Activity activity, String text, int wordsId) {
        for (String word : activity.getResources().getStringArray(wordsId)) {
            if (text.startsWith(word + " ")) {
                return text.substring(word.length()).trim();
            }
        }
        return null;
    }

    /** Reads app_pck_arr and the live channel names (data live/groups.json: groups with "chals"). */
    public static class InitTask implements Runnable {
        private final SpeechHelper helper;
        private final Context context;

        public InitTask(SpeechHelper helper, Context context, Handler handler) {
            this.helper = helper;
            this.context = context;
        }

        @Override
        public void run() {
            helper.apps = context.getResources().getStringArray(R.array.app_pck_arr);
            String body = OKHttpUtils.getIns().get(HostUtil.Ins().getCurDataHost() + "live/groups.json");
            if (body == null) {
                return;
            }
            ArrayList<String> names = new ArrayList<>();
            for (JsonElement group : JsonParser.parseString(body).getAsJsonArray()) {
                for (JsonElement chal : group.getAsJsonObject().getAsJsonArray("chals")) {
                    names.add(chal.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT));
                }
            }
            helper.chals = names;
        }
    }

    /** Brings up the system recognizer on the UI thread, when one is installed. */
    public static class WakeTask implements Runnable {
        private final SpeechHelper helper;
        private final Activity activity;
        private final Handler handler;

        public WakeTask(SpeechHelper helper, Activity activity, Handler handler) {
            this.helper = helper;
            this.activity = activity;
            this.handler = handler;
        }

        @Override
        public void run() {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                return;
            }
            handler.post(() -> {
                helper.started = true;
                activity.startActivityForResult(intent, SPEECH_REQ_CODE);
            });
        }
    }
}
