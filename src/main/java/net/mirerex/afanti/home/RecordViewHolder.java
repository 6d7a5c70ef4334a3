/*
 * Caches the child views of one inflated order row for OrderListFragment, so a recycled row can be
 * refilled without looking its views up again. It has the same view slots as
 * PhoneFeeRecordViewHolder under longer names, and host is the owning fragment.
 */
package net.mirerex.afanti.home;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one expired-order row (item_phone_fee_record) of OrderListFragment.
 */
class RecordViewHolder {
    final OrderListFragment host;
    TextView dateText, orderNumberText, statusText;
    RelativeLayout oilItemLayout, secondTypeLayout;
    TextView oilTypeNameText, oilTypeCountText, secondOilTypeNameText, secondOilTypeCountText, oilTotalMoneyText;
    RelativeLayout rechargeItemLayout;
    TextView chargePriceText, returnTotalMoneyText, totalMoneyText;
    RelativeLayout phoneFeeItemLayout;
    TextView phoneFeeTypeText, feeTotalMoneyText;
    TextView marketPriceText, warnMessageText;
    TextView rePurchaseButton;

    RecordViewHolder(OrderListFragment host) {
        this.host = host;
    }
}
