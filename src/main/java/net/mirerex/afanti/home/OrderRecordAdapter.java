/*
 * List adapter over the orders kept in its host fragment's orderRecords list, so the adapter and
 * host share one backing list. getView inflates one row layout with three panels and caches its
 * child views in a holder stored as the view tag. The order's cost type picks the visible panel:
 * "2" for oil items, "7" for a phone fee with a struck-through price, anything else for a
 * recharge. Each row's button gets an OrderClickListener that sends the order back to the host.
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
import net.mirerex.afanti.domain.orders.MyOrderFinishedInfoModel.orderRecordInfo;
import net.mirerex.afanti.util.AppContextUtils;

public class OrderRecordAdapter extends BaseAdapter {
    /**
     * Package-visible so OrderClickListener can reach the host's loadOrderDetail.
     */
    final OrderListFragment host;

    public OrderRecordAdapter(OrderListFragment host) {
        this.host = host;
    }

    /**
     * Appends to the host list rather than replacing it, so a refresh that should replace rows
     * needs the list cleared first.
     */
    public void addOrders(List<orderRecordInfo> orders) {
        this.host.orderRecords.addAll(orders);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return host.orderRecords.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the host list.
        return host.orderRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs shift when rows are added before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder = null;
        // A row is inflated only when no recycled view is given; its child views are looked up
        // once here.
        if (convertView == null) {
            holder = new RecordViewHolder(host);
            convertView = View.inflate(host.getActivity(), R.layout.item_phone_fee_record, null);
            holder.dateText = (TextView) convertView.findViewById(R.id.date);
            holder.orderNumberText = (TextView) convertView.findViewById(R.id.order_number);
            holder.statusText = (TextView) convertView.findViewById(R.id.statue);

            holder.oilItemLayout = (RelativeLayout) convertView.findViewById(R.id.bug_oil_item);
            holder.secondTypeLayout = (RelativeLayout) convertView.findViewById(R.id.type_second);
            holder.oilTypeNameText = (TextView) convertView.findViewById(R.id.oil_type_name);
            holder.oilTypeCountText = (TextView) convertView.findViewById(R.id.oil_type_count);
            holder.secondOilTypeNameText = (TextView) convertView.findViewById(R.id.oil_type_name_second);
            holder.secondOilTypeCountText = (TextView) convertView.findViewById(R.id.oil_second_type_count);
            holder.oilTotalMoneyText = (TextView) convertView.findViewById(R.id.oil_total_money);

            holder.rechargeItemLayout = (RelativeLayout) convertView.findViewById(R.id.recharge_item);
            holder.chargePriceText = (TextView) convertView.findViewById(R.id.charge_price);
            holder.returnTotalMoneyText = (TextView) convertView.findViewById(R.id.return_total_money);
            holder.totalMoneyText = (TextView) convertView.findViewById(R.id.total_money);

            holder.phoneFeeItemLayout = (RelativeLayout) convertView.findViewById(R.id.phone_fee_item);
            holder.phoneFeeTypeText = (TextView) convertView.findViewById(R.id.phone_fee_type);
            holder.feeTotalMoneyText = (TextView) convertView.findViewById(R.id.fee_total_money);

            holder.marketPriceText = (TextView) convertView.findViewById(R.id.market_price);
            holder.warnMessageText = (TextView) convertView.findViewById(R.id.warn_messgae);

            holder.rePurchaseButton = (TextView) convertView.findViewById(R.id.re_purchase_btn);
            convertView.setTag(holder);
        } else {
            // A recycled row brings back the holder stored when it was created.
            holder = (RecordViewHolder) convertView.getTag();
        }

        // A null entry fails this check, and the row is returned as it was.
        if (getItem(position) instanceof orderRecordInfo) {
            orderRecordInfo orderRecord = (orderRecordInfo) getItem(position);
            //重新购买
            holder.rePurchaseButton.setText(AppContextUtils.getString(R.string.to_rebuy_btn));
            holder.statusText.setText(AppContextUtils.getString(R.string.expired_text_statue));
            //时间
            holder.dateText.setText(orderRecord.getPAY_TIME());
            //订单号
            holder.orderNumberText.setText(orderRecord.getORDER_SN());

            holder.dateText.setText(orderRecord.getPAY_TIME());
            holder.orderNumberText.setText(orderRecord.getORDER_SN());

            // A null cost type throws NullPointerException here.
            if (orderRecord.getCOST_TYPE().equals("2")) {
                holder.oilItemLayout.setVisibility(View.VISIBLE);
                holder.rechargeItemLayout.setVisibility(View.GONE);
                holder.phoneFeeItemLayout.setVisibility(View.GONE);

                // Each branch resets the shared price views, because a recycled row may still
                // carry the state another branch left, such as the strike-through.
                holder.marketPriceText.setVisibility(View.GONE);
                holder.warnMessageText.setVisibility(View.INVISIBLE);

                // setFlags(0) clears every paint flag, including the strike-through that phone-fee
                // rows set.
                holder.warnMessageText.getPaint().setFlags(0);

                // Only the first two oil lines are shown; with three lines, the third is not
                // displayed. An empty oil list throws IndexOutOfBoundsException at get(0) in the
                // else branch.
                if (orderRecord.getOilOrders().size() > 1) {
                    holder.secondTypeLayout.setVisibility(View.VISIBLE);
                    //第二个
                    holder.secondOilTypeNameText.setText(orderRecord.getOilOrders().get(1).getNAME());
                    holder.secondOilTypeCountText.setText("x" + orderRecord.getOilOrders().get(1).getGOODS_NUMBER());

                    //第一个
                    holder.oilTypeNameText.setText(orderRecord.getOilOrders().get(0).getNAME());
                    holder.oilTypeCountText.setText("x" + orderRecord.getOilOrders().get(0).getGOODS_NUMBER());
                } else {
                    //第一个
                    View itemTypeSecond = convertView.findViewById(R.id.type_second);
                    itemTypeSecond.setVisibility(View.GONE);

                    holder.oilTypeNameText.setText(orderRecord.getOilOrders().get(0).getNAME());
                    holder.oilTypeCountText.setText("x" + orderRecord.getOilOrders().get(0).getGOODS_NUMBER());
                }

                holder.oilTotalMoneyText.setText("\u00A5" + orderRecord.getORDER_MONRY());
            } else if (orderRecord.getCOST_TYPE().equals("7")) {
                //phone fee 7

                holder.oilItemLayout.setVisibility(View.GONE);
                holder.rechargeItemLayout.setVisibility(View.GONE);
                holder.phoneFeeItemLayout.setVisibility(View.VISIBLE);

                //显示划线价格
                holder.marketPriceText.setVisibility(View.VISIBLE);
                holder.marketPriceText.setText(AppContextUtils.getString(R.string.market_price));
                holder.warnMessageText.setVisibility(View.VISIBLE);
                // setFlags replaces the whole flag set with only the strike-through flag.
                holder.warnMessageText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.warnMessageText.setText("\u00A5" + orderRecord.getPRICE());

                holder.phoneFeeTypeText.setText(orderRecord.getFLOW());
                holder.feeTotalMoneyText.setText("\u00A5" + orderRecord.getORDER_MONRY());
            } else {
                //recharge

                holder.oilItemLayout.setVisibility(View.GONE);
                holder.rechargeItemLayout.setVisibility(View.VISIBLE);
                holder.phoneFeeItemLayout.setVisibility(View.GONE);

                // In recharge rows the warning text field shows R_MONTH instead of a price.
                holder.warnMessageText.setVisibility(View.VISIBLE);
                //不显示市场价
                holder.marketPriceText.setVisibility(View.GONE);
                holder.warnMessageText.getPaint().setFlags(0);
                holder.warnMessageText.setText(orderRecord.getR_MONTH());

                holder.totalMoneyText.setText("\u00A5" + orderRecord.getORDER_MONRY());

                holder.chargePriceText.setText("\u00A5" + orderRecord.getPRICE());
                holder.returnTotalMoneyText.setText("\u00A5" + orderRecord.getMONTHLY());
            }

            // A new listener is set on every bind, so a recycled button points at the order now
            // shown.
            holder.rePurchaseButton.setOnClickListener(new OrderClickListener(this, orderRecord));
        }

        return convertView;
    }
}
