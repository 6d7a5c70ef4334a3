/*
 * Reads the installed package's version name and code, and sends verUpgrade requests with vertype
 * u_ver and the name prefixed by v. The no-argument check uses VersionSuccessCallback and
 * SilentVersionErrorCallback, while the overload hands the given AppUrlCallback to
 * ManualVersionSuccessCallback. isNewVersion compares the version code with a stored ver_code and
 * records the answer in preferences.
 */
package net.mirerex.afanti.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 版本更新
 *
 */
public class VersionUpgrade {
	public static void checkUpgrade() {
		ApiClient.sendRequest("verUpgrade", JsonHelper.buildRequest("vertype", "u_ver",
				"vernum", getVersionName()),
				new VersionSuccessCallback(), new SilentVersionErrorCallback());
	}

	public static void checkUpgrade(AppUrlCallback mUrlCallback) {
		ApiClient.sendRequest("verUpgrade", JsonHelper.buildRequest("vertype", "u_ver",
				"vernum", getVersionName()),
				new ManualVersionSuccessCallback(mUrlCallback),
				new ManualVersionErrorCallback());
	}

	/**
	 * @return 版本名字
	 */
	public static String getVersionName() {
		PackageManager packageManager = AppContextUtils.getAppContext()
				.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(AppContextUtils
					.getAppContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A versionName of 1.2.0, for example, is sent as v1.2.0.
		return "v" + packageInfo.versionName;
	}

	/**
	 * @return 版本号
	 */
	public static int getVersionCode() {
		int versionCode = 0;
		PackageManager packageManager = AppContextUtils.getAppContext()
				.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(AppContextUtils
					.getAppContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		versionCode = packageInfo.versionCode;
		return versionCode;
	}

	/**
	 * 判断是否是新版本
	 * 
	 * @return true：新版本；false：旧版本
	 */
	public static boolean isNewVersion() {
		boolean isNewVersion = false;
		int localVersionCode = (int) PreferenceHelper.get(AppContextUtils.getAppContext(),
				"ver_code", 0);
		// With no stored ver_code the default 0 applies, so any positive version code counts as
		// new.
		if (getVersionCode() > localVersionCode) {
			isNewVersion = true;
		}
		// The result is written to is_new_version and then read back, so the return equals the
		// value just computed.
		PreferenceHelper.put(AppContextUtils.getAppContext(),
				"is_new_version", isNewVersion);
		return (boolean) PreferenceHelper.get(AppContextUtils.getAppContext(),
				"is_new_version", false);
	}
}
