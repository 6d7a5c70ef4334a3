/*
 * Click handler for a row's re-purchase button: it asks the adapter's host to load the detail of
 * one order, passing that order's ID and cost type.
 */
package net.mirerex.afanti.home;

import android.view.View;

import net.mirerex.afanti.domain.orders.MyOrderFinishedInfoModel;

class OrderClickListener implements View.OnClickListener {
    private final OrderRecordAdapter adapter;
    private final MyOrderFinishedInfoModel.orderRecordInfo orderInfo;

    OrderClickListener(OrderRecordAdapter adapter, MyOrderFinishedInfoModel.orderRecordInfo orderInfo) {
        this.adapter = adapter;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {
        adapter.host.loadOrderDetail(orderInfo.getID(), orderInfo.getCOST_TYPE());
    }
}
