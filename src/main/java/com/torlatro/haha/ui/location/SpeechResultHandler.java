/*
 * Takes speech results as a String array and passes the whole array to showChoiceDialog only when
 * its first entry is non-empty. Null or empty results and recognition errors are ignored.
 */
package com.torlatro.haha.ui.location;

import com.torlatro.haha.ui.home.SpeechRecognizerDialog;

class SpeechResultHandler implements SpeechRecognizerDialog.SpeechResultListener{
    final ChooseLocationActivity activity;
    
    SpeechResultHandler(ChooseLocationActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onRecognitionError() {
    }

    @Override
    public void onRecognitionResult(Object data) {
        if (data != null) {
            String[] regResult = (String[]) data;
            if (regResult.length > 0 && regResult[0].length() > 0) {
                activity.showChoiceDialog(regResult);
            }
        }
    }
}
