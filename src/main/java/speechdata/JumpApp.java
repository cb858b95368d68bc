/*
 * This app's own screens a voice command can jump to, named as the first field of their
 * app_pck_arr entries. MainActivity.handleAppLunch starts LiveAct for 1, the VOD module for 2
 * and PlaybackAct for 3; ALL stands for the whole app.
 */
package speechdata;

public enum JumpApp {
    ALL, LIVE, VOD, PLAYBACK
}
