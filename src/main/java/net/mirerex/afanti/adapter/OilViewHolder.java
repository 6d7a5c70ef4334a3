/*
 * Holds the views of one goods row, including a first and a second set of giving, type and
 * capacity fields and a layout around the second price, so a reused row skips the lookups.
 */
package net.mirerex.afanti.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one goods row of RecommendOilAdapter (item_recommned_oil).
 */
class OilViewHolder {
    LinearLayout iconContainer;
    TextView buyView;
    TextView descriptionView;
    TextView nameView;
    TextView priceView;
    TextView firstGivingLabelView;
    TextView firstGivingView;
    TextView firstTypeView;
    TextView secondPriceView;
    TextView secondGivingLabelView;
    TextView secondGivingView;
    TextView secondTypeView;
    ImageView oilIconView;
    TextView capacityView;
    TextView secondCapacityView;
    RelativeLayout secondPriceLayout;
}
