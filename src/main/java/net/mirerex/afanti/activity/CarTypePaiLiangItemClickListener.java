package net.mirerex.afanti.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.Serializable;

import net.mirerex.afanti.domain.PaiLiangInfo;

//-CarTypePaiLiangActivity.java

class CarTypePaiLiangItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Returns the picked displacement text, id and whole info to the calling screen.
     */
    final CarTypePaiLiangActivity activity;

    CarTypePaiLiangItemClickListener(CarTypePaiLiangActivity cartypepailiangactivity) {
        activity = cartypepailiangactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The row view must be a TextView, and the position indexes paiLiangList directly.
        String s = ((TextView) view).getText().toString();
        int j = ((PaiLiangInfo) activity.paiLiangList.get(i)).getId();
        Intent intent = new Intent();
        intent.putExtra("car_pailiang", s);
        intent.putExtra("car_model_id", j);
        intent.putExtra("pailiang_info", (Serializable) activity.paiLiangList.get(i));
        // -1 is Activity.RESULT_OK, so the caller treats this as a successful pick.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
