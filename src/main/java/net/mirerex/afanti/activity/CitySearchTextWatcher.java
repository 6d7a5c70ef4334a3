/*
 * Filters the cities again on every text change in the search box and refreshes the list when
 * there is at least one match.
 */
package net.mirerex.afanti.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.List;

import net.mirerex.afanti.domain.CityModel;

class CitySearchTextWatcher implements TextWatcher {
    final SelectLocationActivity activity;

    CitySearchTextWatcher(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
        // The full current text of searchEdit is used as the query.
        String content = activity.searchEdit.getText().toString();
        List<CityModel> cities = activity.filterCities(content);

        // An empty result leaves the previous list on screen.
        if (cities.size() > 0) {
            activity.showCities(cities);
            // 通知刷新数据
            CityAdapter adapter = (CityAdapter) activity.cityList.getAdapter();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
