package tools;

/**
 * The broadcast that hands a remote key event (KeyEvent extra "keyevent") to the home screen's
 * KeyReceiver.
 */
public final class KeyBroadcast {
    public static final String ACTION = "com.android.hi.tv.action.KEY_EVENT";
}
