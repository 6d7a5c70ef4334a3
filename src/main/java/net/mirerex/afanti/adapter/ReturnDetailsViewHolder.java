/*
 * Finds a return-detail row's views once, in the constructor, and keeps them with the owning
 * adapter so ReturnDetailsAdapter can refill a recycled row without new lookups.
 */
package net.mirerex.afanti.adapter;

import android.view.View;
import android.widget.TextView;

import net.mirerex.afanti.R;

class ReturnDetailsViewHolder {

    final ReturnDetailsAdapter adapter;

    ReturnDetailsViewHolder(ReturnDetailsAdapter adapter, View convertView) {

        this.adapter = adapter;
        moneyView = (TextView) convertView.findViewById(R.id.money);
        periodsView = (TextView) convertView.findViewById(R.id.number_periods);
        dateView = (TextView) convertView.findViewById(R.id.date);
        dividerView = convertView.findViewById(R.id.divider);
    }

    TextView moneyView;

    TextView periodsView;

    TextView dateView;

    View dividerView;
}
