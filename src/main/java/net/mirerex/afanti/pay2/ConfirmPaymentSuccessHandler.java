/*
 * Success callback for PaymentManager.confirmPayment; the reply body is never read.
 */
package net.mirerex.afanti.pay2;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.SuccessCallback;

final class ConfirmPaymentSuccessHandler implements SuccessCallback {
    @Override
    public void onSuccess(ResponseInfo<String> response) {
    }
}
