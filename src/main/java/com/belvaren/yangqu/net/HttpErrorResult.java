package com.belvaren.yangqu.net;

/**
 * The code and message of a reply body, read before the body is handed on.
 */
public class HttpErrorResult {

    /**
     * There are no setters; either field is null when the body lacks it.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
