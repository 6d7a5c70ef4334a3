/*
 * TimerTask run on the Timer's own thread. Each run sends a message to the activity's giftHandler,
 * so the countdown and its view updates happen on that handler's thread.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.os.Message;

import java.util.TimerTask;

class UnPaymentCountdownTask extends TimerTask {

    final UnPaymentRecorderActivity activity;

    UnPaymentCountdownTask(UnPaymentRecorderActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 0;
        activity.giftHandler.sendMessage(message);
    }
}
