/*
 * Holds one row's check box and text view for reuse.
 */
package net.mirerex.afanti.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches the row's views so a recycled row skips findViewById.
 */
class CouponCheckViewHolder {
	CheckBox checkBox;
	TextView contentView;
}
