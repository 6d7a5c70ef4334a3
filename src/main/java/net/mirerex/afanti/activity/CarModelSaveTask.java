/*
 * Background job that decrypts a car model response, writes its body.info array as UTF-8 JSON text
 * to SplashActivity.carModelFile, and then records when that cache was written and under which
 * version code. CarModelResponseCallback starts it on a fresh thread, one per response.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import java.io.FileOutputStream;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.VersionUpgrade;

import org.json.JSONArray;
import org.json.JSONObject;

class CarModelSaveTask implements Runnable {
    final CarModelResponseCallback parent;

    CarModelSaveTask(CarModelResponseCallback parent, ResponseInfo<String> responseInfo) {
        this.parent = parent;
        this.info = responseInfo;
    }

    final ResponseInfo<String> info;

    @Override
    public void run() {
        try {
            FileOutputStream fos = new FileOutputStream(SplashActivity.carModelFile);
            // Any failure from here on, such as a missing body or info key, goes to the catch
            // below, so the preferences are not touched.
            JSONObject respJson = JsonHelper.decryptData(info.result);
            JSONObject body = respJson.getJSONObject("body");
            JSONArray carModelsArray = body.getJSONArray("info");
            byte[] bytes = carModelsArray.toString().getBytes("utf-8");
            fos.write(bytes);
            fos.close();
            // The timestamp and version code are stored only after the file is written and closed,
            // so they always follow a completed write.
            PreferenceHelper.put(AppContextUtils.getAppContext(),
                    "car_model_time_info", "" + System.currentTimeMillis());
            PreferenceHelper.put(AppContextUtils.getAppContext(),
                    "ver_code", VersionUpgrade.getVersionCode());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
