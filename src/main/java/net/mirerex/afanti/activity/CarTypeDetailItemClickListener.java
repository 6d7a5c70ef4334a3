/*
 * Item click handler for the car-type list in CarTypeBrandDetailActivity. It looks up the tapped
 * CarTypeDetailInfo through the adapter, records its name on the activity as selectedCarModel, and
 * opens CarTypePaiLiangActivity for a result with request code 0. The model's PaiLiangInfo list
 * travels inside a Bundle under pailiang_detail, and the model name goes under car_model.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.List;

import net.mirerex.afanti.adapter.CarTypeAdapter;
import net.mirerex.afanti.domain.CarTypeDetailInfo;
import net.mirerex.afanti.domain.PaiLiangInfo;

//- CarTypeBrandDetailActivity

class CarTypeDetailItemClickListener implements AdapterView.OnItemClickListener {
    final CarTypeBrandDetailActivity activity;
    final CarTypeAdapter adapter;

    CarTypeDetailItemClickListener(CarTypeBrandDetailActivity cartypebranddetailactivity, CarTypeAdapter cartypeadapter) {
        activity = cartypebranddetailactivity;
        adapter = cartypeadapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        CarTypeDetailInfo cartypedetailinfo = (CarTypeDetailInfo) adapter.getItem(i);
        // A null item is ignored, so tapping a position without data does nothing.
        if (cartypedetailinfo != null) {
            activity.selectedCarModel = cartypedetailinfo.getName();

            List<PaiLiangInfo> mPailiangList = cartypedetailinfo.getPailiangList();
            Intent intent = new Intent(activity, CarTypePaiLiangActivity.class);
            Bundle bundle = new Bundle();

            // The cast throws ClassCastException unless the list object implements Serializable;
            // the receiving screen must read the Bundle under this same key.
            bundle.putSerializable("pailiang_detail", (Serializable) mPailiangList);
            intent.putExtra("pailiang_detail", bundle);
            intent.putExtra("car_model", activity.selectedCarModel);
            activity.startActivityForResult(intent, 0);
        }
    }
}
