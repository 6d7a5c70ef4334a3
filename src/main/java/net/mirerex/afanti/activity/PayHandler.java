/*
 * Main-thread handler for payment messages. Message 1 carries the raw Alipay result string, and
 * message 2 carries a UnionPay transaction number, which is stored on the activity and used to
 * start UnionPay with ApiUrls.appCode as the server mode.
 */
package net.mirerex.afanti.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import net.mirerex.afanti.R;
import net.mirerex.afanti.alipay.AlipayResult;
import net.mirerex.afanti.config.ApiUrls;
import net.mirerex.afanti.util.AppContextUtils;

class PayHandler extends Handler {
    final PayBaseActivity activity;

    PayHandler(PayBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                AlipayResult alipayResult = new AlipayResult((String) msg.obj);
                alipayResult.getResult();
                String resultStatus = alipayResult.getResultStatus();

                // Status "9000" reloads user info, sets order status "1" and reports success. Any
                // other status, including a missing one, reports failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.loadMyInfo();
                    activity.updateOrderStatus("1");
                    activity.showPayResult(AppContextUtils.getString(R.string.pay_succeed));
                } else {
                    activity.showPayResult(AppContextUtils.getString(R.string.pay_failed));
                }

                break;
            }

            case 2: {
                activity.yinLianTn = (String) msg.obj;
                activity.startUnionPay(activity.yinLianTn, ApiUrls.appCode);
                break;
            }
            default:
                break;
        }
    }
}
