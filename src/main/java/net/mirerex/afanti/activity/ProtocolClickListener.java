/*
 * Opens the user protocol screen when the bound view is clicked. The title extra is set to 服务协议,
 * and ApiUrls.buyDealUrl is passed as the protocol_url extra.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.view.View;

import net.mirerex.afanti.config.ApiUrls;

/**
 * 点击服务协议的监听器
 *
 */
class ProtocolClickListener implements View.OnClickListener {

	final OrderDetailsActivity activity;

	ProtocolClickListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent protocolIntent = new Intent(activity, UserProtocolActivity.class);
		protocolIntent.putExtra("title", "服务协议");
		protocolIntent.putExtra("protocol_url", ApiUrls.buyDealUrl);
		activity.startActivity(protocolIntent);
	}

}
