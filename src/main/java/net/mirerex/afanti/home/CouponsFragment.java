/*
 * Shows the user's unused coupons in a pull-to-refresh, load-more list and lets them claim a
 * coupon to a chosen address or give one to a phone number. Each resume rebinds the list views,
 * binds a CouponsEventHandler and starts an automatic refresh. loadCoupons sends the paged
 * request, and CouponsListCallback parses it with parseCoupons and posts the page as an event that
 * the handler appends. The helper listeners and callbacks share this fragment's package-visible
 * fields, such as currentPage, totalPages, loadType, coupons, the count strings and
 * selectedCoupon.
 */
package net.mirerex.afanti.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.AddressInfo;
import net.mirerex.afanti.domain.CouponsInfo;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 优惠券未使用
 */
public class CouponsFragment extends BaseListFragment{
	
	PtrClassicFrameLayout refreshLayout;
	
	ListView listView;
	
	LinearLayout noRecordLayout;
	
	/**
	 * Created once in createContentView; emptied by a refresh in CouponsEventHandler and shrunk by
	 * successful claims and gifts.
	 */
	List<CouponsInfo> coupons;
	
	UnusedCouponsAdapter adapter;
	
	LoadMoreListViewContainer loadMoreContainer;
	
	/**
	 * The last page loaded, counted from 1. A non-empty load-more increments it, and a non-empty
	 * refresh resets it to 1.
	 */
	int currentPage = 1;
	
	/**
	 * Set from total_page by parseCoupons; currentPage < totalPages tells the footer that more
	 * pages remain.
	 */
	int totalPages = 1;
	
	/**
	 * The counts keep the server's strings and are pushed to listener whenever a list, claim or
	 * gift response carries all of them.
	 */
	String unUsedCount = "";
	
	String hasUsedCount = "";
	
	String outDateCount = "";
	
	CouponCountsCallback listener;
	
	private View rootView;
	
	private AddressInfo address;
	
	/**
	 * The coupon being claimed. It is taken from the adapter when an address comes back and later
	 * removed by ReceiveCouponCallback.
	 */
	CouponsInfo selectedCoupon;
	
	/**
	 * Static, so it is shared by every instance; CouponsListCallback posts a loaded page only
	 * while it is true.
	 */
	public static boolean shouldPostEvents = false;
	
	/**
	 * The position of the last list response: 1 for load-more and 2 for refresh, as passed to
	 * loadCoupons.
	 */
	int loadType;
	
	@Override
	protected View createContentView(LayoutInflater inflater) {
		rootView = View.inflate(getActivity(), R.layout.fragment_coupons_unused, null);
		listView = (ListView) rootView.findViewById(R.id.coupons_unuses_list);
		noRecordLayout = (LinearLayout) rootView.findViewById(R.id.no_record);
		coupons = new ArrayList<CouponsInfo>();
		adapter = new UnusedCouponsAdapter(this);
		
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity must implement CouponCountsCallback, or this cast throws
		// ClassCastException.
		listener = (CouponCountsCallback) this.getActivity();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so each return to this screen rebinds the event handler and starts
		// a fresh refresh.
		initView(rootView);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, or a null Intent, is ignored.
		if(null != data && 2 == resultCode) { // 选择了地址
			// Read now, because receiveCoupon and ReceiveCouponCallback later act on this field
			// rather than on the adapter.
			selectedCoupon = adapter.getSelectedCoupon();
			address = (AddressInfo) data.getSerializableExtra("address_info");
			showRemindDialog();
		}
	}

	private void initView(View rootView) {
		refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.load_more_list_view_ptr_frame);
		loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.load_more_list_view_container);
		// These settings, with the 1.2 header-height threshold, set how far the user must pull.
		// setPullToRefresh(false) starts the refresh on release rather than as soon as the
		// threshold is crossed.
		refreshLayout.setResistance(2.0f);
		refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
		refreshLayout.setDurationToClose(200);
		refreshLayout.setDurationToCloseHeader(1000);
		refreshLayout.setPullToRefresh(false);
		refreshLayout.setKeepHeaderWhenRefresh(true);
		refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PullRefreshHandler(this));
        
		// A 20 dp empty header above the first coupon; the count check keeps repeated resumes from
		// stacking more of them.
		View view = new View(getActivity());
		view
				.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay
								.dp2px(20)));
		if (listView.getHeaderViewsCount() == 0) {
			listView.addHeaderView(view);
		}
        listView.setAdapter(adapter);

		loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.load_more_list_view_container);
		// The default footer and LoadMoreListener make reaching the end of the list request
		// currentPage + 1.
		loadMoreContainer.useDefaultFooter();
		loadMoreContainer.setLoadMoreHandler(new LoadMoreListener(this));
		
		// The handler gets this resume's loadMoreContainer, so footer updates from posted events
		// reach the current view.
		EventCenter.bindContainerAndHandler(this, new CouponsEventHandler(this, loadMoreContainer)).tryToRegisterIfNot();
		// Posting, even with no delay, defers the auto-refresh until this setup on the main thread
		// has finished.
		refreshLayout.postDelayed(new AutoRefreshTask(this), 0);
	}
	
	/**
	 * Asks the user to confirm the address picked in onActivityResult, so this.address must be set
	 * before this runs. Confirming starts the claim through ReceiveConfirmListener; cancel just
	 * closes the dialog.
	 */
	private void showRemindDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = View.inflate(getActivity(), R.layout.coupons_remind_dialog, null);
		TextView hintText = (TextView) view.findViewById(R.id.hint);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView phone = (TextView) view.findViewById(R.id.phone);
		TextView address = (TextView) view.findViewById(R.id.address);
		hintText.setText(AppContextUtils.getString(R.string.coupon_hint));
		name.setText(this.address.getUsername());
		phone.setText(this.address.getPhonenumber());
		address.setText(this.address.getAdressdetail());
		builder.setPositiveButton("确定", new ReceiveConfirmListener(this));
		builder.setNegativeButton("取消", null);
		builder.setView(view);
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Sends the claim for selectedCoupon to the address id; when no token is stored, nothing is
	 * sent. The result reaches ReceiveCouponCallback or ReceiveErrorCallback.
	 */
	final void receiveCoupon() {
		String token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
		if(!TextUtils.isEmpty(token)) {
			String url = "couponsOrders";
			ApiClient.sendRequest(url, JsonHelper.buildRequest("token", token,
					"cid",selectedCoupon.getId(),"addressId",address.getId(),"uub",selectedCoupon.getUub()),
					new ReceiveCouponCallback(this),
					new ReceiveErrorCallback(this));
		}
	}
	
	/**
	 * Reads paging and counts in one try block and the items in another, so a bad count field does
	 * not stop the items from being read. A non-numeric or missing total_page throws before the
	 * counts are read, which keeps the old counts and skips listener. A JSON error partway through
	 * info keeps the items read before it.
	 */
	protected List<CouponsInfo> parseCoupons(JSONObject response) {
		try {
			totalPages = Integer.parseInt(response.getJSONObject("body").getString("total_page"));
			unUsedCount = response.getJSONObject("body").getString("unUsed_count");
			hasUsedCount = response.getJSONObject("body").getString("hasUsed_count");
			outDateCount = response.getJSONObject("body").getString("outDate_count");
			if(null != listener) {
				listener.onResult(unUsedCount, hasUsedCount, outDateCount);
			}
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		List<CouponsInfo> couponses = new ArrayList<CouponsInfo>();
		JSONArray array;
		try {
			array = response.getJSONObject("body").getJSONArray("info");
			for (int i = 0; i < array.length(); i++) {
				CouponsInfo info = new CouponsInfo();
				JSONObject obj = array.getJSONObject(i);
				info.setId(obj.getString("ID"));
				info.setCouponsContent(obj.getString("C_CONTENT"));
				info.setEndTime(obj.getString("C_END_TIME"));
				info.setNumber(obj.getString("C_NUMBER"));
				info.setFaceValue(obj.getString("C_PRICE"));
				info.setStartTime(obj.getString("C_START_TIME"));
				info.setCouponsTitle(obj.getString("C_TITLE"));
				info.setCouponsType(obj.getString("C_TYPE"));
				// A C_IS_SAVE of exactly "1" sets canSend true; any other value sets it false.
				info.setCanSend("1".equals(obj.getString("C_IS_SAVE")));
				info.setCouponsFlow(obj.getString("C_FLOW"));
				info.setCouponsDiscount(obj.getString("C_DISCOUNT"));
				info.setCouponsRId(obj.getString("C_RID"));
				couponses.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return couponses;
		
	}
	
	/**
	 * Requests one page of ten coupons. position is 1 from LoadMoreListener and 2 from
	 * PullRefreshHandler and GiveCouponsCallback, and both callbacks receive it. An empty token is
	 * still sent.
	 */
	public void loadCoupons(int page, final int position) {
		String url = "myCoupons";
		String token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
		ApiClient.sendRequest(url, JsonHelper.buildRequest("token", token,
				"page_num", "" + page, "page_size", "10", "type","0"),
				new CouponsListCallback(this, position),
				new CouponsListErrorCallback(this, position));
	}
	
	/**
	 * Shows msg beside the failure image; the sure button closes the dialog through
	 * StatusDismissListener.
	 */
	void showStatusDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = View.inflate(getActivity(),
				R.layout.dialog_real_name, null);
		ImageView statusImage = (ImageView) view
				.findViewById(R.id.real_name_status_image);
		TextView statusText = (TextView) view
				.findViewById(R.id.real_name_status_text);
		statusImage.setImageResource(R.drawable.scan_pay_failure);
		statusText
				.setText(msg);
		Button enterButton = (Button) view
				.findViewById(R.id.sure);
		builder.setView(view);
		AlertDialog dialog = builder.create();
		dialog.show();
		enterButton.setOnClickListener(new StatusDismissListener(this, dialog));
	}
	
	/**
	 * cid and position pass unchanged into GiveConfirmClickListener, then giveCoupons and
	 * GiveCouponsCallback, which removes the coupon at that position on success.
	 */
	void showGiveDialog(final String cid, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = View.inflate(getActivity(),
				R.layout.dialog_give_coupons, null);
		TextView cancelBtn = (TextView) view
				.findViewById(R.id.cancel);
		TextView phoneView = (TextView) view
				.findViewById(R.id.give_phone);
		TextView confirmBtn = (TextView) view
				.findViewById(R.id.sure);
		builder.setView(view);
		AlertDialog dialog = builder.create();
		dialog.show();
		cancelBtn.setOnClickListener(new GiveDialogDismissListener(this, dialog));
		confirmBtn.setOnClickListener(new GiveConfirmClickListener(this, phoneView, cid, position,
				dialog));
	}
	final void showGiveSuccessDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = View.inflate(getActivity(),
				R.layout.dialog_real_name, null);
		ImageView statusImage = (ImageView) view
				.findViewById(R.id.real_name_status_image);
		TextView statusText = (TextView) view
				.findViewById(R.id.real_name_status_text);
		statusImage.setImageResource(R.drawable.scan_pay_success);
		statusText
				.setText("赠送成功！");
		Button enterButton = (Button) view
				.findViewById(R.id.sure);
		builder.setView(view);
		final AlertDialog dialog = builder.create();
		dialog.show();
		enterButton.setOnClickListener(new GiveSuccessDismissListener(this, dialog));
	}
	
	/**
	 * The loading dialog is closed by GiveCouponsCallback or GiveCouponsErrorCallback.
	 */
	final void giveCoupons(String cid, String mobile, final int position) {
		DialogUtils.showLoadingDialog(this.getActivity(), "");
		String url = "giveCoupons";
		String token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
		// position is kept only for the row removal in GiveCouponsCallback; the error callback
		// needs just the fragment.
		ApiClient.sendRequest(url, JsonHelper.buildRequest("token", token,
				"cid", cid, "mobile", mobile), new GiveCouponsCallback(this, position),
				new GiveCouponsErrorCallback(this));
	}
}
