/*
 * Click handler for a row's set-default control. It passes the card and row position it captured
 * to the adapter's setDefaultCard.
 */
package net.mirerex.afanti.adapter;

import android.view.View;

import net.mirerex.afanti.domain.BankCardInfo;

class SetDefaultClickListener implements View.OnClickListener {
    final BankCardManagementAdapter adapter;
    final BankCardInfo card;
    /**
     * The row position as it was when this listener was created.
     */
    final int position;

    SetDefaultClickListener(BankCardManagementAdapter adapter, BankCardInfo card, int position) {
        this.adapter = adapter;
        this.card = card;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.setDefaultCard(card, position);
    }
}
