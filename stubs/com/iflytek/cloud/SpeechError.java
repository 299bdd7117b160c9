// Stand-in for the iFlytek MSC SDK's SpeechError (closed SDK): why a synthesis failed.
package com.iflytek.cloud;

public class SpeechError {
    private final int errorCode;
    private final String errorDescription;

    SpeechError(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
