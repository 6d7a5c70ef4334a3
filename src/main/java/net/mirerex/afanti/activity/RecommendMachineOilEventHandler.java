/*
 * Event subscriber for the recommend screen that turns posted results into list updates. An error
 * event of type 2 ends a pull-to-refresh with a failure toast, and any other type marks the
 * load-more footer as failed. A goods event ends the header and updates the footer. Because
 * totalPageCount holds the load type set by the query handler, a value of 2 clears the adapter
 * before the stored page is appended.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.BrandGoodsModel.BrandGoodsInfo;
import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.domain.MachineListBean;
import net.mirerex.afanti.event.SimpleEventHandler;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

public class RecommendMachineOilEventHandler extends SimpleEventHandler {
    final RecommendMachineOilActivity activity;

    RecommendMachineOilEventHandler(RecommendMachineOilActivity activity) {
        this.activity = activity;
    }

    public void onEvent(ErrorMessageDataEvent messageEvent) {
        if (messageEvent.errType == 2) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources().getString(R.string.ptr_fail));
            activity.refreshLayout.refreshComplete();
        } else {
            activity.loadMoreHandlerContainer.loadMoreError(0, messageEvent.errInfo);
        }
    }

    public void onEvent(MachineListBean machineListBean) {
        List<BrandGoodsInfo> mRecommentGoodsInfoList = machineListBean.mRecommentGoodsInfoList;
        List<BrandGoodsInfo> mMoreRecommentGoodsInfoList = machineListBean.mMoreRecommentGoodsInfoList;
        activity.refreshLayout.refreshComplete();
        // A page counts as empty when both lists in the event are empty. More pages are reported
        // while pageNum is below currentPage.
        activity.loadMoreHandlerContainer.loadMoreFinish(mRecommentGoodsInfoList.size() + mMoreRecommentGoodsInfoList.size() == 0, activity.pageNum < activity.currentPage);

        //将全部商品列表压入数据集合
        if (activity.totalPageCount == 2) {
            //下拉刷新，首页数据加载显示后，移除尾布局
            activity.loadMoreHandlerContainer.removeFooterView();
            //清空历史数据，再加载新数据
            activity.goodsAdapter.getAllGoods().clear();
            activity.goodsAdapter.getGoodsList().clear();
            activity.goodsAdapter.getExtraGoodsList().clear();
        }
        // The lists appended here come from activity fields set by the query handler, not from the
        // event. The event's own lists only feed the emptiness check above.
        activity.goodsAdapter.addGoods(activity.recommendGoods, activity.allGoods);
        activity.loadMoreListContainer.setVisibility(View.VISIBLE);
    }
}
