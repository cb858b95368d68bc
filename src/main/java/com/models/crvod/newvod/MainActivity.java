/*
 * The CR VOD module: the VOD module over the data host's crvod/ kinds and movies.
 */
package com.models.crvod.newvod;

/** The CR VOD screen. */
public class MainActivity extends com.models.vod.newvod.MainActivity {

    @Override
    protected String dataDir() {
        return "crvod/";
    }
}
