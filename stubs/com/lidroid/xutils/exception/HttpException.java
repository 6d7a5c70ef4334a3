/*
 * xUtils: working replacement (the library is not served). The failure handed to
 * RequestCallBack.onFailure: an HTTP status code or the I/O error behind it.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private int exceptionCode;

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    /** The HTTP status code, 0 when the request failed before a status arrived. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
