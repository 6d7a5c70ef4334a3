/*
 * Network error callback for ChargeFlowVolumeActivity that ignores the exception details and lets
 * the activity show its network-error state through showNetworkError.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class ChargeFlowVolumeErrorListener implements ErrorCallback {
    final ChargeFlowVolumeActivity activity;

    ChargeFlowVolumeErrorListener(ChargeFlowVolumeActivity chargeflowvolumeactivity) {
        activity = chargeflowvolumeactivity;
    }

    @Override
    public void onError(HttpException httpexception, String s) {
        activity.showNetworkError();
    }
}
