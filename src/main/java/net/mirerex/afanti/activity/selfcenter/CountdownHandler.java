/*
 * Ticks the unpaid-order countdown down by one second per message, whatever the message content.
 * The hours, minutes and seconds live in static fields of UnPaymentRecorderActivity, shared by
 * every instance. UnPaymentCountdownTask sends a message for each timer tick. At 0:00:00 the
 * handler disables the pay button, changes its background and cancels the Timer, so no more ticks
 * arrive.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.os.Handler;
import android.os.Message;

import net.mirerex.afanti.R;

class CountdownHandler extends Handler {

    final UnPaymentRecorderActivity activity;

    CountdownHandler(UnPaymentRecorderActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        // Hours are zero, so only minutes and seconds count down. For example, 0:05:00 borrows a
        // minute and becomes 0:04:59, and 0:00:07 becomes 0:00:06.
        if (0 == UnPaymentRecorderActivity.remainingHours) {
            // 小时已变为0
            if (0 == UnPaymentRecorderActivity.remainingMinutes) {
                // 分钟已变为0
                if (0 == UnPaymentRecorderActivity.remainingSeconds) {
                    // 秒数已经变为0
                    activity.payButton.setOnClickListener(null);
                    // Clearing the listener means taps on an expired order do nothing.
                    activity.payButton.setBackgroundResource(R.drawable.topay_button_enable_click);
                    // 计时结束
                    if (null != activity.countdownTimer) {
                        activity.countdownTimer.cancel();
                        // Nulling the field lets the activity see that no timer is running.
                        activity.countdownTimer = null;
                    }
                    if (null != activity.countdownTask) {
                        activity.countdownTask = null;
                    }
                } else {
                    // 秒数还没变为0
                    --UnPaymentRecorderActivity.remainingSeconds;
                    activity.refreshCountdownText();
                }
            } else {
                // 分钟还没变为0
                if ((0 == UnPaymentRecorderActivity.remainingSeconds)
                        && (0 != UnPaymentRecorderActivity.remainingMinutes)) {
                    // 当分钟不为0,秒数变为0,此时就接着;
                    UnPaymentRecorderActivity.remainingSeconds = 59;
                    --UnPaymentRecorderActivity.remainingMinutes;
                    activity.refreshCountdownText();
                } else {
                    --UnPaymentRecorderActivity.remainingSeconds;
                    activity.refreshCountdownText();
                }
            }
        } else {
            // Hours are non-zero. At an exact hour boundary, one hour is borrowed, so 2:00:00
            // becomes 1:59:59.
            if ((0 == UnPaymentRecorderActivity.remainingMinutes)
                    && (0 == UnPaymentRecorderActivity.remainingSeconds)) {
                // 当小时不为0的时候,直到分钟和秒数都已经变为0,此时就接着;
                // 小时变一,分钟回到59,秒数回到59
                UnPaymentRecorderActivity.remainingMinutes = 59;
                UnPaymentRecorderActivity.remainingSeconds = 59;
                --UnPaymentRecorderActivity.remainingHours;
                activity.refreshCountdownText();
            }
            else {
                if ((0 == UnPaymentRecorderActivity.remainingMinutes)
                        && (0 != UnPaymentRecorderActivity.remainingSeconds)) {
                    // 当小时不为0,分钟变为0,秒数不为0
                    --UnPaymentRecorderActivity.remainingSeconds;
                    activity.refreshCountdownText();
                } else {
                    // 1:10:00 borrows a minute and becomes 1:09:59. Otherwise, as in 1:10:05, only
                    // the seconds drop, to 1:10:04.
                    if ((0 == UnPaymentRecorderActivity.remainingSeconds)
                            && (0 != UnPaymentRecorderActivity.remainingMinutes)) {
                        // 当小时不为0,分钟不为0,秒数变为0
                        UnPaymentRecorderActivity.remainingSeconds = 59;
                        --UnPaymentRecorderActivity.remainingMinutes;
                        activity.refreshCountdownText();
                    } else {
                        // 当小时不为0,分钟不为0,秒数不为0
                        --UnPaymentRecorderActivity.remainingSeconds;
                        activity.refreshCountdownText();
                    }
                }
            }
        }
    }
}
