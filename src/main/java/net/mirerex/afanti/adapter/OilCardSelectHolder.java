package net.mirerex.afanti.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;

/**
 * Caches the logo, company-name and number views of one oil-card selection row, found once by id
 * so recycled rows rebind quickly.
 */
public class OilCardSelectHolder {
    public TextView oilNumber;// 油卡号
    public TextView companyName; // 油公司名
    ImageView logo; // 油卡公司的logo

    OilCardSelectHolder(View view) {
        logo = (ImageView) view.findViewById(R.id.oil_company_logo);
        companyName = (TextView) view.findViewById(R.id.oil_company_name);
        oilNumber = (TextView) view.findViewById(R.id.oil_number);
    }

}
