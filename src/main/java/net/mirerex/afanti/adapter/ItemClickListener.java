/*
 * Callback for item clicks that receives only the clicked view.
 */
package net.mirerex.afanti.adapter;

import android.view.View;

public interface ItemClickListener {
	void onItemClicked(View view);
}
