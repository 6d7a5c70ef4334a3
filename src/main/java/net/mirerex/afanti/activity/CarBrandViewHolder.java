/*
 * Caches the icon, letter header and name views of one brand row, so getView can reuse them from
 * the row's tag.
 */
package net.mirerex.afanti.activity;

import android.widget.ImageView;
import android.widget.TextView;

class CarBrandViewHolder {
    final CarBrandAdapter adapter;

    ImageView iconView;
    TextView alphaText;
    TextView nameText;

    CarBrandViewHolder(CarBrandAdapter adapter) {
        this.adapter = adapter;
    }
}
