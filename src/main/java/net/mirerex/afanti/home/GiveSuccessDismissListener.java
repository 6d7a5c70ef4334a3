/*
 * Closes the success dialog from showGiveSuccessDialog; GiveCouponsCallback has already requested
 * the page 1 reload.
 */
package net.mirerex.afanti.home;

import android.app.AlertDialog;
import android.view.View;

class GiveSuccessDismissListener implements View.OnClickListener {

	final CouponsFragment fragment;
	
	final AlertDialog dialog;
	
	GiveSuccessDismissListener(CouponsFragment fragment, AlertDialog dialog) {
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
