/*
 * Cancel-button handler for a LoadingDialog shown by ChargeFlowVolumeActivity: it only dismisses
 * the dialog and changes none of the activity's coupon fields.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import net.mirerex.afanti.view.LoadingDialog;

//-ChargeFlowVolumeActivity
 
class ChargeFlowVolumeDialogCancelListener implements View.OnClickListener {
    final LoadingDialog dialog;
    final ChargeFlowVolumeActivity activity;
    

    ChargeFlowVolumeDialogCancelListener(ChargeFlowVolumeActivity chargeflowvolumeactivity, LoadingDialog loadingdialog) {
    	activity = chargeflowvolumeactivity;
        dialog = loadingdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
