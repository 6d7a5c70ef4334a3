/*
 * Runnable that triggers the recommend screen's pull-to-refresh header as if the user had pulled
 * it, passing false to autoRefresh.
 */
package net.mirerex.afanti.activity;

class RecommendMachineOilAutoRefreshTask implements Runnable {
    final RecommendMachineOilActivity activity;

    RecommendMachineOilAutoRefreshTask(RecommendMachineOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh(false);
    }
}
