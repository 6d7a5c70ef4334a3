/*
 * Built with the recharge activity and the order string. The result string travels in msg.obj, so
 * the activity's handler reads it on that handler's own looper thread.
 */
package net.mirerex.afanti.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Runs Alipay's blocking pay call off the main thread and posts the raw result as message 1.
 */
class AlipayPayRunnable implements Runnable {
    final AcountRechargeActivity activity;
    final String payInfo;

    AlipayPayRunnable(AcountRechargeActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        String result = new PayTask(activity).pay(payInfo);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
