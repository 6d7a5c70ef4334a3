/*
 * Handles the city-list response for DiscountRefuelingCardActivity. On status 200 it decrypts the
 * payload, rebuilds the parent's cityList from the body's "citylist" array, fills the one or two
 * city slots and stores the first city's id in cityId. It then asks the parent for its oil card
 * list through requestOilCardList. Status 417 opens the re-logon dialog, and any other status
 * shows the server's message as a toast. The parent's fields are written directly, so cityList,
 * cityId and the slot views hold what this callback set.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

import net.mirerex.afanti.domain.CityInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CityListResponseCallback implements SuccessCallback {

    /**
     * Parent.
     */
    private final DiscountRefuelingCardActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    CityListResponseCallback(final DiscountRefuelingCardActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onSuccess(final ResponseInfo<String> info) {
        String objectString = info.result;
        // The status is read from the raw result string, and only the 200 branch decrypts the
        // payload.
        int statusCode = JsonHelper.getStatusCode(objectString);
        if (200 == statusCode) {
            try {
                JSONObject rootObj = JsonHelper.decryptData(objectString);
                JSONObject bodyObj = rootObj.getJSONObject("body");
                JSONArray cityListArray = bodyObj.getJSONArray("citylist");
                // A fresh list replaces any earlier one, so a repeated response does not add its
                // cities to the old entries.
                this.parent.cityList = new ArrayList<CityInfo>();
                JSONObject cityObj;
                // Each entry must carry "id", "city" and "dis". A missing key throws
                // JSONException, which is caught below, so the list stays partly built and the
                // labels and cityId are left unchanged.
                for (int i = 0; i < cityListArray.length(); i ++) {
                    cityObj = cityListArray.getJSONObject(i);
                    CityInfo cityInfo = new CityInfo();
                    cityInfo.setId(cityObj.getString("id"));
                    cityInfo.setCity(cityObj.getString("city"));
                    cityInfo.setDiscount(cityObj.getString("dis"));
                    this.parent.cityList.add(cityInfo);
                }
                // With no cities the method returns before requestOilCardList, so no oil card
                // request follows and the labels keep their old text.
                if (this.parent.cityList.isEmpty()) {
                    return;
                }
                if (this.parent.cityList.size() == 1) {
                    // The label is the city name followed directly by the discount string, with no
                    // separator between them.
                    this.parent.cityOneText.setText(this.parent.cityList.get(0).getCity() +
                            this.parent.cityList.get(0).getDiscount());
                    this.parent.cityId = this.parent.cityList.get(0).getId();
                    // INVISIBLE rather than GONE keeps the second slot's space in the layout while
                    // hiding it.
                    this.parent.cityTwoLayout.setVisibility(View.INVISIBLE);
                } else {
                    // With several cities only the first two are shown; an empty list never reaches
                    // here.
                    this.parent.cityOneText.setText(this.parent.cityList.get(0).getCity() +
                            this.parent.cityList.get(0).getDiscount());
                    this.parent.cityTwoText.setText(this.parent.cityList.get(1).getCity() +
                            this.parent.cityList.get(1).getDiscount());
                    this.parent.cityId = this.parent.cityList.get(0).getId();
                    // For example, with three cities only the first two labels are set, cityId is
                    // the first city's id, the first slot loses its click listener and the second
                    // slot's clicks go to the parent activity.
                    this.parent.cityOneLayout.setOnClickListener(null);
                    this.parent.cityTwoLayout.setOnClickListener(this.parent);
                }
                // The oil card request runs only after cityId has been set, in both the
                // single-city and multi-city branches.
                this.parent.requestOilCardList();
            } catch (JSONException e) {
                // A parse failure is only printed, and the user sees no toast.
                e.printStackTrace();
            }
        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(this.parent);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(objectString));
        }
    }
}
