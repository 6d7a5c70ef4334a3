/*
 * Dismisses the loading dialog it was built with when the bound view is clicked, leaving the order
 * details activity open.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import net.mirerex.afanti.view.LoadingDialog;

/**
 * 对话框中取消按钮的监听
 *
 */
class DialogCancelListener implements View.OnClickListener {

	final OrderDetailsActivity activity;
	final LoadingDialog dialog;

	DialogCancelListener(OrderDetailsActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
