/* Stand-in for the youth Banner library (an Android library AAR, which this build doesn't link): stop() ends its loop, start() starts it. */
package com.youth.banner;

public class Banner {
    private boolean playing;

    public Banner start() {
        playing = true;
        return this;
    }

    public Banner stop() {
        playing = false;
        return this;
    }
}
