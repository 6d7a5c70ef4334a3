/*
 * xUtils: working replacement (the library is not served). What HttpUtils.download hands back:
 * cancel stops the download (no more onLoading, no onSuccess or onFailure; the partial file is
 * closed and left as it is) and calls the callback's onCancelled on the main looper.
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.http.callback.RequestCallBack;

public class HttpHandler<T> {

    private final RequestCallBack<T> callBack;
    private volatile boolean cancelled;

    public HttpHandler(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onCancelled();
            }
        });
    }
}
