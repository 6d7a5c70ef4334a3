/*
 * Builds each wheel entry as a centred text line of size 18 from getItemText, reusing the old view
 * only when it is a TextView.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter that shows each item as a line of text; subclasses give the count and the texts.
 */
public abstract class WheelAdapter extends AbstractObservableAdapter {

    protected Context context;

    protected WheelAdapter(Context context) {
        this.context = context;
    }

    public abstract CharSequence getItemText(int index);

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // A recycled view of any other type is dropped and a new TextView is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        // setPadding takes pixels, so this is 8 pixels above and below and none at the sides,
        // while the text size above is in sp.
        view.setPadding(0, 8, 0, 8);
        view.setText(getItemText(index));
        return view;
    }
}
