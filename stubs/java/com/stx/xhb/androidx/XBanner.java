/*
 * Stand-in for the XBanner library (not served here): shows its items one at a time in an
 * ImageView and moves to the next every few seconds while auto-play runs.
 */
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    private static final long INTERVAL_MS = 5000;
    private XBannerAdapter adapter;
    private final List<Item> items = new ArrayList<>();
    private final ImageView imageView;
    private Loader loader;
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(index + 1);
            postDelayed(this, INTERVAL_MS);
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Keeps the adapter that the banner's owner hands in. */
    public void loadImage(XBannerAdapter adapter) {
        // Only stored: no image ever goes through this adapter here, whereas XBanner calls its
        // adapter to load each item's image.
        this.adapter = adapter;
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setBannerData(List<? extends Item> data) {
        items.clear();
        items.addAll(data);
        show(0);
    }

    public int getItemCount() {
        return items.size();
    }

    public Item getItem(int position) {
        return items.get(position);
    }

    private void show(int position) {
        if (items.isEmpty()) {
            return;
        }
        index = position % items.size();
        Object url = items.get(index).getXBannerUrl();
        if (url instanceof Integer) {
            imageView.setImageResource((Integer) url);
        } else if (loader != null) {
            loader.load(String.valueOf(url), imageView);
        }
    }

    public void startAutoPlay() {
        removeCallbacks(next);
        postDelayed(next, INTERVAL_MS);
    }

    public void stopAutoPlay() {
        removeCallbacks(next);
    }

    public interface XBannerAdapter {
    }

    public interface Item {
        Object getXBannerUrl();
    }

    public interface Loader {
        void load(String url, ImageView view);
    }
}
