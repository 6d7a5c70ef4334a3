package net.mirerex.afanti.adapter;

import android.view.View;

/**
 * Click handler for one dropdown row: it stores the position on the adapter, closes the popup,
 * then reports the position and the view captured at bind time.
 */
class DropdownItemClickListener implements View.OnClickListener {
    final View view;
    final int position;
    final DropdownAdapter adapter;

    DropdownItemClickListener(DropdownAdapter adapter, int position, View convertView) {
        this.adapter = adapter;
        this.position = position;
        this.view = convertView;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.popup.dismissPopup();
        adapter.listener.onItemSelected(adapter.selectedPosition, view);
    }
}
