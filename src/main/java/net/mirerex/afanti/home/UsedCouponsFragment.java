/*
 * Shows the user's used coupons in a pull-to-refresh, load-more list and keeps the paging state
 * for it. createContentView builds the list and adapter; initViews then wires the refresh and
 * load-more handlers, binds UsedCouponsEventHandler and posts UsedCouponsAutoRefreshTask. The
 * handlers call loadCoupons with request type 2 for refresh or 1 for load more.
 * UsedCouponsResponseCallback parses the reply with parseCoupons, updates pageNum and
 * lastRequestType, and posts the list when postEvents is true; the event handler then fills
 * coupons through the adapter. The hosting activity receives the three counts through
 * UsedCouponsCountsCallback.
 */
package net.mirerex.afanti.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 已使用优惠券页面
 *
 */
public class UsedCouponsFragment extends BaseListFragment {

	ListView couponsList;
	LinearLayout noRecordView;
	UsedCouponsAdapter adapter;
	/**
	 * Backing list read by the adapter. It is created in createContentView, appended to by the
	 * adapter and cleared by the event handler on a refresh.
	 */
	List<CouponsInfo> coupons;
	/**
	 * The hosting activity, cast in onCreate. parseCoupons skips the notification while this is
	 * null.
	 */
	private UsedCouponsCountsCallback callback;
	/**
	 * Last page loaded. The response callback raises it by one after a non-empty load-more page
	 * and resets it to 1 after a non-empty refresh.
	 */
	int pageNum = 1;
	/**
	 * Page count from the last reply's total_page. The event handler compares pageNum against it
	 * to decide whether more pages remain.
	 */
	int totalPages = 1;
	/**
	 * The three counts are kept as the strings found in the reply and passed on unchanged.
	 */
	private String unusedCount = "";
	private String usedCount = "";
	private String outDateCount = "";
	PtrClassicFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;

    /**
     * Static, so every instance shares it. UsedCouponsResponseCallback posts parsed lists to
     * EventCenter only while it is true.
     */
    public static boolean postEvents = false;

    /**
     * 解析优惠券
     */
    protected List<CouponsInfo> parseCoupons(JSONObject data) {
        // Counts and coupons are parsed in separate try blocks, so a missing count field does not
        // stop the coupons from being read. Fields are assigned in order, so a failure on
        // outDate_count keeps the new totalPages and earlier counts but skips the callback. A
        // non-integer total_page keeps the previous totalPages.
        try {
            totalPages = Integer.parseInt(data.getJSONObject("body").getString("total_page"));
            unusedCount = data.getJSONObject("body").getString("unUsed_count");
            usedCount = data.getJSONObject("body").getString("hasUsed_count");
            outDateCount = data.getJSONObject("body").getString("outDate_count");
            if (callback != null) {
				callback.onResult(unusedCount, usedCount, outDateCount);
			}
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This local list shadows the field. The result is never null; it is only empty when info
        // is missing or its first entry fails.
        List<CouponsInfo> coupons = new ArrayList<CouponsInfo>();
        try {
            JSONArray jsonArray = data.getJSONObject("body").getJSONArray("info");
            // A coupon is added only after all of its fields parse. A bad entry therefore ends the
            // loop, and the result holds the entries before it.
            for (int i = 0; i < jsonArray.length(); i++) {
                CouponsInfo coupon = new CouponsInfo();
                JSONObject obj = jsonArray.getJSONObject(i);
                coupon.setId(obj.getString("ID"));
                coupon.setCouponsContent(obj.getString("C_CONTENT"));
                coupon.setEndTime(obj.getString("C_END_TIME"));
                coupon.setNumber(obj.getString("C_NUMBER"));
                coupon.setFaceValue(obj.getString("C_PRICE"));
                coupon.setStartTime(obj.getString("C_START_TIME"));
                coupon.setCouponsTitle(obj.getString("C_TITLE"));
                coupon.setCouponsType(obj.getString("C_TYPE"));
                // Every coupon from this request is marked used. A C_IS_SAVE of exactly "1" marks
                // a coupon as giveable.
                coupon.setIsUsed(true);
                coupon.setCanSend("1".equals(obj.getString("C_IS_SAVE")) ? true : false);
                coupon.setCouponsFlow(obj.getString("C_FLOW"));
                coupon.setCouponsDiscount(obj.getString("C_DISCOUNT"));
                coupon.setCouponsRId(obj.getString("C_RID"));
                coupons.add(coupon);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return coupons;
    }

    /**
     * Request type of the last successful reply. UsedCouponsResponseCallback sets it before
     * posting the list, and the event handler clears the list when it is 2.
     */
    int lastRequestType;
	final void loadCoupons(final int pageNum, final int requestType) {
        // The pageNum parameter shadows the field, and this method leaves the field unchanged;
        // paging only advances when a reply arrives.
        String url = "myCoupons";

        // Both callbacks carry requestType, so the reply and any error event can tell a refresh
        // (2) from a load more (1).
        UsedCouponsResponseCallback onSuccess = new UsedCouponsResponseCallback(this, requestType);
        UsedCouponsErrorCallback onError = new UsedCouponsErrorCallback(this, requestType);
        // The token comes from preferences with an empty default. page_size is fixed at 10, and
        // type "1" is sent on every call.
        ApiClient.sendRequest(url, JsonHelper.buildRequest("token",
                (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", ""),
                "page_num", String.valueOf(pageNum),
                "page_size", "10",
                "type", "1"), onSuccess, onError);
	}
	
	
	private void initViews(View view) {

		// Both views come from the layout inflated in createContentView, so initViews must run
		// after that inflation.
		ptrFrame = (PtrClassicFrameLayout) view
				.findViewById(R.id.load_more_list_view_ptr_frame);
		loadMoreContainer = (LoadMoreListViewContainer) view
				.findViewById(R.id.load_more_list_view_container);

		// 下拉刷新控件
		ptrFrame.setResistance(2.0f);
		// Resistance 2.0 and ratio 1.2 set how far the header must be pulled. With pull-to-refresh
		// off, the refresh starts on release, and the header stays shown while it runs.
		ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		ptrFrame.setDurationToClose(200);
		ptrFrame.setDurationToCloseHeader(1000);
		ptrFrame.setPullToRefresh(false);
		ptrFrame.setKeepHeaderWhenRefresh(true);
		// The last-update time shown in the header is tracked for this fragment.
		ptrFrame.setLastUpdateTimeRelateObject(this);
		ptrFrame.setPtrHandler(new UsedCouponsPtrHandler(this));

		// 给ListView添加头部空间
		View headerSpace = new View(getActivity());
		headerSpace.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(20)));
		// The 20 dp blank header is added before setAdapter, the order older ListView versions
		// require for header views. It also shifts list view positions one above adapter
		// positions.
		couponsList.addHeaderView(headerSpace);
		couponsList.setAdapter(adapter);

		// This is the same view as loadMoreContainer, looked up again by the same id. It is the
		// instance handed to the load-more and event handlers.
		LoadMoreListViewContainer loadMoreListViewContainer = (LoadMoreListViewContainer) view
				.findViewById(R.id.load_more_list_view_container);
		// 使用默认底部布局
		loadMoreListViewContainer.useDefaultFooter();
		// 加载更多
		loadMoreListViewContainer
				.setLoadMoreHandler(new UsedCouponsLoadMoreHandler(this));

		// Results posted to EventCenter reach this list only through the handler bound here, which
		// is registered by tryToRegisterIfNot.
		EventCenter.bindContainerAndHandler(this, new UsedCouponsEventHandler(this, loadMoreListViewContainer)).tryToRegisterIfNot();

		// With a zero delay, UsedCouponsAutoRefreshTask is queued on the frame's message queue
		// instead of running inside initViews.
		ptrFrame.postDelayed(new UsedCouponsAutoRefreshTask(this), 0);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View v = View.inflate(getActivity(), R.layout.fragment_coupons_used,
				null);

		couponsList = (ListView) v.findViewById(R.id.coupons_used_list);
		noRecordView = (LinearLayout) v.findViewById(R.id.no_record);

		// The list and adapter must exist before initViews. initViews sets the adapter on the list
		// and hands this fragment to handlers that append to coupons.
		coupons = new ArrayList<CouponsInfo>();
		adapter = new UsedCouponsAdapter(this);

        initViews(v);

		return v;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hosting activity must implement UsedCouponsCountsCallback, or this cast throws
		// ClassCastException.
		callback = (UsedCouponsCountsCallback) getActivity();
	}

}
