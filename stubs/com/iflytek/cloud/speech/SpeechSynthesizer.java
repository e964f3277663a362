// Stand-in for iFlytek MSC's SpeechSynthesizer. There is no speech engine or iFlytek server here: each
// startSpeaking speaks nothing and tells the listener onCompleted with an error, on the main thread after the
// call returns, unless stopSpeaking() or destroy() comes first.
package com.iflytek.cloud.speech;

import android.content.Context;

public final class SpeechSynthesizer extends SpeechService {

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context) {
        return new SpeechSynthesizer();
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        return answer(new Runnable() {
            @Override
            public void run() {
                listener.onCompleted(new SpeechError(SpeechRecognizer.ERROR_NO_SERVICE, "没有语音合成服务，未能播放"));
            }
        });
    }

    /** Stops what is being spoken (no answer follows). */
    public void stopSpeaking() {
        dropAnswer();
    }

    /** Stops what is being spoken (no answer follows) and ends the synthesizer: it is not used again. */
    public void destroy() {
        dropAnswer();
    }
}
