/*
 * Starts the pull frame's refresh from code, which runs onRefreshBegin and so loads the first
 * page.
 */
package net.mirerex.afanti.home;

class ConsumeRecordRefreshTask implements Runnable {
    final ConsumeRecordFragment fragment;

    ConsumeRecordRefreshTask(ConsumeRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.ptrFrame.autoRefresh(false);
    }
}
