/*
 * Receives recognizer events for one SpeechRecognizerDialog and writes into its state. Speech
 * start and end toggle the animation. Errors toast, notify the callback and close the dialog.
 * Results are merged into the dialog's results array until the final one, whose candidates are
 * deduplicated and passed to the callback before dismissing.
 */
package com.torlatro.haha.ui.home;

import com.iflytek.cloud.speech.RecognizerListener;
import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechError;
import com.torlatro.haha.util.SpeechResultParser;

import java.util.Arrays;
import java.util.HashSet;

class SpeechRecognizerDialogListener implements RecognizerListener {

    final SpeechRecognizerDialog dialog;

    SpeechRecognizerDialogListener(SpeechRecognizerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBeginOfSpeech() {
        dialog.startVoiceAnimation();
    }

    @Override
    public void onEndOfSpeech() {
        dialog.endVoiceAnimation();
    }

    @Override
    public void onError(SpeechError error) {
        dialog.showToast(error.getPlainDescription(false));
        dialog.callback.onRecognitionError();
        dialog.dismiss();
    }

    @Override
    public void onEvent(int eventType, int value1, int value2, String message) {

    }

    @Override
    public void onResult(RecognizerResult result, boolean end) {
        // A null result toasts and dismisses without calling the callback.
        if (result == null) {
            dialog.showToast("语音识别出错了，请再说一次吧");
            dialog.dismiss();
        } else {
            if (dialog.results == null) {
                dialog.results = SpeechResultParser.parseWords(result.getResultString());
            } else {
                String[] localResults = SpeechResultParser.parseWords(result.getResultString());
                // Later partial results are appended by index, and surplus entries of the longer
                // array are dropped. Example: ["bei", "pei"] plus ["jing", "ding", "xing"] gives
                // ["beijing", "peiding"].
                int len = Math.min(dialog.results.length, localResults.length);

                for (int i = 0; i < len; i++) {
                    dialog.results[i] += localResults[i];
                }
            }

            if (end) {
                // HashSet removes repeated candidates but not their order, so the array passed on
                // need not follow the recognizer's order.
                HashSet<String> set = new HashSet<String>(Arrays.asList(dialog.results));
                String[] results = set.toArray(new String[set.size()]);
                dialog.callback.onRecognitionResult(results);
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onVolumeChanged(int volume) {
    }


}
