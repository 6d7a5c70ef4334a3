/*
 * Turns tick messages into single charge steps on the handler's thread: what 1 lowers the charge
 * only while minus is enabled, what 2 raises it, and every message, known or not, ends by
 * refreshing the minus button's state.
 */
package net.mirerex.afanti.activity;

import android.os.Handler;
import android.os.Message;

class BuyGasolineHandler extends Handler {
    final BuyGasolineActivity activity;

    BuyGasolineHandler(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    // 平滑增加/减少充值量
    public void handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case 1:
                if (activity.minusEnabled) {
                    activity.decreaseCharge();
                }
                break;
            case 2:
                activity.increaseCharge();
                break;
            default:
                break;
        }
        activity.updateMinusButton();
    }
}
