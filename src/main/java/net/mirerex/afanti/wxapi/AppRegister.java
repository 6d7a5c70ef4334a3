/*
 * Broadcast receiver that creates a WeChat API object and registers the app id with it on every
 * broadcast it receives.
 */
package net.mirerex.afanti.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 收到广播时将应用注册到微信中
 */
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 将应用注册到微信
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
	    api.registerApp("YOUR_WECHAT_APP_ID");
	}
}
