// Stand-in for iFlytek MSC's SpeechRecognizer. There is no microphone input or iFlytek server here: each
// startListening reports no result, telling the listener onError (nothing recognised) on the main thread
// after the call returns, unless cancel() comes first.
package com.iflytek.cloud.speech;

import android.content.Context;

public final class SpeechRecognizer extends SpeechService {
    /** The stand-in's own error code for "no speech service". */
    static final int ERROR_NO_SERVICE = 20001;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context) {
        return new SpeechRecognizer();
    }

    public int startListening(final RecognizerListener listener) {
        return answer(new Runnable() {
            @Override
            public void run() {
                listener.onError(new SpeechError(ERROR_NO_SERVICE, "没有语音识别服务，未能识别"));
            }
        });
    }

    /** Ends listening; the (empty) answer still follows. */
    public void stopListening() {
    }

    /** Ends listening with no answer at all. */
    public void cancel() {
        dropAnswer();
    }
}
