/*
 * Fills the discount pager once discount info arrives: the progress bar gives way to the content
 * layout for every status, then 200 parses the discounts, builds the pager, takes the current
 * page's rate and fills the three price texts, while 417 asks for login and other codes toast the
 * server message.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.adapter.DiscountPagerAdapter;
import net.mirerex.afanti.domain.GasolionAndAccountOrderInfo;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class DiscountInfoLoadCallback implements SuccessCallback {
    final BuyGasolineActivity activity;

    DiscountInfoLoadCallback(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.progressBar.setVisibility(View.GONE);
        activity.relativeLayout.setVisibility(View.VISIBLE);

        int errorCode = JsonHelper.getStatusCode(responseInfo.result);
        if (errorCode == 200) {
            activity.discountList = activity.parseDiscounts(responseInfo.result);
            // A null or empty list returns early, leaving the pager without an adapter and the
            // price texts unset.
            if (activity.discountList == null || activity.discountList.size() <= 0)
                return;
            activity.discountPager.setAdapter(new DiscountPagerAdapter(activity.discountList));
            // The current page has to be chosen before the rate is read, because the rate comes
            // from the pager's current item.
            activity.selectCurrentDiscount();
            activity.discountRate = Double.parseDouble(activity.discountList.get(activity.discountPager.getCurrentItem()).getDiscount());
            activity.totalPriceText.setText("" + activity.getActualPay());
            activity.originalPriceText.setText(activity.getOriginalPrice() + "元");
            activity.saveNumberText.setText(activity.getTotalDeduction() + "元");
            // When the intent's flag is "1", the order passed in the intent restores its state
            // after the prices are set.
            activity.pendingHint = activity.getIntent().getStringExtra("mGaslion_flag");
            if ("1".equals(activity.pendingHint)) {
                GasolionAndAccountOrderInfo order2 = (GasolionAndAccountOrderInfo) activity.getIntent().getSerializableExtra("mGaslion_info");
                activity.initOrderState(order2);
            }
        } else if (417 == errorCode) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(activity, JsonHelper.getMsg(responseInfo.result));
        }
    }
}
