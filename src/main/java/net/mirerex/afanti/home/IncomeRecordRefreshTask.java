/*
 * Triggers the pull frame's refresh from code, which reaches onRefreshBegin and loads the first
 * page.
 */
package net.mirerex.afanti.home;

class IncomeRecordRefreshTask implements Runnable {
    final IncomeRecordFragment fragment;

    IncomeRecordRefreshTask(IncomeRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.ptrFrame.autoRefresh(false);
    }
}
