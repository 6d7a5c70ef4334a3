/*
 * Holds a header row's sectionView or an item row's nameView.
 */
package net.mirerex.afanti.adapter;

import android.widget.TextView;

class CarTypeViewHolder {
	TextView sectionView;
	TextView nameView;
}
