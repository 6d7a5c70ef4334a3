/*
 * Text watcher for ChargeFlowVolumeActivity that acts only in onTextChanged. Any length other than
 * 11 resets the coupon, removes the click handlers of the submit button and coupon layout, sets
 * the button to the coupon_exchange_code color and disables every package. Exactly 11 characters
 * shows the loading dialog, requests the packages again and makes the activity the click listener
 * once more.
 */
package net.mirerex.afanti.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.FlowVolumePackageInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;

class ChargeFlowVolumePhoneWatcher implements TextWatcher {
    final ChargeFlowVolumeActivity activity;

    ChargeFlowVolumePhoneWatcher(ChargeFlowVolumeActivity chargeflowvolumeactivity) {
        activity = chargeflowvolumeactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // The empty check also covers null text; only the character count matters, so any 11
        // characters pass.
        if (TextUtils.isEmpty(charsequence) || 11 != charsequence.length()) {
            activity.resetCoupon();
            activity.submitOrderButton.setOnClickListener(null);
            activity.submitOrderButton.setBackgroundColor(AppContextUtils.getResources().getColor(R.color.coupon_exchange_code));
            activity.couponLayout.setOnClickListener(null);
            int l = 0;
            do {
                // Requires flowVolumePackageInfo and packageAdapter to be set already, as the loop
                // reads the list and refreshes the adapter.
                if (l >= activity.flowVolumePackageInfo.getBody().getList().size()) {
                    break;
                }
                ((FlowVolumePackageInfo.ResponseBody.FlowPackage) activity.flowVolumePackageInfo.getBody().getList().get(l)).setIsEnabled(false);
                activity.packageAdapter.notifyDataSetChanged();
                l++;
            } while (true);
        } else {
            DialogUtils.showLoadingDialog(activity, AppContextUtils.getString(R.string.loading));
            // A new request is sent for every change that leaves exactly 11 characters.
            activity.requestFlowPackages();
            activity.submitOrderButton.setOnClickListener(activity);
            activity.submitOrderButton.setBackgroundResource(R.drawable.primary_button_selector);
            activity.couponLayout.setOnClickListener(activity);
        }
    }
}
