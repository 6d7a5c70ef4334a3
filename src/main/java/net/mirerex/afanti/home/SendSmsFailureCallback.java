/*
 * Error callback for the SMS request that ignores the failure; the countdown started before
 * sending keeps running, so the user waits it out before retrying.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class SendSmsFailureCallback implements ErrorCallback {
    final RegisterStepOneFragment fragment;

    SendSmsFailureCallback(RegisterStepOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(HttpException error, String msg) {
        // 发送短信失败不做处理
    }
}
