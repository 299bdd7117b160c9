// Stand-in for the iFlytek MSC SDK's SpeechSynthesizer (closed SDK): the cloud engine can't be had, so it reports itself unavailable.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * createSynthesizer's InitListener hears a non-SUCCESS code on the main looper, and each
 * startSpeaking ends in onCompleted with an error there, so callers fall back to another engine.
 * Nothing is ever spoken.
 */
public class SpeechSynthesizer {
    private static final int ENGINE_UNAVAILABLE = -1;
    private static final String ENGINE_UNAVAILABLE_TEXT = "cloud speech engine unavailable";

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Tags the pending onCompleted calls, so stopSpeaking drops those and nothing else. */
    private final Object speakToken = new Object();

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(() -> listener.onInit(ENGINE_UNAVAILABLE));
        }
        return synthesizer;
    }

    /**
     * Accepted and ignored.
     */
    public void setParameter(String key, String value) {
    }

    public void startSpeaking(String text, SynthesizerListener listener) {
        if (listener != null) {
            handler.postAtTime(() -> listener.onCompleted(new SpeechError(ENGINE_UNAVAILABLE, ENGINE_UNAVAILABLE_TEXT)),
                    speakToken, SystemClock.uptimeMillis());
        }
    }

    public void pauseSpeaking() {
    }

    public void resumeSpeaking() {
    }

    /**
     * Drops a pending onCompleted.
     */
    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(speakToken);
    }
}
