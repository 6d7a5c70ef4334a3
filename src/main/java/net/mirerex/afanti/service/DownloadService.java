/*
 * Started service whose onStartCommand records the target path and hands the URL and itself to
 * UpdateFileUtils.downloadApk. When onFinished is called back, it installs the file and stops
 * itself.
 */
package net.mirerex.afanti.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;

import net.mirerex.afanti.util.DownloadFinishListener;
import net.mirerex.afanti.util.UpdateFileUtils;

/**
 * 下载新版本: downloads the apk named by the "new_app_url" extra (progress goes out as
 * DownLoadEvent and in the notification) and installs it when the download is complete.
 */
public class DownloadService extends Service implements DownloadFinishListener {
	private String apkPath;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The file name is fixed in the external storage root, so every start uses the same path.
		apkPath = new File(Environment.getExternalStorageDirectory(), "AFanTi.apk").getPath();
		UpdateFileUtils.downloadApk(intent.getStringExtra("new_app_url"), apkPath, this);
		// START_NOT_STICKY means the system does not recreate a killed service, so an interrupted
		// download is not resumed.
		return START_NOT_STICKY;
	}

	@Override
	public void onFinished() {
		UpdateFileUtils.installApk(this, apkPath);
		stopSelf();
	}
}
