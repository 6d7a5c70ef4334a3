/*
 * Builds the purchase-record list rows from the MyOrderManager objects in
 * PurchaseRecordFragment.orderList. getView inflates item_phone_fee_record only when no recycled
 * view is given and caches its children in a PhoneFeeRecordViewHolder stored as the view's tag. It
 * then fills the row by the order's COST_TYPE: "2" uses the oil block, "7" uses the phone-fee
 * block with a struck-through price, and any other value uses the recharge block. Each bound row
 * gets a new OrderRepurchaseClickListener for its order. PurchaseRecordEventHandler calls
 * addOrders with every page it receives.
 */
package net.mirerex.afanti.home;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.OilOrderList;
import net.mirerex.afanti.domain.orders.MyOrderManager;
import net.mirerex.afanti.util.AppContextUtils;

/**
 * Rows come straight from fragment.orderList, so the fragment owns the data and this adapter only
 * reads it and appends to it.
 */
public class PurchaseRecordAdapter extends BaseAdapter {
    final PurchaseRecordFragment fragment;

    /**
     * The fragment is kept instead of a copy of the list, so getCount and getItem always read the
     * current orderList.
     */
    public PurchaseRecordAdapter(PurchaseRecordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 添加订单记录.
     *
     * @param list 订单记录列表.
     */
    public void addOrders(List<MyOrderManager> list) {
        // Appends without removing duplicates; a caller that refreshes must clear orderList first.
        fragment.orderList.addAll(list);
        // The list is notified at once, so rows for the appended orders are built on the next
        // layout pass.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragment.orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when a refresh clears orderList and
        // reloads it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 构造订单ViewHolder.
        PhoneFeeRecordViewHolder holder;
        if (convertView == null) {
            // One row layout holds the oil, card-recharge and phone-fee blocks, and each branch
            // below hides the ones it does not use.
            holder = new PhoneFeeRecordViewHolder(fragment);
            // Inflating with a null parent means the root layout params from the XML are not
            // resolved against the ListView.
            convertView = View.inflate(
                    fragment.getActivity(),
                    R.layout.item_phone_fee_record, null);
            holder.date = (TextView) convertView
                    .findViewById(R.id.date);
            holder.orderNumber = (TextView) convertView
                    .findViewById(R.id.order_number);
            holder.statue = (TextView) convertView
                    .findViewById(R.id.statue);
            // 机油布局
            holder.bugOilItem = (RelativeLayout) convertView.findViewById(R.id.bug_oil_item);
            holder.typeSecond = (RelativeLayout) convertView.findViewById(R.id.type_second);
            holder.oilTypeName = (TextView) convertView.findViewById(R.id.oil_type_name);
            holder.oilTypeCount = (TextView) convertView.findViewById(R.id.oil_type_count);
            holder.oilTypeNameSecond = (TextView) convertView.findViewById(R.id.oil_type_name_second);
            holder.oilSecondTypeCount = (TextView) convertView.findViewById(R.id.oil_second_type_count);
            holder.oilTotalMoney = (TextView) convertView.findViewById(R.id.oil_total_money);
            // 车卡充值布局
            holder.rechargeItem = (RelativeLayout) convertView.findViewById(R.id.recharge_item);
            holder.chargePrice = (TextView) convertView.findViewById(R.id.charge_price);
            holder.returnTotalMoney = (TextView) convertView.findViewById(R.id.return_total_money);
            holder.totalMoney = (TextView) convertView.findViewById(R.id.total_money);
            // 电话费布局
            holder.phoneFeeItem = (RelativeLayout) convertView.findViewById(R.id.phone_fee_item);
            holder.phoneFeeType = (TextView) convertView.findViewById(R.id.phone_fee_type);
            holder.feeTotalMoney = (TextView) convertView.findViewById(R.id.fee_total_money);
            holder.marketPrice = (TextView) convertView.findViewById(R.id.market_price);

            holder.warnMessage = (TextView) convertView
                    .findViewById(R.id.warn_messgae);
            holder.rePurchaseBtn = (TextView) convertView
                    .findViewById(R.id.re_purchase_btn);

            // Storing the holder as the tag is what lets the else branch recover it when the list
            // recycles this view.
            convertView.setTag(holder);
        } else {
            // Every convertView passed here must come from this adapter, because any other tag
            // would make this cast throw.
            holder = (PhoneFeeRecordViewHolder) convertView.getTag();
        }

        // Rows that are not MyOrderManager keep whatever the reused view showed before.
        if (getItem(position) instanceof MyOrderManager) {

            // 根据不同type显示订单详细.
            final MyOrderManager order = (MyOrderManager) getItem(position);

            // The button text is the same for every order type, so it is set on every bind.
            holder.rePurchaseBtn.setText(AppContextUtils
                    .getString(R.string.to_pay_btn));
            // 显示订单时间及订单编号.
            holder.date.setText(order.getPAY_TIME());
            holder.orderNumber.setText(order.getORDER_SN());

            // Every branch sets visibility and paint flags on all shared views, because a recycled
            // row can still carry another order type's state.
            if (order.getCOST_TYPE().equals("2")) {
                // COST_TYPE is compared by calling equals on it, so an order with a null COST_TYPE
                // throws before any branch runs.
                holder.bugOilItem.setVisibility(View.VISIBLE);
                holder.rechargeItem.setVisibility(View.GONE);
                holder.phoneFeeItem.setVisibility(View.GONE);
                holder.warnMessage.setVisibility(View.GONE);
                // Clears the strike-through that a phone-fee row may have left on this reused
                // view.
                holder.warnMessage.getPaint().setFlags(0);
                holder.marketPrice.setVisibility(View.GONE);
                // Only the first two oil lines are shown; a third or later item is not displayed.
                if (order.getOrders().size() > 1) {
                    // 复用的视图可能隐藏了第二种机油.
                    holder.typeSecond.setVisibility(View.VISIBLE);
                    // Items are cast to OilOrderList, so an entry of any other type in getOrders()
                    // throws ClassCastException.
                    holder.oilTypeNameSecond.setText(((OilOrderList) order.getOrders().get(1)).getNAME());
                    holder.oilSecondTypeCount.setText("x" + ((OilOrderList) order.getOrders().get(1)).getGOODS_NUMBER());
                    holder.oilTypeName.setText(((OilOrderList) order.getOrders().get(0)).getNAME());
                    holder.oilTypeCount.setText("x" + ((OilOrderList) order.getOrders().get(0)).getGOODS_NUMBER());
                } else {
                    // Assumes getOrders() has at least one entry; an empty list throws here.
                    convertView.findViewById(R.id.type_second).setVisibility(View.GONE);
                    // Example: a single item named A with GOODS_NUMBER 3 shows "A" and "x3", and
                    // the second line stays hidden.
                    holder.oilTypeName.setText(((OilOrderList) order.getOrders().get(0)).getNAME());
                    holder.oilTypeCount.setText("x" + ((OilOrderList) order.getOrders().get(0)).getGOODS_NUMBER());
                }
                // The total is getORDER_MONRY's text with only a yuan sign in front, and no number
                // formatting is applied.
                holder.oilTotalMoney.setText("¥" + order.getORDER_MONRY());
            } else if (order.getCOST_TYPE().equals("7")) {
                // For COST_TYPE "7", only the phone-fee block and the market-price label are
                // shown.
                holder.bugOilItem.setVisibility(View.GONE);
                holder.rechargeItem.setVisibility(View.GONE);
                holder.phoneFeeItem.setVisibility(View.VISIBLE);
                holder.marketPrice.setVisibility(View.VISIBLE);
                holder.marketPrice.setText(AppContextUtils.getString(R.string.market_price));
                holder.warnMessage.setVisibility(View.VISIBLE);
                // For phone-fee orders warnMessage shows the struck-through original price, e.g.
                // "¥30" crossed out next to the market-price label.
                holder.warnMessage.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG);
                holder.warnMessage.setText("¥" + order.getPRICE());
                // getFLOW supplies the text shown as the phone-fee type.
                holder.phoneFeeType.setText(order.getFLOW());
                holder.feeTotalMoney.setText("¥" + order.getORDER_MONRY());
            } else {
                // Every other COST_TYPE value, including unknown ones, falls through to the
                // recharge layout.
                holder.bugOilItem.setVisibility(View.GONE);
                holder.rechargeItem.setVisibility(View.VISIBLE);
                holder.phoneFeeItem.setVisibility(View.GONE);
                holder.warnMessage.setVisibility(View.VISIBLE);
                holder.marketPrice.setVisibility(View.GONE);
                // The strike-through a "7" row may have left is cleared, because warnMessage shows
                // plain getR_MONTH text here.
                holder.warnMessage.getPaint().setFlags(0);
                holder.warnMessage.setText(order.getR_MONTH());
                holder.totalMoney.setText("¥" + order.getORDER_MONRY());
                holder.chargePrice.setText("¥" + order.getPRICE());
                holder.returnTotalMoney.setText("¥" + order.getMONTHLY());
            }

            // 为"重新购买"按钮添加点击事件.
            holder.rePurchaseBtn.setOnClickListener(new OrderRepurchaseClickListener(this, order));
        }

        return convertView;
    }
}
