/*
 * Meaning of a voice phrase. MainActivity.handleSpeechResult switches on the ordinal: 2 opens the
 * speech list, 3 opens an app or screen, 4 opens live TV, 6 says there is no such channel.
 * CHAT (1) and PLAY (5) hold the ordinals it leaves alone.
 */
package speechdata;

public enum MeanType {
    MEAN_UNKNOWN, MEAN_CHAT, MEAN_SEARCH, MEAN_OPEN_APP, MEAN_LIVE, MEAN_PLAY, MEAN_NO_CHAL
}
