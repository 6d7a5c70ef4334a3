package net.mirerex.afanti.adapter;

import android.view.View;

/**
 * Receives the chosen dropdown position and the view recorded at binding.
 */
public interface DropdownSelectionListener {
    public void onItemSelected(int position, View convertView);
}
