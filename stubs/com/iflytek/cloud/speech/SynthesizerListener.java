// Stand-in for iFlytek MSC's SynthesizerListener: hears a speech synthesis's progress and its end.
package com.iflytek.cloud.speech;

public interface SynthesizerListener {
    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakResumed();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onCompleted(SpeechError error);
}
