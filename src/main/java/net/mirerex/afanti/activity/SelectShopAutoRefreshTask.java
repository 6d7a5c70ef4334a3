/*
 * Runnable that starts the shop list's pull-to-refresh by calling
 * activity.ptrFrame.autoRefresh(false) when it runs.
 */
package net.mirerex.afanti.activity;

class SelectShopAutoRefreshTask implements Runnable {
    final SelectShopActivity activity;

    SelectShopAutoRefreshTask(SelectShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ptrFrame.autoRefresh(false);
    }
}
