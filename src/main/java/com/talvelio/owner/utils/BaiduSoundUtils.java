package com.talvelio.owner.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Reads message text aloud with the system text-to-speech engine (Chinese). The engine is created
 * on the first call, so the object can be built before its Context is ready (e.g. as a field of a
 * Service).
 */
public class BaiduSoundUtils {
    private final Context context;
    private TextToSpeech tts;
    private boolean ready;
    private String pending;

    public BaiduSoundUtils(Context context) {
        this.context = context;
    }

    /**
     * Speaks text, replacing anything still being spoken. Text given before the engine has started
     * is spoken once it is ready. The engine may report that it is ready on another thread while
     * this one is still creating it; the lock keeps that report until tts is set.
     */
    public synchronized void palySound(String text) {
        if (tts == null) {
            pending = text;
            tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    onEngineInit(status);
                }
            });
            return;
        }
        if (ready) {
            speak(text);
        } else {
            pending = text;
        }
    }

    private synchronized void onEngineInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            pending = null;
            return;
        }
        tts.setLanguage(Locale.CHINA);
        ready = true;
        if (pending != null) {
            speak(pending);
            pending = null;
        }
    }

    private void speak(String text) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "PlaySound");
    }
}
