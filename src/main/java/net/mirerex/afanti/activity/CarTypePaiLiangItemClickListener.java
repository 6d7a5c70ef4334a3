/*
 * Item click handler that returns the tapped option from CarTypePaiLiangActivity to its caller:
 * the row text as car_pailiang, the matching entry's id as car_model_id and the entry itself as
 * pailiang_info, with RESULT_OK, before finishing.
 */
package net.mirerex.afanti.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class CarTypePaiLiangItemClickListener implements AdapterView.OnItemClickListener {
    final CarTypePaiLiangActivity activity;

    CarTypePaiLiangItemClickListener(CarTypePaiLiangActivity cartypepailiangactivity) {
        activity = cartypepailiangactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Assumes each row view is itself a TextView and that row positions match paiLiangList
        // indexes.
        String s = ((TextView) view).getText().toString();
        int j = activity.paiLiangList.get(i).getId();
        Intent intent = new Intent();
        intent.putExtra("car_pailiang", s);
        intent.putExtra("car_model_id", j);
        intent.putExtra("pailiang_info", activity.paiLiangList.get(i));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
