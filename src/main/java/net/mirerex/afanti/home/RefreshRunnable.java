/*
 * Runnable that starts the order fragment's refresh frame by code, as if pulled; initViews posts
 * it once.
 */
package net.mirerex.afanti.home;

class RefreshRunnable implements Runnable {
    private final OrderRecordFragment fragment;

    RefreshRunnable(OrderRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.ptrFrame.autoRefresh(false);
    }
}
