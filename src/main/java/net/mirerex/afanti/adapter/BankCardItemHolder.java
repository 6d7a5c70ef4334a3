/*
 * Caches the child views of one bank card row layout, each found once by id in the constructor.
 * Later code can then read and write these fields instead of searching the view tree each time.
 */
package net.mirerex.afanti.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;

class BankCardItemHolder {

    public TextView statusView;
    public TextView deleteView;
    public TextView defaultView;
    ImageView arrowView;
    public TextView numberView;
    public TextView userNameView;
    public TextView provinceView;
    public TextView cityView;
    public TextView companyNameView;
    ImageView logoView;

    /**
     * The passed view must contain the user_name id, because that view is made visible at once and
     * a null would throw. A missing id for any other field only leaves that field null.
     */
    BankCardItemHolder(View slideView) {
        numberView = (TextView) slideView.findViewById(R.id.number_part_one);
        statusView = (TextView) slideView.findViewById(R.id.statue);
        deleteView = (TextView) slideView.findViewById(R.id.delete);
        defaultView = (TextView) slideView.findViewById(R.id.tv_default);
        arrowView = (ImageView) slideView.findViewById(R.id.arrow);
        userNameView = (TextView) slideView.findViewById(R.id.user_name);
        logoView = (ImageView) slideView.findViewById(R.id.oil_company_logo);
        companyNameView = (TextView) slideView.findViewById(R.id.oil_company_name);
        // Forces the user name visible whatever its layout default.
        userNameView.setVisibility(View.VISIBLE);
        provinceView = (TextView) slideView.findViewById(R.id.provice_name);
        cityView = (TextView) slideView.findViewById(R.id.city_name);
    }
}
