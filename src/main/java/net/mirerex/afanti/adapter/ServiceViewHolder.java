/*
 * Caches a service cell's icon, label and background frame for reuse.
 */
package net.mirerex.afanti.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class ServiceViewHolder {
	ImageView iconView;
	TextView textView;
	FrameLayout circleView;
}
