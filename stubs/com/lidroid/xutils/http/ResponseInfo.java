/*
 * xUtils: working replacement (the library is not served). What a finished request hands to
 * RequestCallBack.onSuccess: the body (a String for send, the File for download).
 */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
