/*
 * Caches the four text views and logo image of a simple bank card row, each looked up once by id.
 */
package net.mirerex.afanti.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;

class SimpleBankCardHolder {

    public TextView statusView;
    public TextView numberView;
    public TextView userNameView;
    public TextView companyNameView;
    ImageView logoView;


    /**
     * The view must contain the user_name id, since it is made visible right away. A missing id
     * for the other fields only leaves that field null.
     */
    SimpleBankCardHolder(View slideView) {
        numberView = (TextView) slideView.findViewById(R.id.number_part_one);
        statusView = (TextView) slideView.findViewById(R.id.statue);
        userNameView = (TextView) slideView.findViewById(R.id.user_name);
        logoView = (ImageView) slideView.findViewById(R.id.oil_company_logo);
        companyNameView = (TextView) slideView.findViewById(R.id.oil_company_name);
        userNameView.setVisibility(View.VISIBLE);
    }
}
