/*
 * Runnable that starts a refresh of the station list without a user pull by calling
 * autoRefresh(false) on the activity's refreshLayout. It touches a view, so it must run on the UI
 * thread.
 */
package net.mirerex.afanti.activity;

class StationAutoRefreshTask implements Runnable {

    /**
     * Parent.
     */
    private final DiscountOilCardStationActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    StationAutoRefreshTask(final DiscountOilCardStationActivity parent) {
        super();
        this.parent = parent;
    }

    /**
     * 自动刷新
     */
    @Override
    public void run() {
        parent.refreshLayout.autoRefresh(false);
    }
}
