/*
 * Error callback for PaymentManager.confirmPayment; it ignores both the exception and the message.
 */
package net.mirerex.afanti.pay2;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

final class ConfirmPaymentErrorHandler implements ErrorCallback {
    @Override
    public void onError(HttpException error, String msg) {

    }
}
