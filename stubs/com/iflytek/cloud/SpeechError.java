/*
 * Stand-in for iFlytek MSC's SpeechError: an error code and description handed to
 * SynthesizerListener.onCompleted (null there means the text was spoken to the end). Written from the
 * app's callers in this tree; it does no network.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
