/*
 * Background loop that posts what 2 to the activity's handler about every 100 ms until repeating
 * turns false; the flag is checked once per tick.
 */
package net.mirerex.afanti.activity;

class ProgressTickThread extends Thread {
    final BuyGasolineActivity activity;

    ProgressTickThread(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.repeating) {
            try {
                Thread.sleep(100);
                activity.handler.sendEmptyMessage(2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            super.run();
        }
    }
}
