/*
 * Choice listener for the gender dialog that writes the chosen entry of R.array.gender into
 * genderView.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.content.DialogInterface;

import net.mirerex.afanti.R;

/**
 * 性别选择监听
 */
class GenderSelectListener implements DialogInterface.OnClickListener {
    final EditSelfInfoActivity activity;

    GenderSelectListener(EditSelfInfoActivity editSelfInfoActivity) {
        this.activity = editSelfInfoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is used as an index into R.array.gender, so the dialog's items must be listed in
        // the same order as that array.
        activity.genderView.setText(activity.getResources().getStringArray(R.array.gender)[which]);
    }
}
