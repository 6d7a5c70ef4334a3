/*
 * Download handler that saves the province response as china_province.json in the cache directory
 * and stamps wzcx_time_info with the save time. Failures are ignored, which keeps any earlier file
 * and timestamp.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

class SplashProvinceDownloadCallback extends RequestCallBack<String> {
    final SplashActivity activity;

    SplashProvinceDownloadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        File file = new File(AppContextUtils.getAppContext().getCacheDir().getAbsolutePath(),
                "/china_province.json");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // The text is written exactly as received, with no status check or decryption, unlike
            // the account province callback.
            byte[] bytes = responseInfo.result.getBytes("utf-8");
            fos.write(bytes);
            fos.close();
            // The timestamp is stored only after the write and close succeed, because any IO
            // exception jumps past it.
            PreferenceHelper.put(AppContextUtils.getAppContext(),
                    "wzcx_time_info", "" + System.currentTimeMillis());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
