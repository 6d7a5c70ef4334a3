/*
 * Opens the detail screen for a tapped brand. It stores the brand name and logo URL on the
 * activity, then packs the brand's domestic and imported detail data into a Bundle and starts the
 * detail activity for a result.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

import net.mirerex.afanti.domain.CarBrandModel;

class CarBrandItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCarTypeBrandActivity activity;

    CarBrandItemClickListener(SelectCarTypeBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The item is read from the ListView at the clicked row, so it is the model the list
        // currently shows there.
        CarBrandModel item = (CarBrandModel) activity.brandList.getItemAtPosition(
                position);

        activity.brandName =  item.getBrandName();
        activity.brandLogoUrl = item.getLogo_url();

        Intent intent = new Intent(activity,
                CarTypeBrandDetailActivity.class);
        Bundle bundle = new Bundle();
        // Both casts throw ClassCastException if a detail object is not Serializable.
        bundle.putSerializable("china_car_type_detail",
                (Serializable) item.getChinaDetailInfo());
        bundle.putSerializable("import_car_type_detail",
                (Serializable) item.getImportDetailInfo());
        intent.putExtra("car_type_detail", bundle);
        intent.putExtra("car_brand", item.getBrandName());
        // Request code 0; the reply comes back through the activity's onActivityResult.
        activity.startActivityForResult(intent, 0);
    }
}
