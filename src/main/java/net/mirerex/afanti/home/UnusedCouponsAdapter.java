/*
 * Binds the coupon list owned by a CouponsFragment to list rows, one row per coupon. getView
 * inflates or recycles a row and styles it by coupon type. It also wires the use and give buttons
 * to UseCouponClickListener and SendCouponClickListener, which call back into this adapter's
 * fragment. appendCoupons grows the fragment's list and rebinds the view. selectedCoupon is
 * written by UseCouponClickListener and read back through getSelectedCoupon.
 */
package net.mirerex.afanti.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.CouponsInfo;
import net.mirerex.afanti.util.AppContextUtils;

/**
 * 未使用优惠券适配器
 *
 */
public class UnusedCouponsAdapter extends BaseAdapter {

    /**
     * Owns the backing list coupons. The adapter keeps no list of its own, so counts and items
     * follow whatever the fragment's list holds.
     */
    final CouponsFragment fragment;
    /**
     * Coupon whose use button was last pressed for type "1". UseCouponClickListener sets it just
     * before starting an activity for result; it is null until then.
     */
    CouponsInfo selectedCoupon;

    public UnusedCouponsAdapter(CouponsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns selectedCoupon as it is, so the result is null when no type "1" coupon has been used
     * yet.
     */
    public CouponsInfo getSelectedCoupon() {
        if (selectedCoupon != null) {
            return selectedCoupon;
        } else {
            return null;
        }
    }

    /**
     * Only adds to the end of the fragment's list, so a refresh must clear that list first.
     * notifyDataSetChanged then makes the list view call getCount and getView again.
     */
    public void appendCoupons(List<CouponsInfo> coupons) {
        this.fragment.coupons.addAll(coupons);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reads as an empty adapter instead of throwing.
        return fragment.coupons != null ? fragment.coupons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return fragment.coupons != null ? fragment.coupons.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, not coupon ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnusedCouponViewHolder vh;
        // A row is inflated only when the list view offers none to recycle. The holder goes into
        // the row's tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(),
                    R.layout.item_my_coupons_unused, null);
            vh = new UnusedCouponViewHolder(fragment, convertView);
            convertView.setTag(vh);
        } else {
            vh = (UnusedCouponViewHolder) convertView.getTag();
        }
        // Rows are recycled, so every property set below must be set again for each coupon.
        // Otherwise a row keeps the previous coupon's background, colours, texts or listeners.
        CouponsInfo coupon = (CouponsInfo) getItem(position);
        if (coupon != null) {
            // Type "1" shows the coupon number in a darker colour. Types "2" and "3" show the face
            // value with a "元" suffix, "4" shows the flow text and "5" shows the discount.
            if ("1".equals(coupon.getCouponsType())) {
                vh.itemBg.setBackgroundResource(R.drawable.bg_coupons_maintain);
                vh.couponName.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.maintain_coupons_name));
                vh.couponId.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.text_color_darker));
                vh.couponId.setText(coupon.getNumber());
            } else if ("2".equals(coupon.getCouponsType())) {
                vh.itemBg.setBackgroundResource(R.drawable.bg_coupons_gasoline);
                vh.couponName.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.gasoline_coupons_name));
                vh.couponId.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.gasoline_coupons_name));
                vh.couponId.setText(coupon.getFaceValue() + "元");
            } else if ("3".equals(coupon.getCouponsType())) {
                vh.itemBg.setBackgroundResource(R.drawable.bg_coupons_machine_oil);
                vh.couponName.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.machine_oil_coupons_name));
                vh.couponId.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.machine_oil_coupons_name));
                vh.couponId.setText(coupon.getFaceValue() + "元");
            } else if ("4".equals(coupon.getCouponsType())) {
                vh.itemBg.setBackgroundResource(R.drawable.bg_coupons_flow);
                vh.couponName.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.flow_coupons_name));
                vh.couponId.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.flow_coupons_name));
                vh.couponId.setText(coupon.getCouponsFlow());
            } else if ("5".equals(coupon.getCouponsType())) {
                vh.itemBg.setBackgroundResource(R.drawable.bg_coupons_flow);
                vh.couponName.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.flow_coupons_name));
                vh.couponId.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.flow_coupons_name));
                // The discount must parse as a number or getView throws. It is multiplied by ten
                // and printed with Java's double formatting, so "0.5" becomes "5.0折".
                double rate = Double.parseDouble(coupon.getCouponsDiscount());
                vh.couponId.setText(rate * 10 + "折");
            }
            vh.couponName.setText(coupon.getCouponsTitle());
            vh.couponContent.setText(coupon.getCouponsContent());
            // A used coupon gets the disabled style, and setClickable(false) stops touches from
            // reaching any listener a recycled row still holds.
            if (coupon.isUsed()) {
                vh.useStatus.setText("已使用");
                vh.useStatus.setClickable(false);
                vh.useStatus.setBackgroundResource(R.drawable.coupons_status_disabled);
                vh.useStatus.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.coupons_expired));
            } else {
                vh.useStatus.setText("使用");
                // Clicking is turned back on, then a fresh listener bound to this row's coupon
                // replaces any listener left by a recycled row.
                vh.useStatus.setClickable(true);
                vh.useStatus.setBackgroundResource(R.drawable.coupons_status_selector);
                vh.useStatus.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.coupons_button));
                vh.useStatus.setOnClickListener(new UseCouponClickListener(this, coupon));
            }
            if (coupon.isCanSend()) {
                // Both branches keep the give button visible; only its label, style and listener
                // differ.
                vh.giveStatus.setVisibility(View.VISIBLE);
                vh.giveStatus.setText("赠送");
                vh.giveStatus.setBackgroundResource(R.drawable.coupons_status_selector);
                vh.giveStatus.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.coupons_button));
                // position is the row's index in the fragment's list. It is passed with the
                // coupon's id to showGiveDialog.
                vh.giveStatus.setOnClickListener(new SendCouponClickListener(this, coupon, position));
            } else {
                vh.giveStatus.setVisibility(View.VISIBLE);
                // Clearing the listener stops a recycled row from offering the previous coupon for
                // giving.
                vh.giveStatus.setOnClickListener(null);
                vh.giveStatus.setText("不可赠送");
                vh.giveStatus.setBackgroundResource(R.drawable.coupons_status_disabled);
                vh.giveStatus.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.coupons_expired));
            }
            // Start and end are joined with " 至 " exactly as received, with no date formatting.
            vh.couponDate.setText(coupon.getStartTime() + " 至 " + coupon.getEndTime());
        }
        // When getItem yields null, the row is returned as inflated or as last recycled, without
        // binding.
        return convertView;
    }

}
