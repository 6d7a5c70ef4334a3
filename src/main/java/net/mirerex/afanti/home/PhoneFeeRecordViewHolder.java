/*
 * Caches the child views of one inflated order row, so that PurchaseRecordAdapter can refill a
 * recycled row through its tag without calling findViewById again. The adapter fills every field
 * right after inflation, and host is the fragment passed in at construction.
 */
package net.mirerex.afanti.home;

import android.support.v4.app.Fragment;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one order row (item_phone_fee_record): the oil, recharge and phone-fee parts.
 */
class PhoneFeeRecordViewHolder {
    final Fragment host;
    TextView date, orderNumber, statue;
    RelativeLayout bugOilItem, typeSecond;
    TextView oilTypeName, oilTypeCount, oilTypeNameSecond, oilSecondTypeCount, oilTotalMoney;
    RelativeLayout rechargeItem;
    TextView chargePrice, returnTotalMoney, totalMoney;
    RelativeLayout phoneFeeItem;
    TextView phoneFeeType, feeTotalMoney;
    TextView marketPrice, warnMessage;
    TextView rePurchaseBtn;

    PhoneFeeRecordViewHolder(Fragment host) {
        this.host = host;
    }
}
