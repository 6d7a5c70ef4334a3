/*
 * Caches the text views of one gas-station row.
 */
package net.mirerex.afanti.adapter;

import android.widget.TextView;

class GasStationViewHolder {
    TextView nameText;
    TextView addressText;
    TextView phoneText;
    TextView distanceText;
    TextView moreText;
}
