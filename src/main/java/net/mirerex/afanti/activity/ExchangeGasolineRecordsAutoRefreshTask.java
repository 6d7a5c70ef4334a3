/*
 * Runnable that starts the records screen's pull-to-refresh from code, so an automatic load shows
 * the same header as a manual pull.
 */
package net.mirerex.afanti.activity;

class ExchangeGasolineRecordsAutoRefreshTask implements Runnable {

    final ExchangeGasolineRecordsActivity activity;

    ExchangeGasolineRecordsAutoRefreshTask(ExchangeGasolineRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh(false);
    }
}
