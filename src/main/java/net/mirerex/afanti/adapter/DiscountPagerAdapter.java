/*
 * Pages through discounts in a ViewPager. Each page splits the discount string at its decimal
 * point into a whole part and a decimal part, and shows the month text below them.
 */
package net.mirerex.afanti.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.DiscountInfo;
import net.mirerex.afanti.util.AppContextUtils;

public class DiscountPagerAdapter extends PagerAdapter {

    /**
     * A null list gives zero pages.
     */
    private List<DiscountInfo> discounts;

    public DiscountPagerAdapter(List<DiscountInfo> discounts) {
        this.discounts = discounts;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view returned by instantiateItem, which is also the page key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return discounts == null ? 0 : discounts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with the application context and no parent.
        View view = View.inflate(AppContextUtils.getAppContext(), R.layout.item_discount, null);
        TextView discountTen = (TextView) view.findViewById(R.id.discount_ten);
        ImageView dot = (ImageView) view.findViewById(R.id.dot);
        TextView discountGe = (TextView) view.findViewById(R.id.discount_ge);
        TextView month = (TextView) view.findViewById(R.id.month);
        DiscountInfo discount = discounts.get(position);
        // The split is on a literal dot, so the string must contain one with digits after it. For
        // example, "8.5" shows 8, a dot and 5, and "9.0" shows only 9 because the decimal part
        // parses to 0.
        String[] price = discount.getDiscount().split("\\.");
        discountTen.setText(price[0]);
        if (Integer.parseInt(price[1]) == 0) {
            dot.setVisibility(View.INVISIBLE);
            discountGe.setVisibility(View.INVISIBLE);
        } else {
            dot.setVisibility(View.VISIBLE);
            discountGe.setVisibility(View.VISIBLE);
            discountGe.setText(price[1]);
        }
        month.setText(discount.getMsg());
        // The page view itself is returned as the key, which is why isViewFromObject compares by
        // identity.
        container.addView(view);
        return view;
    }
}
