// Stand-in for iFlytek MSC's RecognizerResult: a piece of recognised speech as iFlytek's JSON text. The stand-in
// recogniser never recognises anything, so it never makes one.
package com.iflytek.cloud.speech;

public final class RecognizerResult {
    private final String resultString;

    RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
