package com.googletranslationer.db;

/**
 * Shared translation helper; only its singleton life cycle is used here.
 */
public class GoogleTranslationer {

    private static GoogleTranslationer instance;

    public static synchronized GoogleTranslationer Ins() {
        if (instance == null) {
            instance = new GoogleTranslationer();
        }
        return instance;
    }

    public void release() {
        synchronized (GoogleTranslationer.class) {
            instance = null;
        }
    }
}
