/* Stand-in for the youth Banner library (not served as called): F.a(G) stops its loop, c() starts it. */
package com.youth.banner;

public class Banner {
    public final Loop F = new Loop();
    public final Object G = new Object();
    private boolean playing;

    public void c() {
        playing = true;
    }

    public final class Loop {
        public void a(Object token) {
            playing = false;
        }
    }
}
