/*
 * Handles a tap on a city by returning its name to the caller and closing the screen.
 */
package net.mirerex.afanti.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.mirerex.afanti.domain.CityModel;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final SelectLocationActivity activity;

    CityItemClickListener(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The model comes from the list's adapter at the tapped position, so it matches the rows
        // currently shown.
        CityModel cityModel = (CityModel) activity.cityList.getAdapter().getItem(position);
        Intent intent = new Intent();
        intent.putExtra("city_name", cityModel.getCityName());
        // The name goes back in the result intent under city_name, with RESULT_CANCELED as the
        // result code.
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
