package com.vallarex.live;

/** One TV channel as the content server lists it (parsed with Gson): id, name and stream URL relative to the data host. */
public class Chal {
    private String id;
    private String name;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
