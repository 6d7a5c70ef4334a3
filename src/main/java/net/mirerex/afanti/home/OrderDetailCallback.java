/*
 * Handles a successful reply to an order-detail request. On status 200 it sends the three order
 * counts in the body to the hosting activity's callback. It then parses the detail according to
 * the order status given at construction, stores the parsed order and an Intent on the fragment,
 * and starts the matching screen. Status 417 shows the relogin dialog, and any other status shows
 * the server's message. Each branch closes the loading dialog that loadOrderDetail opened.
 */
package net.mirerex.afanti.home;

import android.content.Intent;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.activity.BuyGasolineActivity;
import net.mirerex.afanti.activity.ChargeFlowVolumeActivity;
import net.mirerex.afanti.activity.OrderDetailsActivity;
import net.mirerex.afanti.domain.BrandGoodsModel.BrandGoodsInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.OrderConverter;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONException;

final class OrderDetailCallback implements SuccessCallback {
	final OrderListFragment fragment;
	final String orderStatus;

	OrderDetailCallback(OrderListFragment fragment, String orderStatus) {
		this.fragment = fragment;
		this.orderStatus = orderStatus;
	}

	@Override
	public void onSuccess(ResponseInfo<String> resInfo) {

		String resource = resInfo.result;
		int returnCode = JsonHelper.getStatusCode(resource);

		if (200 == returnCode) {

			try {

				// The counts are read before the detail is parsed. A JSONException here is only
				// logged, so the code still goes on to navigation below.
				String waitPayOrders = JsonHelper.decryptData(resource)
						.getJSONObject("body").getString("waitpay_order");
				String finishOrders = JsonHelper.decryptData(resource)
						.getJSONObject("body").getString("finish_order");
				String outdateOrders = JsonHelper.decryptData(resource)
						.getJSONObject("body").getString("outdate_order");
				// activityCallback is the hosting activity, cast in onCreate. The null check skips
				// the count update when getActivity() returned null at that point.
				if (fragment.activityCallback != null) {
					fragment.activityCallback.onCountsLoaded(waitPayOrders,
							finishOrders, outdateOrders);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Status "2" opens OrderDetailsActivity with the oil order, its BrandGoodsInfo
			// conversion and its car type. Status "7" opens ChargeFlowVolumeActivity with the
			// phone-fee order. Every other status opens BuyGasolineActivity. These are the same
			// cases that loadOrderDetail maps to request types 2, 3 and 1.
			if ("2".equals(orderStatus)) {
				fragment.engineOilOrder = fragment.parseEngineOilOrder(JsonHelper
						.decryptData(resource));
				BrandGoodsInfo mEngineOilInfo = OrderConverter
						.toBrandGoodsInfo(fragment.engineOilOrder);
				fragment.intent = new Intent(fragment.getActivity(),
						OrderDetailsActivity.class);
				fragment.intent.putExtra("mEngineOil_info", fragment.engineOilOrder);
				fragment.intent.putExtra("goods_info", mEngineOilInfo);
				fragment.intent.putExtra("car_type_id",fragment.engineOilOrder.getCARTYPE());
				fragment.intent.putExtra("mEngineOil_flag", "2");
			} else if ("7".equals(orderStatus)) {
				fragment.phoneFeeOrder = fragment.parsePhoneFeeOrder(JsonHelper
						.decryptData(resource));
				fragment.intent = new Intent(fragment.getActivity(),
						ChargeFlowVolumeActivity.class);
				fragment.intent.putExtra("mFee_info", fragment.phoneFeeOrder);
				fragment.intent.putExtra("mFee_flag", "7");
			} else {
				fragment.gasolineOrder = fragment.parseGasolineOrder(JsonHelper
						.decryptData(resource));
				fragment.intent = new Intent(fragment.getActivity(),
						BuyGasolineActivity.class);
				fragment.intent.putExtra("mGaslion_info", fragment.gasolineOrder);
				fragment.intent.putExtra("mGaslion_flag", "1");
			}

			// The dialog is dismissed only after startActivity, so it stays up until the next
			// screen has been launched.
			fragment.startActivity(fragment.intent);
			DialogUtils.dismissLoadingDialog();
		} else if (417 == returnCode) {
			// The loading dialog is closed before the relogin dialog is shown over the activity.
			DialogUtils.dismissLoadingDialog();
			DialogUtils.showRelogonDialog(fragment.getActivity());

		} else {
			DialogUtils.dismissLoadingDialog();
			ToastUtils.showToast(AppContextUtils.getAppContext(),
					JsonHelper.getMsg(resource));
		}

	}
}
