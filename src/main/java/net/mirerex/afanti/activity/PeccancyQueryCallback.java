/*
 * Downloads province data for the violation query page. onStart shows a loading dialog. On success
 * the response is written to a file, read back, parsed with Gson into the activity's province list
 * and handed to parseProvinces. On failure a toast appears and the province and city pickers lose
 * their click handlers.
 */
package net.mirerex.afanti.activity;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;
import net.mirerex.afanti.util.UpdateFileUtils;

/**
 * 获取省份信息的网络回调
 *
 */
class PeccancyQueryCallback extends RequestCallBack<String> {

	final PeccancyQueryActivity activity;
	final File file;

	PeccancyQueryCallback(PeccancyQueryActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtils.showToast(activity.activityInstance, AppContextUtils.getString(R.string.net_problem));
		activity.provinceText.setOnClickListener(null);
		activity.cityText.setOnClickListener(null);
		DialogUtils.dismissLoadingDialog();
	}

	@Override
	public void onStart() {
		DialogUtils.showLoadingDialog(activity.activityInstance, "加载中...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		DialogUtils.dismissLoadingDialog();
		UpdateFileUtils.writeWzcxTimeFile(responseInfo.result, file);
		// The list is parsed from the content of the file just written, not directly from
		// responseInfo.
		String fileString = UpdateFileUtils.readFileToString(file);
		activity.provinces = new Gson().fromJson(fileString, new PeccancyProvinceTypeToken(this).getType());
		// The fetch time, in milliseconds, is saved as a string under wzcx_time_info.
		PreferenceHelper.put(activity, "wzcx_time_info", "" + System.currentTimeMillis());
		// A null or empty list disables both pickers, but parseProvinces still runs afterwards.
		if (null == activity.provinces || activity.provinces.size() < 1) {
			activity.provinceText.setOnClickListener(null);
			activity.cityText.setOnClickListener(null);
		}
		activity.parseProvinces();
	}
}
