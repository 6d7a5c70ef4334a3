package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;
import java.io.FileOutputStream;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes the car model list to the cache file "car_model" off the UI thread, then parses it into
 * brands.
 */
class CarModelResponseListener implements SuccessCallback {
    final SelectCarTypeBrandActivity activity;

    CarModelResponseListener(SelectCarTypeBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // A new FileOutputStream truncates any earlier cache before the reply is checked.
        File cacheFile = new File(AppContextUtils.getAppContext().getCacheDir().getAbsolutePath(), "/car_model");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(cacheFile);

            String json = responseInfo.result;
            JSONObject jsonObject = JsonHelper.decryptData(json);
            // Expects body.info as an array; any other shape throws and is only logged, so the
            // thread never starts.
            JSONArray carArray = jsonObject.getJSONObject("body").getJSONArray("info");

            // Writing and parsing run on a new thread to keep the UI thread free.
            new Thread(new CarModelSaveRunnable(this, fos, carArray)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
