/*
 * Receives a failed request's xUtils HttpException and its error message.
 */
package net.mirerex.afanti.util;

import com.lidroid.xutils.exception.HttpException;

public interface ErrorCallback {
    void onError(HttpException e, String errorMsg);
}
