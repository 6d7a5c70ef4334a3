/*
 * Wraps a plain array as a WheelAdapter, giving the item count from the array length and each
 * item's text from the element itself.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;

public class ArrayWheelAdapter<T> extends WheelAdapter {

    /**
     * Constructor
     * @param context the current context
     * @param items the items
     */
    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);

        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index below zero or past the end yields null instead of throwing. CharSequence items
        // are returned directly, so any spans on them are kept; other items go through toString.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    // items
    private T items[];
}
