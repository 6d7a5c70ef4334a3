/*
 * Holds the letter header and name views of one city row so they can be reused.
 */
package net.mirerex.afanti.activity;

import android.widget.TextView;

class CityViewHolder {
    final CityAdapter adapter;
    TextView alphaText;
    TextView nameText;

    CityViewHolder(CityAdapter adapter) {
        this.adapter = adapter;
    }
}
