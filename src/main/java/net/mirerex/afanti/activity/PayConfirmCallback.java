/*
 * Its onSuccess ignores the reply completely, so neither the status code nor the body is read.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.SuccessCallback;

/**
 * Reply to telling the server a recharge was paid; nothing more to do on the screen.
 */
class PayConfirmCallback implements SuccessCallback {
    final AcountRechargeActivity activity;

    PayConfirmCallback(AcountRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
    }
}
