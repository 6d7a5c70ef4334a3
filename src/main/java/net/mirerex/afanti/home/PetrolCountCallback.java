/*
 * Fills in the home screen's petrol and oil people counts from the server reply. Only a 200 status
 * is acted on: the body is decrypted and petrol_total and oil_total are shown with a 人 suffix.
 * Other statuses and JSON errors leave both labels as they were.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加油总人数回调
 */
class PetrolCountCallback implements SuccessCallback {
    final HomeFragment fragment;

    PetrolCountCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String responseData = responseInfo.result;
        // 200代表成功
        if (200 == JsonHelper.getStatusCode(responseData)) {
            try {
                //解密数据
                JSONObject decryptData = JsonHelper.decryptData(responseData);
                JSONObject body = decryptData.getJSONObject("body");

                // Values are shown exactly as the server sends them; for example, petrol_total 120
                // displays as 120人.
                fragment.gasolinePeopleCount.setText(body.getString("petrol_total") + "人");        // 初始化gasolinePeopleCount
                fragment.machineOilPeopleCount.setText(body.getString("oil_total") + "人");         // 初始化machineOilPeopleCount

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
