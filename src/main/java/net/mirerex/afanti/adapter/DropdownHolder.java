package net.mirerex.afanti.adapter;

import android.widget.TextView;

/**
 * Row holder for DropdownAdapter: caches the row's text view and keeps its adapter.
 */
class DropdownHolder {
    public TextView text;
    final DropdownAdapter adapter;

    DropdownHolder(DropdownAdapter dropdownAdapter) {
        this.adapter = dropdownAdapter;
    }
}
