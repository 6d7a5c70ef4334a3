package net.mirerex.afanti.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;

/**
 * Caches the seven child views of one oil-card row, found once by id in the constructor so a
 * recycled row can be rebound without another findViewById search.
 */
public class OilCardViewHolder {

    // 油卡号
    public TextView numberPartOne;
    // 状态
    public TextView statue;
    // 删除
    public TextView delete;
    // 设为默认
    public TextView tvDefault;
    ImageView arrow;
    ImageView companyLogo;
    public TextView companyName;

    OilCardViewHolder(View view) {
        numberPartOne = (TextView) view.findViewById(R.id.number_part_one);
        statue = (TextView) view.findViewById(R.id.statue);
        delete = (TextView) view.findViewById(R.id.delete);
        tvDefault = (TextView) view.findViewById(R.id.tv_default);
        // The arrow and logo fields are package-private, so only code in this package can reach
        // them.
        arrow = (ImageView) view.findViewById(R.id.arrow);
        companyLogo = (ImageView) view.findViewById(R.id.oil_company_logo);
        companyName = (TextView) view.findViewById(R.id.oil_company_name);
    }
}
