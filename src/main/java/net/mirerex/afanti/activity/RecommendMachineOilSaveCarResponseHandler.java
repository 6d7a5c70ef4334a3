/*
 * Success callback for saving the chosen car. It copies the selected displacement entry, the
 * trimmed brand name and the brand logo URL from the activity into preferences. The response
 * status and body are never inspected, so any delivered response stores these values.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;

class RecommendMachineOilSaveCarResponseHandler implements SuccessCallback {
    final RecommendMachineOilActivity activity;

    RecommendMachineOilSaveCarResponseHandler(RecommendMachineOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        PreferenceHelper.put(AppContextUtils.getAppContext(), "car_model", activity.displacementInfo.getName());
        PreferenceHelper.put(AppContextUtils.getAppContext(), "car_brand", activity.carBrandName.trim());//去除空格
        // The numeric id is converted to a string by concatenation before it is stored.
        PreferenceHelper.put(AppContextUtils.getAppContext(), "car_model_id", "" + activity.displacementInfo.getId());
        PreferenceHelper.put(AppContextUtils.getAppContext(), "car_pailiang", activity.displacementInfo.getPailiang());
        PreferenceHelper.put(AppContextUtils.getAppContext(), "car_year", activity.displacementInfo.getYear());
        PreferenceHelper.put(AppContextUtils.getAppContext(), "car_brand_logo_url", activity.carBrandLogoUrl);
        PreferenceHelper.put(AppContextUtils.getAppContext(), "car_chan_di", activity.displacementInfo.getChanDi());
    }
}
