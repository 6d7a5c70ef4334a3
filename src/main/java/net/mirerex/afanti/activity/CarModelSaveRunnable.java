/*
 * Runs off the UI thread. It writes the car model JSON array to a stream that is already open,
 * saves the time of the write, parses the array into the activity's brands and publishes them
 * app-wide. It then passes display back to the UI thread.
 */
package net.mirerex.afanti.activity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import net.mirerex.afanti.AFanTiApplication;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONArray;

class CarModelSaveRunnable implements Runnable {
    final CarModelResponseListener owner;
    final FileOutputStream stream;
    final JSONArray array;

    CarModelSaveRunnable(CarModelResponseListener owner, FileOutputStream stream, JSONArray array) {
        this.owner = owner;
        this.stream = stream;
        this.array = array;
    }

    @Override
    public void run() {
        try {
            // Written as UTF-8. If write or close throws, the timestamp is not saved, but parsing
            // below still runs.
            stream.write(array.toString().getBytes("utf-8"));
            stream.close();

            // 更新最后获取车型信息的时间戳
            PreferenceHelper.put(AppContextUtils.getAppContext(), "car_model_time_info", "" + System.currentTimeMillis());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Parsing works on the in-memory array, so it does not depend on the file write
        // succeeding.
        owner.activity.brands = owner.activity.parseBrands(array.toString());

        AFanTiApplication.setCarBrandList(owner.activity.brands);
        System.gc();

        // View changes have to happen on the UI thread, so the brands are shown through
        // runOnUiThread.
        owner.activity.runOnUiThread(new CarModelUiRunnable(this));
    }
}
