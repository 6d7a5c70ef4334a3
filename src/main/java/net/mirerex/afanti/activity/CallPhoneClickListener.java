/*
 * Dialog button listener that starts a phone call to the number it was built with when the button
 * is pressed.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallPhoneClickListener implements DialogInterface.OnClickListener {
    final RealNameActivity activity;
    final String phoneNumber;

    CallPhoneClickListener(RealNameActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, and the tel: prefix turns the number into a dial URI.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }
}
