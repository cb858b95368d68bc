package com.vallarex.live;

import java.util.List;

/** Lists the channels the user added to favourites, recommended in the live screen's group panel. */
public class RecomAdapter extends ChalAdapter {
    public final List<Chal> favs;

    public RecomAdapter(List<Chal> favs) {
        super(favs);
        this.favs = favs;
    }

    /** Posted after a favourite is added: rebinds the rows to the grown list. */
    public static void runPosted(RecomAdapter adapter) {
        adapter.setChals(adapter.favs);
    }
}
