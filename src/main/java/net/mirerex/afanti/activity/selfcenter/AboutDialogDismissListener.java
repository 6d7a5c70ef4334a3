/*
 * Click handler that closes the AlertDialog passed to its constructor, so a custom button in or
 * near the dialog can dismiss it.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.app.AlertDialog;
import android.view.View;

class AboutDialogDismissListener implements View.OnClickListener {

    final AboutActivity activity;
    final AlertDialog dialog;

    AboutDialogDismissListener(AboutActivity act, AlertDialog dialogWindow) {
        activity = act;
        dialog = dialogWindow;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
