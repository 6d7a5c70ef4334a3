/*
 * The cancel handler for the give dialog: it closes the dialog without sending anything, and the
 * null check skips a missing dialog.
 */
package net.mirerex.afanti.home;

import android.app.AlertDialog;
import android.view.View;

class GiveDialogDismissListener implements View.OnClickListener {
	
	final CouponsFragment fragment;
	
	final AlertDialog dialog;
	
	GiveDialogDismissListener(CouponsFragment fragment, AlertDialog dialog) {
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
