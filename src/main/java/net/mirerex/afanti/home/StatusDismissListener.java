/*
 * Closes the failure dialog from showStatusDialog when its sure button is tapped; nothing else
 * changes.
 */
package net.mirerex.afanti.home;

import android.app.AlertDialog;
import android.view.View;

class StatusDismissListener implements View.OnClickListener {

	final CouponsFragment fragment;
	
	final AlertDialog dialog;
	
	StatusDismissListener(CouponsFragment fragment, AlertDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if(null != dialog) {
			dialog.dismiss();
		}
	}

}
