/*
 * Caches a U-coin record row's three text views, which UCoinRecordAdapter.getView fills, and keeps
 * the owning adapter.
 */
package net.mirerex.afanti.adapter;

import android.widget.TextView;

class UCoinRecordViewHolder {

    TextView dateView;

    TextView numberView;

    TextView typeView;

    final UCoinRecordAdapter adapter;

    UCoinRecordViewHolder(UCoinRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
