/*
 * Handles the buy button on a recommended-oil row. It builds an Intent for OrderDetailsActivity in
 * the adapter's shared intent field and attaches the goods at the clicked position, the stored oil
 * volume and the activity's car model id. If preferences hold no token, that field is replaced by
 * an Intent for LoginActivity, which is started instead. Positions follow RecommendOilAdapter's
 * layout of two headers and two sections.
 */
package net.mirerex.afanti.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.io.Serializable;

import net.mirerex.afanti.activity.LoginActivity;
import net.mirerex.afanti.activity.OrderDetailsActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

class OilBuyClickListener implements View.OnClickListener {

    final RecommendOilAdapter adapter;
    final int position;

    OilBuyClickListener(RecommendOilAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
       adapter. intent = new Intent(adapter.activity, OrderDetailsActivity.class);
        // Main-section positions 1 to goodsList.size() map to goodsList.get(position - 1); with 3
        // main goods, position 2 reads index 1.
        if (position <= adapter.goodsList.size()) {
            adapter. intent.putExtra("goods_info",
                    (Serializable) adapter.goodsList.get(position - 1));
        }
        // Past the main section, two slots are skipped (the first header and the second header);
        // with 3 main goods, position 5 reads extraGoodsList index 0.
        if (position > adapter.goodsList.size()) {
            adapter. intent.putExtra(
                    "goods_info",
                    (Serializable) adapter.extraGoodsList.get(position
                            - adapter.goodsList.size() - 2));
        }
        // The oil volume falls back to "4" when no value is stored.
        adapter.intent.putExtra(
                "oil_volume",
                (String) PreferenceHelper.get(
                        AppContextUtils.getAppContext(),
                        "oil_volume", "4"));
        adapter. intent.putExtra("car_type_id",
                adapter.activity.getCarModelId());
        adapter. intent.putExtra("mEngineOil_flag", "");
        String token = (String) PreferenceHelper.
                get(AppContextUtils.getAppContext(), "token", "");
        if (TextUtils.isEmpty(token)){
            adapter.intent = new Intent(AppContextUtils.getAppContext(), LoginActivity.class);
            adapter.activity.startActivity(adapter.intent);
        }else{
            adapter.activity.startActivity(adapter.intent);
        }

    }
}
