/*
 * Success callback for the flow-package request of ChargeFlowVolumeActivity. On status 200 it
 * hides the error line and decodes the decrypted payload into FlowVolumePackageInfo. It then shows
 * the content, enables every package, binds them to a new FlowVolumeAdapter, loads the icon into
 * adsImage and preselects a package according to feeFlag. Status 417 opens the relogon dialog, the
 * activity's REQUEST_CODE_COUPON and REQUEST_CODE_FLOW codes show the server message in
 * errorPoint, and any other code toasts it.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.FlowVolumeAdapter;
import net.mirerex.afanti.domain.FlowVolumePackageInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.BitmapHelper;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.JsonUtil;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class ChargeFlowVolumePackageResponseListener implements SuccessCallback {
    final ChargeFlowVolumeActivity activity;

    ChargeFlowVolumePackageResponseListener(ChargeFlowVolumeActivity chargeflowvolumeactivity) {
        activity = chargeflowvolumeactivity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        DialogUtils.dismissLoadingDialog();
        String jsonResult = result.result;
        int statusCode = JsonHelper.getStatusCode(jsonResult);
        if (200 == statusCode) {
            activity.errorPoint.setVisibility(View.GONE);
            activity.flowVolumePackageInfo = JsonUtil.fromJson(JsonHelper.decryptData(result.result).toString(), FlowVolumePackageInfo.class);
            // If decoding yields null, the progress bar stays visible and no list is built.
            if (activity.flowVolumePackageInfo != null) {
                activity.progressBar.setVisibility(View.GONE);
                activity.findViewById(R.id.content).setVisibility(View.VISIBLE);
                
                
                activity.shopId = activity.flowVolumePackageInfo.getBody().getShop();
                int i = 0;
                // The loop enables each package in turn; once the index reaches the list size it
                // builds the adapter, does the preselection and leaves through break. With an
                // empty list the adapter is built at once and nothing is enabled.
                do {
                    if (i >= activity.flowVolumePackageInfo.getBody().getList().size()) {
                        activity.packageAdapter = new FlowVolumeAdapter(activity.flowVolumePackageInfo.getBody().getList(), activity);
                        activity.flowVolumePackages.setAdapter(activity.packageAdapter);
                        BitmapHelper.getBitmapUtils().display(activity.adsImage, activity.flowVolumePackageInfo.getBody().getIcon());
                        // Flag 7 calls selectPackageAt for each package whose ID equals
                        // phoneFeeOrder's FLOWID, flag 1 calls applyCoupon, and any other flag,
                        // null included, selects DEFAULT_POSITION.
                        if ("7".equals(activity.feeFlag)) {
                            int j = 0;
                            for (; j < activity.flowVolumePackageInfo.getBody().getList().size(); j++)
                                if (((FlowVolumePackageInfo.ResponseBody.FlowPackage) activity.flowVolumePackageInfo.getBody().getList().get(j)).getID().equals(activity.phoneFeeOrder.getFLOWID()))
                                    activity.selectPackageAt(j);

                        } else if ("1".equals(activity.feeFlag))
                            activity.applyCoupon();
                        else
                            activity.selectPackageAt(ChargeFlowVolumeActivity.DEFAULT_POSITION);
                        break;
                    }
                    ((FlowVolumePackageInfo.ResponseBody.FlowPackage) activity.flowVolumePackageInfo.getBody().getList().get(i)).setIsEnabled(true);
                    i++;
                }
                while (true);
            }
        } else if (417 == statusCode) {
            activity.errorPoint.setVisibility(View.GONE);
            DialogUtils.showRelogonDialog(activity);
        } else if (ChargeFlowVolumeActivity.REQUEST_CODE_COUPON.intValue() == statusCode) {
            activity.errorPoint.setVisibility(View.VISIBLE);
            activity.errorPoint.setText(JsonHelper.getMsg(jsonResult));
        } else if (ChargeFlowVolumeActivity.REQUEST_CODE_FLOW.intValue() == statusCode) {
            activity.errorPoint.setVisibility(View.VISIBLE);
            activity.errorPoint.setText(JsonHelper.getMsg(jsonResult));
        } else {
            activity.errorPoint.setVisibility(View.GONE);
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(jsonResult));
        }
    }
}
