/*
 * Dialog button listener with an empty body, so pressing its button just lets the dialog close.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.content.DialogInterface;

class DialogNoOpListener implements DialogInterface.OnClickListener {

    final CheckInRecordActivity activity;

    DialogNoOpListener(CheckInRecordActivity act) {
        activity = act;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
