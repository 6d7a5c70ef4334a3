package net.mirerex.afanti.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the icon and name views of one payment-method row.
 */
class PayMethodHolder {
    ImageView icon;
    TextView name;
}
