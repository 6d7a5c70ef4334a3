/*
 * Click handler that closes the custom share dialog ShareHelper last showed, if there is one.
 */
package net.mirerex.afanti.util;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (ShareHelper.dialog != null) {
            ShareHelper.dialog.dismiss();
        }
    }
}
