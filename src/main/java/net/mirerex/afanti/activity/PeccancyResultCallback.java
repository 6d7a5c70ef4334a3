/*
 * Shows the result of a violation query. On status 200, a has_wz of 0 shows the no-violation smile
 * and text. Otherwise each entry of the info array becomes a PeccancyQueryInfo in
 * activity.results, and a PeccancyQueryAdapter binds that list to the view. Status 417 hides all
 * result views and asks the user to log in again, while other codes hide them and show the
 * server's message.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

import net.mirerex.afanti.adapter.PeccancyQueryAdapter;
import net.mirerex.afanti.domain.PeccancyQueryInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询详细信息成功的回调
 *
 */
class PeccancyResultCallback implements SuccessCallback {

	final PeccancyQueryResultActivity activity;

	PeccancyResultCallback(PeccancyQueryResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The progress bar is hidden first, so it disappears whatever the status turns out to be.
		activity.progressBar.setVisibility(View.GONE);
		JSONObject jsonObject = JsonHelper.decryptData(responseInfo.result);
		int statusCode = JsonHelper.getStatusCode(responseInfo.result);
		if (200 == statusCode) {
			try {
				JSONObject body = jsonObject.getJSONObject("body");
				// has_wz arrives as a string and is parsed to an int; 0 means no violations.
				int hasPeccancy = Integer.parseInt(body.getString("has_wz"));
				if (0 == hasPeccancy) {
					activity.peccancyList.setVisibility(View.GONE);
					activity.smileImage.setVisibility(View.VISIBLE);
					activity.noPeccancyText.setVisibility(View.VISIBLE);
				} else {
					activity.peccancyList.setVisibility(View.VISIBLE);
					// A new list replaces any earlier results before it is filled.
					activity.results = new ArrayList<PeccancyQueryInfo>();
					JSONArray infoArray = body.getJSONArray("info");
					// Each field is read with getString, so a missing key throws a JSONException.
					// That exception is caught and printed, and the adapter is never set.
					for (int index = 0; index < infoArray.length(); index++) {
						JSONObject element = infoArray.getJSONObject(index);
						String address = element.getString("address");
						String agency = element.getString("agency");
						String fine = element.getString("fine");
						String handled = element.getString("handled");
						String point = element.getString("point");
						String time = element.getString("time");
						String violationType = element.getString("violation_type");

						PeccancyQueryInfo info = new PeccancyQueryInfo();
						info.setAddress(address);
						info.setAgency(agency);
						info.setFine(fine);
						info.setHandled(handled);
						info.setPoint(point);
						info.setTime(time);
						info.setViolation_type(violationType);

						activity.results.add(info);
					}

					// A nonzero has_wz with an empty info array still ends on the no-violation
					// views; for example, has_wz 1 with info [] takes the else branch.
					if (null != activity.results && activity.results.size() > 0) {
						activity.peccancyList.setVisibility(View.VISIBLE);
						activity.smileImage.setVisibility(View.GONE);
						activity.noPeccancyText.setVisibility(View.GONE);
						PeccancyQueryAdapter adapter = new PeccancyQueryAdapter(activity, activity.results);
						activity.peccancyList.setAdapter(adapter);
					} else {
						activity.peccancyList.setVisibility(View.GONE);
						activity.smileImage.setVisibility(View.VISIBLE);
						activity.noPeccancyText.setVisibility(View.VISIBLE);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (417 == statusCode) {
			activity.peccancyList.setVisibility(View.GONE);
			activity.smileImage.setVisibility(View.GONE);
			activity.noPeccancyText.setVisibility(View.GONE);
			DialogUtils.showRelogonDialog(activity);
		} else {
			activity.peccancyList.setVisibility(View.GONE);
			activity.smileImage.setVisibility(View.GONE);
			activity.noPeccancyText.setVisibility(View.GONE);
			ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
		}
	}

}
