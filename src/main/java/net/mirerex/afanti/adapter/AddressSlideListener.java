/*
 * Keeps at most one address row slid open. Whenever any row changes slide state, a different row
 * that was recorded as open is closed.
 */
package net.mirerex.afanti.adapter;

import android.view.View;

import net.mirerex.afanti.view.OnSlideListener;
import net.mirerex.afanti.view.SlideView;

class AddressSlideListener implements OnSlideListener {
    final AddressAdapter adapter;

    AddressSlideListener(AddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSlideStateChanged(View view, int state) {
        // Runs for every state change, before the new state is checked.
        if (adapter.openedSlideView != null && adapter.openedSlideView != view) {
            adapter.openedSlideView.close();
        }
        // Only state value 2 records the row as the opened one. Other states leave the previous
        // reference, which may be this same view.
        if (state == 2) {
            adapter.openedSlideView = (SlideView) view;
        }
    }
}
