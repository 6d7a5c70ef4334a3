/*
 * Click handler for a row's delete button. It passes the card and row position it captured when
 * created to the adapter's deleteCard.
 */
package net.mirerex.afanti.adapter;

import android.view.View;

import net.mirerex.afanti.domain.BankCardInfo;

class DeleteClickListener implements View.OnClickListener {
    final BankCardManagementAdapter adapter;
    final BankCardInfo card;
    /**
     * The row position as it was when this listener was created.
     */
    final int position;

    DeleteClickListener(BankCardManagementAdapter adapter, BankCardInfo card, int position) {
        this.adapter = adapter;
        this.card = card;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.deleteCard(card, position);
    }
}
