// Part of the iFlytek MSC stand-in: what SpeechRecognizer and SpeechSynthesizer share, their parameters and the one
// answer still to come, which the main thread delivers after the call that asked returns.
package com.iflytek.cloud.speech;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

abstract class SpeechService {
    /** Return code of a call that was accepted. */
    static final int SUCCESS = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<String, String>();
    private Runnable pending;

    /** Sets (or with a null value clears) a parameter. */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /** Gives the answer after the call returns, in place of one still to come. */
    int answer(final Runnable answer) {
        dropAnswer();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                answer.run();
            }
        };
        handler.post(pending);
        return SUCCESS;
    }

    /** The answer still to come is not given. */
    void dropAnswer() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
