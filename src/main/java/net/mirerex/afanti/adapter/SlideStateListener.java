/*
 * Keeps only one row of the bank card list slid open. When any row changes slide state, a
 * different row that was open is closed. A row reporting state 2 becomes the tracked open row.
 */
package net.mirerex.afanti.adapter;

import android.view.View;

import net.mirerex.afanti.view.OnSlideListener;
import net.mirerex.afanti.view.SlideView;

class SlideStateListener implements OnSlideListener {
    final BankCardManagementAdapter adapter;

    SlideStateListener(BankCardManagementAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSlideStateChanged(View v, int status) {
        // The same view is skipped, so a row is never closed by its own state change.
        if (adapter.openedSlideView != null && adapter.openedSlideView != v) {
            adapter.openedSlideView.close();
        }

        // status 2: this view is now slid open
        if (status == 2) {
            adapter.openedSlideView = (SlideView) v;
        }
    }
}
