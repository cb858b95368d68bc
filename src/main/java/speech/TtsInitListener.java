/*
 * Sets the speech language of SpeechHelper's TextToSpeech once the engine is ready.
 */
package speech;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TtsInitListener implements TextToSpeech.OnInitListener {
    private final SpeechHelper helper;

    public TtsInitListener(SpeechHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            helper.tts.setLanguage(Locale.getDefault());
        }
    }
}
