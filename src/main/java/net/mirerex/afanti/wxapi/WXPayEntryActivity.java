/*
 * Activity that receives WeChat payment results and passes each incoming intent to the WeChat API,
 * with itself as the handler. It reports the outcome over the default EventBus as a
 * PayResultEvent. onResp posts a success message for error code 0 and a failure message for -2,
 * then finishes; other codes finish without posting. It registers with EventBus in onCreate and
 * unregisters in onDestroy, which is why the empty onEvent subscriber exists.
 */
package net.mirerex.afanti.wxapi;

import de.greenrobot.event.EventBus;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.GestureLockBaseActivity;
import net.mirerex.afanti.event.PayResultEvent;

/**
 * 微信支付回调Activity
 */
public class WXPayEntryActivity extends GestureLockBaseActivity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 注册事件订阅者
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 解除注册事件订阅者
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// ret: 0, 支付成功
		// ret: -2, 用户取消支付
		// 类型5: 微信支付
		if(resp.getType() == 5) {
			if(resp.errCode == 0) {
				EventBus.getDefault().post(new PayResultEvent(getResources().getString(R.string.pay_succeed)));
			} else if(resp.errCode == -2){
				EventBus.getDefault().post(new PayResultEvent(getResources().getString(R.string.pay_failed)));
			}
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);
		// Handles results delivered to an already running instance; setIntent comes first so that
		// getIntent returns the new intent.
		api.handleIntent(intent, this);
	}
	
	/**
	 * 空的事件处理方法，注册为订阅者时需要至少一个onEvent方法。
	 */
	@SuppressWarnings("unused")
	public void onEvent(Object event) {

	}
}
