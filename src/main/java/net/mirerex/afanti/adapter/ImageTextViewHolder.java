/*
 * Plain holder for a row's logo image, title and subtitle views.
 */
package net.mirerex.afanti.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextViewHolder {
    ImageView logoView;
    TextView titleView;
    TextView subtitleView;
}
