/*
 * Places a phone call from the More screen when a dialog button is pressed, whichever button it
 * is, dialing the activity's phoneNumber.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MoreCallDialogListener implements DialogInterface.OnClickListener{

    final MoreActivity activity;

    MoreCallDialogListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_CALL dials at once instead of opening the dialer, and it needs the CALL_PHONE
        // permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ activity.phoneNumber));
        activity.startActivity(intent);
    }
    
}
