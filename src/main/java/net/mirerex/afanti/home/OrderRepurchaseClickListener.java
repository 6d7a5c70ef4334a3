/*
 * Starts a repeat purchase of an order from the record list by remembering the order's cost type
 * and loading its details without opening the record screen.
 */
package net.mirerex.afanti.home;

import android.view.View;

import net.mirerex.afanti.domain.orders.MyOrderManager;

class OrderRepurchaseClickListener implements View.OnClickListener {
    final PurchaseRecordAdapter adapter;
    final MyOrderManager order;

    OrderRepurchaseClickListener(PurchaseRecordAdapter adapter, MyOrderManager order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // 记录当前操作的订单类型.
        PurchaseRecordFragment.currentOrderType = order.getCOST_TYPE();

        // 根据指定type加载订单.
        adapter.fragment.loadOrderDetail(order, false);

    }
}
