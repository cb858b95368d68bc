/*
 * This app's own screens a voice command can jump to, named as the first field of their
 * app_pck_arr entries. MainActivity.handleAppLunch starts LiveAct for LIVE, the VOD module for
 * VOD and PlaybackAct for PLAYBACK; ALL stands for the whole app.
 */
package speechdata;

public enum JumpApp {
    ALL, LIVE, VOD, PLAYBACK
}
