package net.mirerex.afanti.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.mirerex.afanti.R;

/**
 * Caches the nine child views of one oil-record row. They are found once by id in the constructor,
 * so OilAccountRecordAdapter can rebind a recycled row without another findViewById search.
 */
class OilAccountRecordHolder {
    protected TextView count;
    protected TextView money;
    protected TextView installmentCount;
    protected TextView terminalMoney;
    protected TextView date;
    protected TextView gasolineCompany;
    protected TextView carNumber;
    ImageView cardIcon;
    RelativeLayout itemBackground;

    OilAccountRecordHolder(View view) {
        count = (TextView) view.findViewById(R.id.count_number);
        money = (TextView) view.findViewById(R.id.count_money);
        installmentCount = (TextView) view.findViewById(R.id.has_charged_installmentCount);
        terminalMoney = (TextView) view.findViewById(R.id.terminally_count_money);
        date = (TextView) view.findViewById(R.id.date);
        gasolineCompany = (TextView) view.findViewById(R.id.gasoline_company_name);
        carNumber = (TextView) view.findViewById(R.id.oil_car_number);
        itemBackground = (RelativeLayout) view.findViewById(R.id.rl_item_bg);
        cardIcon = (ImageView) view.findViewById(R.id.card_icon);
    }
}
