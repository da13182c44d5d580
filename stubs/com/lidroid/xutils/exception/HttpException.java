// Stand-in for the xUtils library (com.lidroid.xutils): a small working replacement with only the members the app calls.
package com.lidroid.xutils.exception;

/** A failed request: the HTTP status (0 when no answer came) and the reason. */
public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
        this.exceptionCode = 0;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
