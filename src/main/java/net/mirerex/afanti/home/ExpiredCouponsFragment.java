/*
 * Shows the user's expired coupons as a paged list with pull-to-refresh. createContentView builds
 * the list, adapter and empty view, then sets up the refresh header, the load-more footer and an
 * event handler registered with EventCenter, and queues a first automatic refresh. requestCoupons
 * sends "myCoupons" for one page of 10 with a fixed type value. Its callbacks parse the reply
 * through parseCoupons, update pageIndex and requestType on this fragment, and post the result to
 * the handler, which fills the adapter. parseCoupons also passes the unused, used and expired
 * counts to the host activity, which onCreate casts to ResultCallback.
 */
package net.mirerex.afanti.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.CouponsInfo;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpiredCouponsFragment extends BaseListFragment {
    PtrClassicFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    List<CouponsInfo> coupons;
    CouponsAdapter adapter;
    /**
     * This is the last page loaded, counted from 1; load-more asks for pageIndex + 1, and
     * totalPages comes from the server's total_page.
     */
    int pageIndex = 1;
    int totalPages = 1;
    /**
     * Set by the response callback: 1 for load-more, 2 for refresh.
     */
    int requestType;
    private String unusedCount = "";
    private String usedCount = "";
    private String expiredCount = "";
    /**
     * Static, so it is shared by all instances; it decides whether a parsed page is posted to the
     * event handler.
     */
    public static boolean eventsEnabled = false;
    private ResultCallback countListener;
    ListView couponList;
    LinearLayout emptyView;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View result = View.inflate(getActivity(), R.layout.fragment_coupons_expired,null);
        couponList = (ListView) result.findViewById(R.id.coupons_expired_list);
        emptyView = (LinearLayout) result.findViewById(R.id.no_record);
        // The list must exist before any request starts, because a refresh event clears it.
        coupons = new ArrayList<>();
        adapter = new CouponsAdapter(this);
        initViews(result);
        return result;
    }

    private void initViews(View result) {
        refreshLayout = (PtrClassicFrameLayout) result.findViewById(R.id.load_more_list_view_ptr_frame);
        loadMoreContainer = (LoadMoreListViewContainer) result.findViewById(R.id.load_more_list_view_container);

        // A resistance of 2.0 and a ratio of 1.2 mean the header must be pulled past 1.2 times its
        // height; with pull-to-refresh off, the refresh starts when the finger is released.
        refreshLayout.setResistance(2.0f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new ExpiredCouponsRefreshHandler(this));

        // A 20dp blank header view puts a gap above the first coupon.
        View view = new View(getActivity());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                LocalDisplay.dp2px(20));
        view.setLayoutParams(params);
        couponList.addHeaderView(view);

        couponList.setAdapter(adapter);

        // This local variable hides the field of the same name, but both hold the same view found
        // by the same id.
        final LoadMoreListViewContainer loadMoreContainer = (LoadMoreListViewContainer) result.findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new ExpiredCouponsLoadMore(this));
        EventCenter.bindContainerAndHandler(this, new ExpiredCouponsEventHandler(this,loadMoreContainer)).tryToRegisterIfNot();
        // A zero delay still puts the refresh in the queue, so it runs after this method returns
        // the view.
        refreshLayout.postDelayed(new ExpiredCouponsAutoRefreshTask(this), 0);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity does not implement
        // ResultCallback.
        countListener = (ResultCallback) getActivity();
    }

    /**
     * pageno is sent as a string. The token comes from the stored preferences, and each call gets
     * new callbacks bound to its type.
     */
    final void requestCoupons(int pageno, final int type) {
        ApiClient.sendRequest("myCoupons",
                JsonHelper.buildRequest("token", (String) PreferenceHelper.get(AppContextUtils.getAppContext(),"token", ""), "page_num", pageno + "","page_size","10","type","2"),
                new CouponsResponseCallback(this, type),
                new CouponsErrorCallback(this, type));
    }

    protected List<CouponsInfo> parseCoupons(JSONObject json) {
        // The counts are parsed in their own try, so a failure there leaves totalPages at its old
        // value and skips the count callback, but the items are still parsed.
        try {
            totalPages = Integer.parseInt(json.getJSONObject("body").getString("total_page"));
            unusedCount = json.getJSONObject("body").getString("unUsed_count");
            usedCount = json.getJSONObject("body").getString("hasUsed_count");
            expiredCount = json.getJSONObject("body").getString("outDate_count");
            if (countListener != null) {
                countListener.onResult(unusedCount, usedCount, expiredCount);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<CouponsInfo> res = new ArrayList<>();

        // If a JSONException occurs partway through the array, the items parsed before it are
        // still returned.
        try {
            JSONArray array = json.getJSONObject("body").getJSONArray("info");
            for (int i = 0; i < array.length(); i++) {
                CouponsInfo item = new CouponsInfo();
                JSONObject object = array.getJSONObject(i);
                item.setId(object.getString("ID"));
                item.setCouponsContent(object.getString("C_CONTENT"));
                item.setEndTime(object.getString("C_END_TIME"));
                item.setNumber(object.getString("C_NUMBER"));
                item.setFaceValue(object.getString("C_PRICE"));
                item.setStartTime(object.getString("C_START_TIME"));
                item.setCouponsTitle(object.getString("C_TITLE"));
                item.setCouponsType(object.getString("C_TYPE"));
                // Every item is marked expired whatever the server sends; canSend is true only
                // when C_IS_SAVE is "1".
                item.setIsExpired(true);
                item.setCanSend("1".equals(object.getString("C_IS_SAVE")));
                item.setCouponsFlow(object.getString("C_FLOW"));
                item.setCouponsDiscount(object.getString("C_DISCOUNT"));
                item.setCouponsRId(object.getString("C_RID"));
                res.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

}
