/*
 * Meaning of a voice phrase. MainActivity.handleSpeechResult: MEAN_SEARCH opens the speech list,
 * MEAN_OPEN_APP opens an app or screen, MEAN_LIVE opens live TV, MEAN_NO_CHAL says there is no
 * such channel. MEAN_CHAT and MEAN_PLAY hold the ordinals it leaves alone.
 */
package speechdata;

public enum MeanType {
    MEAN_UNKNOWN, MEAN_CHAT, MEAN_SEARCH, MEAN_OPEN_APP, MEAN_LIVE, MEAN_PLAY, MEAN_NO_CHAL
}
