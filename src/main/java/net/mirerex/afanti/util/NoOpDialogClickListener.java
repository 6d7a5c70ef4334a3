/*
 * Button listener that does nothing, so a click only closes the dialog.
 */
package net.mirerex.afanti.util;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {

    }
}
