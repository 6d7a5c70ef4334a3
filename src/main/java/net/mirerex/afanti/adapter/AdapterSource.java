/*
 * Contract for a source of item views: it supplies a view per index with view reuse, an
 * empty-state view, the item count, and registration of data-set observers.
 */
package net.mirerex.afanti.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface AdapterSource {
    View getView(int index, View convertView, ViewGroup parent);

    View getEmptyView(View convertView, ViewGroup parent);

    int getItemsCount();

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
