/*
 * Caches a personal-center row's container, icon and title views for reuse.
 */
package net.mirerex.afanti.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SelfCenterViewHolder {

    RelativeLayout containerView;

	ImageView iconView;

	TextView textView;

}
