/*
 * Dialog button listener that calls the stored number at once with ACTION_CALL, which needs the
 * CALL_PHONE permission.
 */
package net.mirerex.afanti.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DialPhoneListener implements DialogInterface.OnClickListener
{
    final String phoneNumber;

    final Context context;

    DialPhoneListener(String phoneNumber, Context context)
    {

        this.phoneNumber = phoneNumber;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
            + phoneNumber));
        context.startActivity(intent);
    }
}
