// Stand-in for iFlytek MSC's RecognizerListener: hears a speech recognition's progress and result.
package com.iflytek.cloud.speech;

public interface RecognizerListener {
    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, String message);

    void onResult(RecognizerResult result, boolean isLast);

    void onVolumeChanged(int volume);
}
