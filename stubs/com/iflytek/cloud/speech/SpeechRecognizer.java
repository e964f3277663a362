// Stand-in for iFlytek MSC's SpeechRecognizer. There is no microphone input or iFlytek server here: each
// startListening reports no result, telling the listener onError (nothing recognised) on the main thread
// after the call returns, unless cancel() comes first.
package com.iflytek.cloud.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class SpeechRecognizer {
    /** The stand-in's own error code for "no speech service". */
    static final int ERROR_NO_SERVICE = 20001;
    /** Return code of a call that was accepted. */
    private static final int SUCCESS = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<String, String>();
    private Runnable pending;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context) {
        return new SpeechRecognizer();
    }

    /** Sets (or with a null value clears) a recognition parameter. */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        cancel();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                listener.onError(new SpeechError(ERROR_NO_SERVICE, "没有语音识别服务，未能识别"));
            }
        };
        handler.post(pending);
        return SUCCESS;
    }

    /** Ends listening; the (empty) answer still follows. */
    public void stopListening() {
    }

    /** Ends listening with no answer at all. */
    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
