/*
 * Filters the brand list again on each change to the search box and redraws it when the filter
 * matches something.
 */
package net.mirerex.afanti.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.List;

import net.mirerex.afanti.domain.CarBrandModel;

class CarBrandSearchTextWatcher implements TextWatcher {
    final SelectCarTypeBrandActivity activity;

    CarBrandSearchTextWatcher(SelectCarTypeBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
        // The query is the field's full current text, not just the changed part.
        String content = activity.searchEdit.getText().toString();
        List<CarBrandModel> cars = activity.filterBrands(content);

        // With no matches nothing is updated, so the list keeps showing the previous results
        // instead of going empty.
        if (cars.size() > 0) {
            activity.showBrands(cars);
            // 通知刷新数据
            CarBrandAdapter adapter = (CarBrandAdapter) activity.brandList.getAdapter();
            // The cast assumes brandList's adapter is a CarBrandAdapter.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
