/* Stand-in for the youth Banner library (its AAR needs Google's repository): stop() ends its loop, start() starts it. */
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
