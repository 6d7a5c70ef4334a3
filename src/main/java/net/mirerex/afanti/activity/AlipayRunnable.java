/*
 * Runs an Alipay payment off the main thread, because PayTask.pay blocks until the payment ends.
 * The result string is then posted as message 1 to the activity's PayHandler, which reads it on
 * the main thread.
 */
package net.mirerex.afanti.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {
    final PayBaseActivity payActivity;
    final String orderInfo;

    AlipayRunnable(PayBaseActivity payActivity, String orderInfo) {
        this.payActivity = payActivity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(payActivity);
        // 调用支付接口，获取支付结果

        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        payActivity.handler.sendMessage(msg);
    }
}
