/*
 * Launch screen that starts location, refreshes cached reference data, checks for an app upgrade
 * and, after one second, posts SplashNavigateTask. The violation-city, province/city and car-model
 * downloads are each skipped when preferences hold a time string, in milliseconds, that is less
 * than a week old; the boot advert is always requested. LocationManager's client is started in
 * onStart and, in onStop, has its listener unregistered and is stopped. JPush is told about
 * onPause and onResume.
 */
package net.mirerex.afanti.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;

import net.mirerex.afanti.R;
import net.mirerex.afanti.config.ApiUrls;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.LocationManager;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.VersionUpgrade;

public class SplashActivity extends GestureLockBaseActivity {
	/**
	 * 24*60*60*1000 is 86,400,000, which still fits in an int, and the final 7L makes the product
	 * 604,800,000 ms as a long.
	 */
	private static final Long ONE_WEEK_MILLIS = 24 * 60 * 60 * 1000 * 7L;
	/**
	 * 上次跳转到下一个activity的标记
	 */
	boolean launched;

	/**
	 * 车型数据缓存
	 */
	static File carModelFile = new File(AppContextUtils.getAppContext()
			.getCacheDir().getAbsolutePath(), "/car_model");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// 隐藏底部的NavigationBar
		findViewById(R.id.splash_img).setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		LocationManager.init();

		// 检查车型缓存
		checkCarModelCache();

		// APP自动更新检查
		VersionUpgrade.checkUpgrade();

		loadViolationInfo();
		loadProvinceCity();
		loadBootAdvert();

		// Navigation is scheduled for one second later, no matter whether the requests started
		// above have finished.
		new Handler().postDelayed(new SplashNavigateTask(this), 1 * 1000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 启动定位
		if (LocationManager.locationClient != null && !LocationManager.locationClient.isStarted()) {
			LocationManager.locationClient.start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// 关闭定位服務
		if (LocationManager.locationClient != null && LocationManager.locationClient.isStarted()) {
			LocationManager.locationClient
					.unRegisterLocationListener(LocationManager.locationListener);
			LocationManager.locationClient.stop();
		}
	}

	/**
	 * 获取广告图片和配置
	 */
	private void loadBootAdvert() {
		ApiClient.sendRequest("bootAdvert",
				JsonHelper.buildRequest(new Object[] { "" }),
				new SplashConfigResponseCallback(this),
				new SplashIgnoreErrorCallback(this));
	}

	/**
	 * 获取违章城市并缓存数据
	 */
	@SuppressLint("SimpleDateFormat")
	private void loadViolationInfo() {
		if (!TextUtils.isEmpty((String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "wzcx_time_info", ""))) {
			// A stored value that is not a number makes Long.parseLong throw. For example, a stamp
			// saved 3 days ago is 259,200,000 ms old, which is under a week, so the method returns
			// without downloading.
			Long check_logtime_info = Long.parseLong((String) PreferenceHelper
					.get(AppContextUtils.getAppContext(), "wzcx_time_info", ""));

			if ((System.currentTimeMillis() - check_logtime_info) < ONE_WEEK_MILLIS) {
				return;
			}
		}

		HttpUtils utils = new HttpUtils();
		utils.send(HttpMethod.GET, ApiUrls.wzcxDataUrl,
				new SplashProvinceDownloadCallback(this));
	}

	/**
	 * 加载省市数据
	 */
	private void loadProvinceCity() {
		if (!TextUtils.isEmpty((String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "account_area_time", ""))) {
			Long account_time_info = Long.parseLong((String) PreferenceHelper
					.get(AppContextUtils.getAppContext(), "account_area_time",
							""));

			if ((System.currentTimeMillis() - account_time_info) < ONE_WEEK_MILLIS) {
				return;
			}
		}

		// Unlike the other requests, this one goes to SplashNetErrorCallback when it fails rather
		// than to an error callback that ignores failures.
		ApiClient.sendRequest("prov_city", JsonHelper.buildRequest(),
				new SplashAccountProvinceCallback(this),
				new SplashNetErrorCallback(this));
	}

	/**
	 * 检查车型缓存
	 */
	private void checkCarModelCache() {
		// Request parameter and response encryption are switched on here. Because
		// checkCarModelCache is the first request-sending call in onCreate, the flags are already
		// set when the violation, province/city and advert requests go out.
		ApiClient.setParamEncry(true);
		ApiClient.setReturnEncry(true);

		// A missing ver_code counts as 0, so on a first install any positive version code clears
		// the cache.
		if (((Integer) PreferenceHelper.get(AppContextUtils.getAppContext(),
				"ver_code", Integer.valueOf(0))).intValue() < VersionUpgrade.getVersionCode()) {
			// A newer app version drops the car model cache file and its timestamp, forcing a
			// download below.
			carModelFile.delete();
			PreferenceHelper.remove(AppContextUtils.getAppContext(),
					"car_model_time_info");
		}

		// A cache file of more than 10 bytes skips the download without looking at the timestamp.
		if (carModelFile.exists() && carModelFile.length() > 10) {
			return;
		}

		if (!TextUtils.isEmpty((String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "car_model_time_info", ""))) {
			Long check_logtime_info = Long.parseLong((String) PreferenceHelper
					.get(AppContextUtils.getAppContext(),
							"car_model_time_info", "0"));

			if ((System.currentTimeMillis() - check_logtime_info) < ONE_WEEK_MILLIS) {
				return;
			}
		}

		// Success goes to CarModelResponseCallback, and any failure goes to a callback that does
		// nothing.
		ApiClient.sendRequest("car_model",
				JsonHelper.buildRequest(new Object[] { "" }),
				new CarModelResponseCallback(), new NoOpErrorCallback());
	}

}
