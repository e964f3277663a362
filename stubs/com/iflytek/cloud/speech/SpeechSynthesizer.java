// Stand-in for iFlytek MSC's SpeechSynthesizer. There is no speech engine or iFlytek server here: each
// startSpeaking speaks nothing and tells the listener onCompleted with an error, on the main thread after the
// call returns, unless destroy() comes first.
package com.iflytek.cloud.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class SpeechSynthesizer {
    /** Return code of a call that was accepted. */
    private static final int SUCCESS = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<String, String>();
    private Runnable pending;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context) {
        return new SpeechSynthesizer();
    }

    /** Sets (or with a null value clears) a synthesis parameter. */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        stopPending();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                listener.onCompleted(new SpeechError(SpeechRecognizer.ERROR_NO_SERVICE, "没有语音合成服务，未能播放"));
            }
        };
        handler.post(pending);
        return SUCCESS;
    }

    /** Stops what is being spoken (no answer follows); the synthesizer can still be used. */
    public void destroy() {
        stopPending();
    }

    private void stopPending() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
