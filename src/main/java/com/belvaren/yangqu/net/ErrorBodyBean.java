package com.belvaren.yangqu.net;

/**
 * The code and message of an HTTP error body, in the same fields as {@link HttpErrorResult}.
 */
public class ErrorBodyBean extends HttpErrorResult {
}
