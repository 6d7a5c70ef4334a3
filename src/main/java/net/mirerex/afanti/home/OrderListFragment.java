/*
 * Shows the user's orders as a paged list with pull-to-refresh and a load-more footer, and opens a
 * detail screen for a chosen order. createContentView inflates the layout, creates the adapter and
 * calls setupListView. setupListView wires up the pull handler, the footer trigger and the event
 * handler, and schedules the first refresh task. loadOrderList sends a page request; its callbacks
 * update pageIndex, totalPages and lastLoadType here and post the page through EventCenter.
 * loadOrderDetail sends a detail request whose callback uses the parse methods and this fragment's
 * intent and order fields.
 */
package net.mirerex.afanti.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.EngineOilInfo;
import net.mirerex.afanti.domain.GasolionAndAccountOrderInfo;
import net.mirerex.afanti.domain.PhoneFeeOrderInfo;
import net.mirerex.afanti.domain.orders.MyOrderEngineOilOrderInfo;
import net.mirerex.afanti.domain.orders.MyOrderFinishedInfoModel;
import net.mirerex.afanti.domain.orders.MyOrderFinishedInfoModel.orderRecordInfo;
import net.mirerex.afanti.domain.orders.MyOrderFinishedInfoModel.orderRecordInfo.oilRecordInfo;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment extends BaseListFragment {
	private LinearLayout requestInfoLayout;
	LinearLayout noRecordLayout;
	ListView orderListView;
	private ImageButton retryButton;

	private String orderType;

	/**
	 * 1-based number of the last page shown. LoadMoreTrigger asks for pageIndex + 1, and
	 * OrderListCallback advances it only after a non-empty page.
	 */
	int pageIndex = 1;
	/**
	 * Set by parseOrderList from body.total_page. OrderEventHandler compares it with pageIndex to
	 * decide whether more pages exist.
	 */
	int totalPages = 1;
	/**
	 * Load type of the latest 200 reply from a list request (1 append, 2 reload).
	 * OrderEventHandler reads it to decide whether to clear the rows first.
	 */
	int lastLoadType;
	List<orderRecordInfo> orderRecords;
	OrderRecordAdapter orderAdapter;

	/**
	 * Written by OrderDetailCallback: the Intent that launched the detail screen and, below, the
	 * parsed detail of each kind of order.
	 */
	Intent intent;
	MyOrderEngineOilOrderInfo engineOilOrder;
	PhoneFeeOrderInfo phoneFeeOrder;
	GasolionAndAccountOrderInfo gasolineOrder;

	PtrClassicFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;

	/**
	 * The hosting activity, set in onCreate; OrderDetailCallback reports order counts to it.
	 */
	OrderCountsCallback activityCallback;

	/**
	 * Static, so one value is shared by every instance. While it is false, OrderListCallback
	 * parses pages but posts nothing to OrderEventHandler.
	 */
	public static boolean shouldPostEvents = false;

	// loadType: 1 appends the next page, 2 reloads from the first page
	void loadOrderList(int pg, int loadType) {
		// Both the request parameters and the reply are marked as encrypted; OrderListCallback
		// reads the reply through JsonHelper.decryptData.
		ApiClient.setParamEncry(true);
		ApiClient.setReturnEncry(true);
		// Requests page pg at 10 rows per page with type 3, using the token stored in preferences
		// (an empty string when there is none). The load type goes to both callbacks so that
		// success and failure reach the refresh header or the footer.
		ApiClient.sendRequest(
				"orderManage",
				JsonHelper.buildRequest(
						"token",
						(String) PreferenceHelper.get(AppContextUtils.getAppContext(),
								"token", ""), "page_num", pg + "", "page_size",
						"10", "type", "3"),
				new OrderListCallback(this, loadType),
				new OrderListErrorCallback(this, loadType));
	}

	/**
	 * Needs orderListView and orderAdapter to exist already, which createContentView ensures
	 * before calling it.
	 */
	private void setupListView(View view) {
		ptrFrame = (PtrClassicFrameLayout) view
				.findViewById(R.id.load_more_list_view_ptr_frame);
		loadMoreContainer = (LoadMoreListViewContainer) view
				.findViewById(R.id.load_more_list_view_container);

		// Resistance 2 halves the drag distance. A pull of 1.2 header heights starts a refresh on
		// release, since pull-to-refresh mode is off, and the header stays visible while loading.
		ptrFrame.setResistance(2f);
		ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		ptrFrame.setDurationToClose(200);
		ptrFrame.setDurationToCloseHeader(1000);
		ptrFrame.setPullToRefresh(false);
		ptrFrame.setKeepHeaderWhenRefresh(true);
		ptrFrame.setLastUpdateTimeRelateObject(this);
		ptrFrame.setPtrHandler(new PtrRefreshHandler(this));

		// A 20dp blank header pads the top of the list. It is added before setAdapter, which older
		// Android versions require for header views.
		View headPadding = new View(getActivity());
		headPadding.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(20)));

		orderListView.addHeaderView(headPadding);
		orderListView.setAdapter(orderAdapter);

		// Same id, so this is the same view as loadMoreContainer.
		final LoadMoreListViewContainer loadMoreListViewContainer = (LoadMoreListViewContainer) view
				.findViewById(R.id.load_more_list_view_container);
		loadMoreListViewContainer.useDefaultFooter();
		loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreTrigger(this));
		// Registers OrderEventHandler for this fragment, only if it is not yet registered, so it
		// receives the list and error events the callbacks post.
		EventCenter.bindContainerAndHandler(this,
				new OrderEventHandler(this, loadMoreListViewContainer))
				.tryToRegisterIfNot();
		int delay = 0;
		// With a zero delay, the task still runs on a later pass of the view's message queue
		// rather than inline.
		ptrFrame.postDelayed(new OrderListAutoRefreshTask(this), delay);
	}

	/**
	 * Opens the loading dialog that the detail callbacks close. It maps the list status to the
	 * server's order type (status 2 to type 2, 7 to 3, anything else to 1) and requests the
	 * detail. OrderDetailCallback branches on the original status, not on this type.
	 */
	void loadOrderDetail(String orderId, String orderStatus) {
		DialogUtils.showLoadingDialog(getActivity(),
				AppContextUtils.getString(R.string.loading));
		if ("2".equals(orderStatus)) {
			orderType = "2";
		} else if ("7".equals(orderStatus)) {
			orderType = "3";
		} else {
			orderType = "1";
		}
		ApiClient.sendRequest(
				"orderInfo",
				JsonHelper.buildRequest(
						"token",
						(String) PreferenceHelper.get(AppContextUtils.getAppContext(),
								"token", ""), "type", orderType, "orderid",
						orderId),
				new OrderDetailCallback(this, orderStatus),
				new OrderDetailErrorCallback(this));
	}

	/**
	 * Reads body.list of a decrypted detail reply into a gasoline order, with every field as a
	 * string. A missing body or list logs the JSONException and returns null. A key missing later
	 * returns a partly filled object, because it is created before the setters run.
	 */
	final GasolionAndAccountOrderInfo parseGasolineOrder(JSONObject jsonObj) {
		GasolionAndAccountOrderInfo gasolineOrder = null;
		try {
			JSONObject json = jsonObj.getJSONObject("body").getJSONObject(
					"list");
			gasolineOrder = new GasolionAndAccountOrderInfo();
			gasolineOrder.setID(json.getString("ID"));
			gasolineOrder.setC_PRICE(json.getString("C_PRICE"));
			gasolineOrder.setORDER_MONRY(json.getString("ORDER_MONRY"));
			gasolineOrder.setORDER_SN(json.getString("ORDER_SN"));
			gasolineOrder.setPAY_STATUS(json.getString("PAY_STATUS"));
			gasolineOrder.setPAY_TIME(json.getString("PAY_TIME"));
			gasolineOrder.setPAY_TYPE(json.getString("PAY_TYPE"));
			gasolineOrder.setPRICE(json.getString("PRICE"));
			gasolineOrder.setSERVERSTIME(json.getString("SERVERSTIME"));
			gasolineOrder.setMONTHLY(json.getString("MONTHLY"));
			gasolineOrder.setR_DISCOUNT(json.getString("R_DISCOUNT"));
			gasolineOrder.setR_MONTH(json.getString("R_MONTH"));

			gasolineOrder.setO_NUM(json.getString("O_NUM"));
			gasolineOrder.setUUB(json.getString("UUB"));
			gasolineOrder.setTXT(json.getString("TXT"));
			gasolineOrder.setR_ID(json.getString("R_ID"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gasolineOrder;
	}

	/**
	 * Same pattern as parseGasolineOrder, plus a nested array of goods lines. A missing body or
	 * list returns null, and a failure after that returns the partly filled order.
	 */
	final MyOrderEngineOilOrderInfo parseEngineOilOrder(JSONObject jsonObj) {
		MyOrderEngineOilOrderInfo engineOilOrder = null;
		try {
			JSONObject json = jsonObj.getJSONObject("body").getJSONObject(
					"list");
			engineOilOrder = new MyOrderEngineOilOrderInfo();
			engineOilOrder.setID(json.getString("ID"));
			engineOilOrder.setADDRESS(json.getString("ADDRESS"));
			engineOilOrder.setC_PRICE(json.getString("C_PRICE"));
			engineOilOrder.setEXPRESS_NAME(json.getString("EXPRESS_NAME"));
			engineOilOrder.setEXPRESS_SN(json.getString("EXPRESS_SN"));
			engineOilOrder.setFREIGHT(json.getString("FREIGHT"));
			engineOilOrder.setORDER_MONRY(json.getString("ORDER_MONRY"));
			engineOilOrder.setORDER_SN(json.getString("ORDER_SN"));
			engineOilOrder.setPAY_STATUS(json.getString("PAY_STATUS"));
			engineOilOrder.setPAY_TIME(json.getString("PAY_TIME"));
			engineOilOrder.setPAY_TYPE(json.getString("PAY_TYPE"));
			engineOilOrder.setPEOPLE(json.getString("PEOPLE"));
			engineOilOrder.setPRICE(json.getString("PRICE"));
			engineOilOrder.setSERVERSTIME(json.getString("SERVERSTIME"));
			engineOilOrder.setTOTAL(json.getString("TOTAL"));
			engineOilOrder.setREBATES_MONEY(json.getString("REBATES_MONEY"));
			engineOilOrder.setPHONE(json.getString("PHONE"));
			engineOilOrder.setM_COUNT(json.getString("M_COUNT"));
			engineOilOrder.setCARTYPE(json.getString("CARTYPE"));
			// The goods lines are the array named list inside the list object. Each becomes an
			// EngineOilInfo in array order, and setEngineOil runs only if every line parsed.
			JSONArray jsonArrays = jsonObj.getJSONObject("body")
					.getJSONObject("list").getJSONArray("list");
			List<EngineOilInfo> engineOil = new ArrayList<EngineOilInfo>();
			for (int i = 0; i < jsonArrays.length(); i++) {
				EngineOilInfo engineOilInfo = new EngineOilInfo();
				JSONObject jsonOBJDetail = jsonArrays.getJSONObject(i);

				engineOilInfo.setB_NAME(jsonOBJDetail.getString("B_NAME"));
				engineOilInfo.setC_PRICE(jsonOBJDetail.getString("C_PRICE"));
				engineOilInfo.setC_TITLE(jsonOBJDetail.getString("C_TITLE"));
				engineOilInfo.setD_ICON(jsonOBJDetail.getString("D_ICON"));
				engineOilInfo.setGIVECONTENT(jsonOBJDetail
						.getString("GIVECONTENT"));
				engineOilInfo.setGOODS_NUMBER(jsonOBJDetail
						.getString("GOODS_NUMBER"));
				engineOilInfo.setG_CID(jsonOBJDetail.getString("G_CID"));
				engineOilInfo.setG_PRICE(jsonOBJDetail.getString("G_PRICE"));
				engineOilInfo.setG_SPEC(jsonOBJDetail.getString("G_SPEC"));
				engineOilInfo.setG_UUB(jsonOBJDetail.getString("G_UUB"));

				engineOilInfo.setNAME(jsonOBJDetail.getString("NAME"));
				engineOilInfo.setG_NAME(jsonOBJDetail.getString("G_NAME"));
				engineOilInfo.setREBATE_MONEY(jsonOBJDetail
						.getString("REBATE_MONEY"));
				engineOilInfo.setGOODS_ID(jsonOBJDetail.getString("GOODS_ID"));
				engineOilInfo.setG_TEST(jsonOBJDetail.getString("G_TEST"));
				engineOil.add(engineOilInfo);
			}
			engineOilOrder.setEngineOil(engineOil);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return engineOilOrder;
	}

	/**
	 * Same pattern for a phone-fee order: null if body or list is missing, or a partly filled
	 * object if a later key is missing.
	 */
	final PhoneFeeOrderInfo parsePhoneFeeOrder(JSONObject jsonObj) {
		PhoneFeeOrderInfo phoneFeeInfo = null;
		try {
			JSONObject json = jsonObj.getJSONObject("body").getJSONObject(
					"list");
			phoneFeeInfo = new PhoneFeeOrderInfo();

			phoneFeeInfo.setID(json.getString("ID"));
			phoneFeeInfo.setC_PRICE(json.getString("C_PRICE"));
			phoneFeeInfo.setORDER_MONRY(json.getString("ORDER_MONRY"));
			phoneFeeInfo.setORDER_SN(json.getString("ORDER_SN"));
			phoneFeeInfo.setPAY_STATUS(json.getString("PAY_STATUS"));
			phoneFeeInfo.setPAY_TIME(json.getString("PAY_TIME"));
			phoneFeeInfo.setPRICE(json.getString("PRICE"));
			phoneFeeInfo.setSERVERSTIME(json.getString("SERVERSTIME"));
			phoneFeeInfo.setFLOW(json.getString("FLOW"));
			phoneFeeInfo.setPHONE(json.getString("PHONE"));
			phoneFeeInfo.setPAY_TYPE(json.getString("PAY_TYPE"));

			phoneFeeInfo.setFLOWID(json.getString("FLOWID"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return phoneFeeInfo;
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View view = View.inflate(getActivity(), R.layout.fragment_phone_fee,
				null);

		orderListView = (ListView) view.findViewById(R.id.phone_fee_list);
		requestInfoLayout = (LinearLayout) view
				.findViewById(R.id.request_info);
		noRecordLayout = (LinearLayout) view.findViewById(R.id.no_record);
		retryButton = (ImageButton) view.findViewById(R.id.retry);

		// orderRecords must exist before any page arrives, since OrderEventHandler clears it on a
		// reload.
		orderRecords = new ArrayList<orderRecordInfo>();
		orderAdapter = new OrderRecordAdapter(this);

		setupListView(view);

		return view;
	}

	/**
	 * Besides building the model, this sets the totalPages field. If total_page is missing or not
	 * an integer, totalPages keeps its previous value and setOrders is skipped. Any JSONException
	 * later also skips setOrders, so none of the rows parsed so far are delivered.
	 */
	protected MyOrderFinishedInfoModel parseOrderList(JSONObject resource) {
		MyOrderFinishedInfoModel orderList = new MyOrderFinishedInfoModel();

		try {
			totalPages = Integer.parseInt(resource.getJSONObject("body")
					.getString("total_page"));
			orderList.setTotal_page(totalPages);

			JSONObject jsonObj;
			JSONArray jsonArrays = resource.getJSONObject("body").getJSONArray(
					"list");
			// A local list, separate from the fragment's orderRecords field.
			List<orderRecordInfo> orderRecords = new ArrayList<orderRecordInfo>();

			for (int i = 0; i < jsonArrays.length(); i++) {
				jsonObj = jsonArrays.getJSONObject(i);
				orderRecordInfo orderRecord = new orderRecordInfo();
				orderRecord.setCOST_TYPE(jsonObj.getString("COST_TYPE"));
				orderRecord.setID(jsonObj.getString("ID"));
				orderRecord.setMONTHLY(jsonObj.getString("MONTHLY"));
				orderRecord.setORDER_MONRY(jsonObj.getString("ORDER_MONRY"));
				orderRecord.setORDER_SN(jsonObj.getString("ORDER_SN"));
				orderRecord.setPAY_TIME(jsonObj.getString("PAY_TIME"));
				orderRecord.setPRICE(jsonObj.getString("PRICE"));
				orderRecord.setR_MONTH(jsonObj.getString("R_MONTH"));
				orderRecord.setFLOW(jsonObj.getString("FLOW"));

				// Only rows with COST_TYPE "2" carry a nested list of goods lines, which become
				// oilRecordInfo entries; other rows get no oil orders set.
				if (jsonObj.getString("COST_TYPE").equals("2")) {

					List<oilRecordInfo> list = new ArrayList<oilRecordInfo>();

					JSONArray jsonArrayList = jsonArrays.getJSONObject(i)
							.getJSONArray("list");
					for (int j = 0; j < jsonArrayList.length(); j++) {
						JSONObject jsonObjList = jsonArrayList.getJSONObject(j);
						oilRecordInfo oilRecord = new oilRecordInfo();
						oilRecord.setB_NAME(jsonObjList.getString("B_NAME"));
						oilRecord.setGOODS_NUMBER(jsonObjList
								.getString("GOODS_NUMBER"));
						oilRecord.setG_NAME(jsonObjList.getString("G_NAME"));
						oilRecord.setG_SPEC(jsonObjList.getString("G_SPEC"));
						oilRecord.setD_ICON(jsonObjList.getString("D_ICON"));
						oilRecord.setNAME(jsonObjList.getString("NAME"));
						list.add(oilRecord);
					}
					orderRecord.setOilOrders(list);
				}

				orderRecords.add(orderRecord);
			}
			orderList.setOrders(orderRecords);

		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return orderList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityCallback = (OrderCountsCallback) getActivity();
	}
}
