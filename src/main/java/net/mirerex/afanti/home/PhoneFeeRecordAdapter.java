/*
 * Feeds a list of finished orders to a list view. It reads and extends the list that the owning
 * OrderRecordFragment keeps in its orders field, so adapter and fragment share one list. Each row
 * is inflated once, and its child views are cached in a PhoneFeeRecordViewHolder stored as the
 * view's tag; later calls reuse that holder. The order's COST_TYPE picks which of three row
 * sections is shown: "2" gives the fuel-purchase block, "7" the phone-fee block, and anything else
 * the recharge block. Status text comes from the fragment's translateStatus.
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
import net.mirerex.afanti.domain.orders.MyOrderFinishedInfoModel;
import net.mirerex.afanti.util.AppContextUtils;

public class PhoneFeeRecordAdapter extends BaseAdapter {

    /**
     * The owning fragment: its orders list is the adapter's data, and its activity inflates the
     * rows.
     */
    final OrderRecordFragment host;

    public PhoneFeeRecordAdapter(OrderRecordFragment host) {

        this.host = host;

    }

    /**
     * Appends to the fragment's own list, not a copy, then notifyDataSetChanged makes the list
     * view query getCount again and redraw.
     */
    public void addRecords(List<MyOrderFinishedInfoModel.orderRecordInfo> newRecords) {

        host.orders.addAll(newRecords);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {

        return host.orders.size();

    }

    @Override
    public Object getItem(int position) {

        return host.orders.get(position);

    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the row id, so an id follows the slot, not the order.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PhoneFeeRecordViewHolder viewHolder;
        // Only a fresh row is inflated and has its views looked up; recycled rows take the cached
        // holder from the tag.
        if (convertView == null) {

            viewHolder = new PhoneFeeRecordViewHolder(host);
            convertView = View.inflate(host.getActivity(), R.layout.item_phone_fee_record, null);

            viewHolder.date = (TextView) convertView.findViewById(R.id.date);
            viewHolder.orderNumber = (TextView) convertView.findViewById(R.id.order_number);
            viewHolder.statue = (TextView) convertView.findViewById(R.id.statue);
            viewHolder.bugOilItem = (RelativeLayout) convertView.findViewById(R.id.bug_oil_item);
            viewHolder.typeSecond = (RelativeLayout) convertView.findViewById(R.id.type_second);
            viewHolder.oilTypeName = (TextView) convertView.findViewById(R.id.oil_type_name);
            viewHolder.oilTypeCount = (TextView) convertView.findViewById(R.id.oil_type_count);
            viewHolder.oilTypeNameSecond = (TextView) convertView.findViewById(R.id.oil_type_name_second);
            viewHolder.oilSecondTypeCount = (TextView) convertView.findViewById(R.id.oil_second_type_count);
            viewHolder.oilTotalMoney = (TextView) convertView.findViewById(R.id.oil_total_money);
            viewHolder.rechargeItem = (RelativeLayout) convertView.findViewById(R.id.recharge_item);
            viewHolder.chargePrice = (TextView) convertView.findViewById(R.id.charge_price);
            viewHolder.returnTotalMoney = (TextView) convertView.findViewById(R.id.return_total_money);
            viewHolder.totalMoney = (TextView) convertView.findViewById(R.id.total_money);
            viewHolder.phoneFeeItem = (RelativeLayout) convertView.findViewById(R.id.phone_fee_item);
            viewHolder.phoneFeeType = (TextView) convertView.findViewById(R.id.phone_fee_type);
            viewHolder.feeTotalMoney = (TextView) convertView.findViewById(R.id.fee_total_money);
            viewHolder.marketPrice = (TextView) convertView.findViewById(R.id.market_price);
            viewHolder.warnMessage = (TextView) convertView.findViewById(R.id.warn_messgae);
            viewHolder.rePurchaseBtn = (TextView) convertView.findViewById(R.id.re_purchase_btn);
            // The tag is what the else branch below reads back when a row is reused.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhoneFeeRecordViewHolder) convertView.getTag();
        }
        // Items that are not orderRecordInfo leave a recycled row showing whatever it last held.
        if (getItem(position) instanceof MyOrderFinishedInfoModel.orderRecordInfo) {

            // Below, PAY_STATUS is prefixed with an empty string, which turns it into text before
            // translateStatus maps it.
            MyOrderFinishedInfoModel.orderRecordInfo OrderInfo = (MyOrderFinishedInfoModel.orderRecordInfo) getItem(position);
            viewHolder.rePurchaseBtn.setVisibility(View.GONE);//这里做了显示隐藏处理，需要时修改代码即可
            // 把传递过来的对象Model设置到ViewHolder
            viewHolder.statue.setText(host.translateStatus("" + OrderInfo.getPAY_STATUS()));
            viewHolder.date.setText(OrderInfo.getPAY_TIME());
            viewHolder.orderNumber.setText(OrderInfo.getORDER_SN());
            //购油订单
            if (OrderInfo.getCOST_TYPE().equals("2")) {
                // Every branch sets the visibility of all three sections and of warnMessage and
                // marketPrice, because a recycled row may still show another order type's layout.
                viewHolder.bugOilItem.setVisibility(View.VISIBLE);
                viewHolder.rechargeItem.setVisibility(View.GONE);
                viewHolder.phoneFeeItem.setVisibility(View.GONE);
                viewHolder.warnMessage.setVisibility(View.INVISIBLE);
                viewHolder.marketPrice.setVisibility(View.GONE);
                // setFlags(0) clears every paint flag, removing the strike-through that a recycled
                // phone-fee row may have set.
                viewHolder.warnMessage.getPaint().setFlags(0);
                // With two or more oil entries only the first two are shown, so three entries show
                // entries 0 and 1. With one entry the second line is hidden. At least one entry is
                // expected, since get(0) is read in both cases.
                if (OrderInfo.getOilOrders().size() > 1) {
                    viewHolder.typeSecond.setVisibility(View.VISIBLE);
                    viewHolder.oilTypeNameSecond.setText(OrderInfo.getOilOrders().get(1).getNAME());
                    viewHolder.oilSecondTypeCount.setText("x" + OrderInfo.getOilOrders().get(1).getGOODS_NUMBER());
                    viewHolder.oilTypeName.setText(OrderInfo.getOilOrders().get(0).getNAME());
                    viewHolder.oilTypeCount.setText("x" + OrderInfo.getOilOrders().get(0).getGOODS_NUMBER());
                } else {
                    convertView.findViewById(R.id.type_second).setVisibility(View.GONE);
                    viewHolder.oilTypeName.setText(OrderInfo.getOilOrders().get(0).getNAME());
                    viewHolder.oilTypeCount.setText("x" + OrderInfo.getOilOrders().get(0).getGOODS_NUMBER());

                }
                // Amounts are shown as the raw field value after a ¥ sign, with no formatting.
                viewHolder.oilTotalMoney.setText("¥" + OrderInfo.getORDER_MONRY());


            } else if (OrderInfo.getCOST_TYPE().equals("7")) {//话费流量充值
                // Phone-fee rows show the market-price label and PRICE struck through, beside the
                // FLOW text and the amount paid.
                viewHolder.bugOilItem.setVisibility(View.GONE);
                viewHolder.rechargeItem.setVisibility(View.GONE);
                viewHolder.phoneFeeItem.setVisibility(View.VISIBLE);
                viewHolder.marketPrice.setVisibility(View.VISIBLE);
                viewHolder.marketPrice.setText(AppContextUtils.getString(R.string.market_price));
                viewHolder.warnMessage.setVisibility(View.VISIBLE);
                viewHolder.warnMessage.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.warnMessage.setText("¥" + OrderInfo.getPRICE());
                viewHolder.phoneFeeType.setText(OrderInfo.getFLOW());
                viewHolder.feeTotalMoney.setText("¥" + OrderInfo.getORDER_MONRY());
            } else {//油卡充值
                // Any other COST_TYPE lands here. warnMessage shows R_MONTH without a
                // strike-through, and the three amounts fill the recharge section.
                viewHolder.bugOilItem.setVisibility(View.GONE);
                viewHolder.rechargeItem.setVisibility(View.VISIBLE);
                viewHolder.phoneFeeItem.setVisibility(View.GONE);
                viewHolder.warnMessage.setVisibility(View.VISIBLE);
                viewHolder.marketPrice.setVisibility(View.GONE);
                viewHolder.warnMessage.getPaint().setFlags(0);
                viewHolder.warnMessage.setText(OrderInfo.getR_MONTH());
                viewHolder.totalMoney.setText("¥" + OrderInfo.getORDER_MONRY());//实际付款
                viewHolder.chargePrice.setText("¥" + OrderInfo.getPRICE());//充值金额
                viewHolder.returnTotalMoney.setText("¥" + OrderInfo.getMONTHLY());//平台回馈
            }

        }
        return convertView;


    }
}
