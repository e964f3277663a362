// Stand-in for iFlytek MSC's SpeechError: why a recognition or synthesis ended without a result.
package com.iflytek.cloud.speech;

public class SpeechError extends Exception {
    private final int errorCode;

    SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    /** The description, followed by the error code when asked for. */
    public String getPlainDescription(boolean withErrorCode) {
        return withErrorCode ? getMessage() + "(错误码:" + errorCode + ")" : getMessage();
    }
}
