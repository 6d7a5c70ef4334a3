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
        // The cache file is opened (and truncated) only after the reply has given its array.
        File cacheFile = new File(AppContextUtils.getAppContext().getCacheDir().getAbsolutePath(), "/car_model");
        FileOutputStream fos;
        try {
            String json = responseInfo.result;
            JSONObject jsonObject = JsonHelper.decryptData(json);
            // Expects body.info as an array; any other shape throws and is only logged, so the
            // cache is kept and the thread never starts.
            JSONArray carArray = jsonObject.getJSONObject("body").getJSONArray("info");
            fos = new FileOutputStream(cacheFile);

            // Writing and parsing run on a new thread to keep the UI thread free.
            new Thread(new CarModelSaveRunnable(this, fos, carArray)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
