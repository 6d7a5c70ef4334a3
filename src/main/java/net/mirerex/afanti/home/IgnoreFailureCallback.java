/*
 * Error callback for home screen requests whose failure should go unnoticed; it drops the error
 * and message, so the screen keeps what it showed.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

/**
 * 忽略失败处理
 */
class IgnoreFailureCallback implements ErrorCallback {
    final HomeFragment fragment;

    IgnoreFailureCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(HttpException error, String msg) {
        // 请求失败不做任何处理
    }
}
