/*
 * Caches the four text views of a saving-record row for reuse.
 */
package net.mirerex.afanti.adapter;

import android.widget.TextView;

class IncomeViewHolder {

	TextView typeView; // 收益or节省

	TextView dateView;

	TextView iconView;// 省

	TextView amountView;

}
