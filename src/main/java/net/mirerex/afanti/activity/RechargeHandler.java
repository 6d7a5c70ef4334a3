/*
 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
 * created it. RechargeOrderCallback sends message 2 to the activity's handler to start UnionPay.
 */
package net.mirerex.afanti.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import net.mirerex.afanti.R;
import net.mirerex.afanti.alipay.AlipayResult;
import net.mirerex.afanti.util.AppContextUtils;

/**
 * Handles the recharge payment results on the main thread: message 1 is the Alipay result,
 * message 2 a UnionPay tn.
 */
class RechargeHandler extends Handler {
    final AcountRechargeActivity activity;

    RechargeHandler(AcountRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                AlipayResult alipayResult = new AlipayResult((String) msg.obj);
                alipayResult.getResult();
                // Alipay status "9000" counts as paid; any other status as not paid.
                if (TextUtils.equals(alipayResult.getResultStatus(), "9000")) {
                    // On success the server is first told the recharge was paid with
                    // confirmPayment("1"), the user info is reloaded, and only then is the success
                    // text handled.
                    activity.confirmPayment("1");
                    activity.loadUserInfo();
                    activity.handlePayResult(AppContextUtils.getString(R.string.pay_succeed));
                } else {
                    activity.handlePayResult(AppContextUtils.getString(R.string.pay_failed));
                }
                break;
            }
            case 2: {
                // The tn is kept on the activity before startUnionPay, and this handler is passed
                // along with it.
                activity.bankTn = (String) msg.obj;
                activity.startUnionPay(this, activity.bankTn, activity.baseUrl);
                break;
            }
            // Any other what value is ignored.
            default:
                break;
        }
    }
}
