package actbase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.linklib.listeners.OnSimpleActListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Base of the acter: tracks the app's activities, keeps the listeners, the running tasks and the
 * executors that run them.
 */
public class BaseActer {

    public ActLifecycle lifecycle = new ActLifecycle();
    public ArrayList<OnSimpleActListener> actListeners = new ArrayList<>();
    public Map<String, Future<ActTask>> taskFutures = new ConcurrentHashMap<>();
    public Map<String, ActTask> tasks = new ConcurrentHashMap<>();
    public ExecutorService executor = Executors.newCachedThreadPool();
    public ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

    /** Runs task on the executor and keeps it and its future under its class name. */
    public Future<ActTask> submit(ActTask task) {
        String key = task.getClass().getName();
        Future<ActTask> future = executor.submit(task, task);
        tasks.put(key, task);
        taskFutures.put(key, future);
        return future;
    }

    /** A task that stops at its next check once stop() is called. */
    public abstract static class ActTask implements Runnable {

        public volatile boolean stopped;

        public void stop() {
            stopped = true;
        }
    }

    /** Keeps the list of live activities and the one in front. */
    public static class ActLifecycle implements Application.ActivityLifecycleCallbacks {

        public final List<Activity> activities = new ArrayList<>();
        public Activity curActivity;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            curActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
            if (curActivity == activity) {
                curActivity = null;
            }
        }
    }
}
