/*
 * Network error callback for the flow-package request: it closes the loading dialog held by
 * DialogUtils and lets ChargeFlowVolumeActivity show its request-error state through
 * showRequestError.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;

class ChargeFlowVolumePackageErrorListener implements ErrorCallback {
    final ChargeFlowVolumeActivity activity;

    ChargeFlowVolumePackageErrorListener(ChargeFlowVolumeActivity chargeflowvolumeactivity) {
        activity = chargeflowvolumeactivity;
    }

    @Override
    public void onError(HttpException httpexception, String s) {
        DialogUtils.dismissLoadingDialog();
        activity.showRequestError();
    }
}
