/*
 * The positive button of the claim dialog: it shows a loading dialog and sends the claim, and
 * ReceiveCouponCallback or ReceiveErrorCallback closes the dialog.
 */
package net.mirerex.afanti.home;

import android.content.DialogInterface;

import net.mirerex.afanti.util.DialogUtils;

class ReceiveConfirmListener implements DialogInterface.OnClickListener {
	
	final CouponsFragment fragment;
	
	ReceiveConfirmListener(final CouponsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DialogUtils.showLoadingDialog(fragment.getActivity(), "领取中...");
		fragment.receiveCoupon();
	}

}
