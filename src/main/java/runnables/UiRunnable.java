/*
 * UI-thread step of the acter listener. Type 1 puts the image URLs into the home XBanner, one
 * BannerItem each, in place of what it showed (the local placeholder), and has the banner load
 * them through MGlideModule. An empty list keeps what the banner shows.
 */
package runnables;

import com.renbevia.MainActivity;
import com.stx.xhb.androidx.XBanner;
import com.views.MGlideModule;

import java.util.ArrayList;
import java.util.List;

import tools.BannerItem;

/** Runs a listener's update on the UI thread. */
public final class UiRunnable implements Runnable {

    private final MainActivity.ActListener listener;
    private final List<String> urls;
    private final int type;

    public UiRunnable(MainActivity.ActListener listener, List<String> urls, int type) {
        this.listener = listener;
        this.urls = urls;
        this.type = type;
    }

    @Override
    public void run() {
        MainActivity act = listener.activity;
        if (act == null || type != 1 || urls.isEmpty()) {
            return;
        }
        XBanner banner = MainActivity.getXBanner(act);
        ArrayList<BannerItem> items = new ArrayList<>(urls.size());
        for (String url : urls) {
            BannerItem item = new BannerItem();
            item.url = url;
            items.add(item);
        }
        banner.setLoader(MGlideModule::load);
        banner.setBannerData(items);
    }
}
