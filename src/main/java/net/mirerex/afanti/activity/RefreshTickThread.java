/*
 * Background loop that posts what 1 to the activity's handler about every 100 ms until repeating
 * turns false; an interrupt is logged and the loop keeps going.
 */
package net.mirerex.afanti.activity;

class RefreshTickThread extends Thread {
    final BuyGasolineActivity activity;

    RefreshTickThread(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.repeating) {
            try {
                Thread.sleep(100);
                activity.handler.sendEmptyMessage(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            super.run();
        }
    }
}
