/*
 * Connects pull-to-refresh to the shop list. A pull is allowed only when the list is at its top,
 * and releasing it requests the shop list again.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ShopPullRefreshHandler implements PtrHandler {
    final SelectShopActivity activity;

    ShopPullRefreshHandler(SelectShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // Tests shopList rather than the content view passed in, so a pull starts only when the
        // shop list cannot scroll up any further.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, this.activity.shopList, view1);
    }

    /**
     * Each refresh calls requestShopList with the fixed arguments 1 and 2.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // 下拉刷新列表
        this.activity.requestShopList(1, 2);
    }
}
