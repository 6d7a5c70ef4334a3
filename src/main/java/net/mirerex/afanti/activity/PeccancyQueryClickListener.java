/*
 * Validates and sends a traffic violation query. Once validateInput passes, it reads the frame and
 * engine inputs and takes the required flags and lengths from either the stored settings or the
 * selected city. It then trims each required number to its last N characters, checks connectivity,
 * saves the input and starts the result activity with the request JSON in the params extra.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.CitysModel;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.NetworkUtils;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 点击查询
 *
 */
class PeccancyQueryClickListener implements View.OnClickListener {

	final PeccancyQueryActivity activity;

	PeccancyQueryClickListener(PeccancyQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) {
			// The remember checkbox becomes the message field of the request: 1 when checked, 0
			// otherwise.
			activity.pendingFlag = activity.rememberCheckBox.isChecked();
			Intent queryIntent = new Intent(activity, PeccancyQueryResultActivity.class);
			activity.extraInfo = activity.frameInput.getText().toString();
			activity.extraText = activity.engineInput.getText().toString();
			// A non-empty carNumber selects the stored flags and length strings; Integer.parseInt
			// throws if that text is not numeric.
			if (!TextUtils.isEmpty(activity.carNumber) && null != activity.carNumber) {
				activity.engineRequiredSetting = activity.engineRequired;
				activity.frameRequiredSetting = activity.frameRequired;
				activity.engineLength = Integer.parseInt(activity.engineLengthText);
				activity.frameLength = Integer.parseInt(activity.frameLengthText);
			} else {
				// Otherwise the selected city's IS_AGN, IS_FRM, EGN_LEN and FRM_LEN values set the
				// rules.
				List<CitysModel> cities = activity.getCurrentCities();
				CitysModel selectedCity = activity.findSelectedCity(cities);
				activity.engineRequiredSetting = selectedCity.getIS_AGN();
				activity.frameRequiredSetting = selectedCity.getIS_FRM();
				activity.engineLength = Integer.parseInt(selectedCity.getEGN_LEN());
				activity.frameLength = Integer.parseInt(selectedCity.getFRM_LEN());
			}

			// With the engine flag "1" and a length of 6, the input ABC1234567 becomes 234567. A
			// length of 0 or less leaves the input unchanged.
			if ("1".equals(activity.engineRequiredSetting)) {
				if (activity.engineLength > 0 && activity.extraText.length() >= activity.engineLength) {
					activity.extraText = activity.extraText.substring(
							activity.extraText.length() - activity.engineLength, activity.extraText.length());
				} else if (activity.engineLength > 0 && activity.extraText.length() < activity.engineLength) {
					// Too short input shows a toast and the query is not sent.
					ToastUtils.showToast(activity, "请输入正确的发动机号");
					return;
				}
			}

			// The frame number follows the same rule and keeps its last frameLength characters;
			// for example, 17 characters with a length of 6 keeps the final 6.
			if ("1".equals(activity.frameRequiredSetting)) {
				if (activity.frameLength > 0 && activity.extraInfo.length() >= activity.frameLength) {
					activity.extraInfo = activity.extraInfo.substring(
							activity.extraInfo.length() - activity.frameLength, activity.extraInfo.length());
				} else if (activity.frameLength > 0 && activity.extraInfo.length() < activity.frameLength) {
					ToastUtils.showToast(activity, "请输入正确的车架号");
					return;
				}
			}

			// Connectivity is checked only after both numbers pass, so a wrong number gets its own
			// message first.
			if (!NetworkUtils.isNetworkConnected(activity)) {
				ToastUtils.showToast(activity, AppContextUtils.getResources().getString(R.string.net_problem));
				return;
			}

			activity.saveInfo();
			// The request carries token, message, city (orgName), carnum (the province code
			// followed by the plate input), bnum (the frame number) and enum (the engine number).
			// A missing token is sent as an empty string.
			queryIntent.putExtra(
					"params",
					JsonHelper.buildRequest("token", (String) PreferenceHelper.get(activity, "token", ""), "message",
							activity.pendingFlag ? "1" : "0", "city", activity.orgName, "carnum", activity.codeText.getText()
									.toString() + activity.carNumberInput.getText().toString(), "bnum", activity.extraInfo,
							"enum", activity.extraText).toString());
			activity.startActivity(queryIntent);
		}
	}

}
