/*
 * Closes the alert dialog it was built with when the bound view is clicked.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 对话框的关闭监听
 *
 */
class DialogDismissListener implements View.OnClickListener {

	final OrderDetailsActivity activity;
	final AlertDialog dialog;

	DialogDismissListener(OrderDetailsActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// A null dialog makes the click do nothing instead of throwing.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
