/*
 * Opens the user protocol screen with a fixed Chinese title under "title" and the bank deal URL
 * from ApiUrls under "protocol_url" as intent extras.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.view.View;

import net.mirerex.afanti.config.ApiUrls;

class UserProtocolClickListener implements View.OnClickListener {
    final BuyGasolineActivity activity;

    UserProtocolClickListener(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserProtocolActivity.class);
        intent.putExtra("title", "服务协议");
        intent.putExtra("protocol_url", ApiUrls.bankDealUrl);
        activity.startActivity(intent);
    }
}
