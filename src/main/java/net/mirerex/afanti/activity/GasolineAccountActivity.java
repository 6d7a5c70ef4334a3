/*
 * Shows a paged list of fuel account records and, for a tapped record, a dialog with its
 * installment schedule and early repayment state. Refresh and load-more handlers, created in
 * initRefreshView, lead to requestOilRecords, and its response handler gets access to
 * parseOilRecords. A tap stores orderId and costType and calls requestAccountInfo. The
 * package-private and static call methods give the separate callback classes access to the parsing
 * and dialog steps. The parse methods store summary and refund values in fields that the dialog,
 * the confirm dialog and requestRefund read later, so a record's details must be parsed before its
 * dialog is filled or a refund is sent.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.GasolineAccountAdapter;
import net.mirerex.afanti.adapter.OilAccountRecordAdapter;
import net.mirerex.afanti.domain.InstallmentAccountInfo;
import net.mirerex.afanti.domain.OilAccountInfo;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.view.ThemedDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GasolineAccountActivity extends GestureLockBaseActivity implements
		OnItemClickListener {

	/**
	 * Read again from preferences before each request, with an empty string when none is stored,
	 * so a token changed elsewhere is used on the next call.
	 */
	private String token;
	ListView oilRecordList;

	// 油券消费记录
	List<OilAccountInfo> oilRecords;

	// android-ptr刷新控件
	PtrClassicFrameLayout ptrFrame;
	// 上拉加载更多容器
	LoadMoreListViewContainer loadMoreContainer;
	// 当前页
	int pageIndex = 1;
	// 每页数量
	int pageLimit;
	// 总页数
	int totalPage;

	/**
	 * Summary strings copied from the last parsed page response; each page overwrites them rather
	 * than adding to them.
	 */
	String totalSave;
	String yuMoney;
	String ljMoney;
	/**
	 * Installment details of the record last opened, set by parseInstallmentRecords and read by
	 * updateRefundState; they keep the previous record's values until the next response is parsed.
	 */
	private String accountDay;
	private String surplusCount;
	private String useNum;
	private String oilOrderNumber;
	private String oilType;

	/**
	 * Refund values from the last parsed detail response; refundMoney and counterfee also fill the
	 * confirm dialog, and refundMoney is sent by requestRefund.
	 */
	String refundMoney;
	private String refundStatusCode;
	private String applyTime;
	private String refundTime;
	private String counterfee;

	// 加油列表适配器
	OilAccountRecordAdapter oilAdapter;
	// 分期详情列表适配器
	GasolineAccountAdapter installmentAdapter;
	// 无记录
	LinearLayout noRecordView;

	// 加油账单列表里的分期详情对话框
	Dialog accountDialog;
	private TextView titleText;
	TextView savedMoney;
	TextView surplusMoney;
	TextView totalMoney;
	private TextView confirmButton;

	// 分期详情列表
	ListView accountList;
	// 分期详情
	List<InstallmentAccountInfo> installmentRecords;
	/**
	 * Views inside the installment dialog, looked up again each time showAccountDialog creates a
	 * new dialog; they are null until the first dialog is shown.
	 */
	private TextView accountDate;
	private TextView hadToAccountText;
	private TextView unArrivedCount;
	private TextView companyName;
	private TextView oilCarNumber;
	private TextView refundButton;
	private TextView refundStatusText;
	private TextView refundFee;
	private TextView refundProcedureFee;
	private TextView applyDate;
	private TextView refundSubmitDate;
	private TextView refundRealDate;
	private ImageView titleLeftButton;
	private RelativeLayout accountInfoLayout;
	private LinearLayout refundDetailLayout;
	private LinearLayout refundProgressLayout;
	private RelativeLayout companyInfoLayout;
	private ImageView cardIcon;
	private ImageView progressPoint;
	private ImageView refundStatusImage;
	/**
	 * Set only from the tapped record in onItemClick and sent by both requestAccountInfo and
	 * requestRefund, so a refund targets the last record opened.
	 */
	private String orderId;
	String costType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gasoline_account);
		initViews();
		// Creates the list, its adapter and the refresh containers; the first load is posted from
		// there, so it runs after onCreate returns.
		initRecordList();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(AppContextUtils
				.getString(R.string.title_gasoline_account));
		titleText.setTextColor(Color.BLACK);
		titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
		noRecordView = (LinearLayout) findViewById(R.id.no_record);
		savedMoney = (TextView) findViewById(R.id.saved_money);
		surplusMoney = (TextView) findViewById(R.id.surplus_money);
		totalMoney = (TextView) findViewById(R.id.total_money);
		titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);
		titleLeftButton.setOnClickListener(new GasolineAccountBackListener(
				GasolineAccountActivity.this));
	}

	/**
	 * 加载加油限额记录
	 */
	final void requestOilRecords(int pageIndex, final int loadType) {
		token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(),
				"token", "");
		// Asks for one page of ten records; the pageIndex argument, not the field, picks the page,
		// and loadType is handed unchanged to both the success and the failure handler.
		ApiClient
				.sendRequest(
						"petrolInfo",
						JsonHelper.buildRequest("token", token, "page_num",
								pageIndex + "", "page_size", "10"),
						new GasolineAccountResponseHandler(
								GasolineAccountActivity.this, loadType),
						new GasolineAccountFailureHandler(
								GasolineAccountActivity.this, loadType));
	}

	/**
	 * 解析加油记录
	 * 
	 * @param content
	 * @return
	 */
	private List<OilAccountInfo> parseOilRecords(String content) {
		// Decrypts the response, stores total_page and the three summary amounts in fields, then
		// maps each list item to an OilAccountInfo. A missing key or wrong type ends parsing with
		// a JSONException, which is only logged; the records built up to that point are returned,
		// and summary fields set before the failure keep their new values.
		List<OilAccountInfo> records = new ArrayList<OilAccountInfo>();
		JSONObject body = JsonHelper.decryptData(content);
		try {
			JSONArray records_json = body.getJSONObject("body")
					.getJSONArray("list");
			totalPage = Integer.parseInt(body.getJSONObject("body").getString(
					"total_page"));
			totalSave = body.getJSONObject("body").getString("total_save");
			yuMoney = body.getJSONObject("body").getString("yu_money");
			ljMoney = body.getJSONObject("body").getString("lj_money");
			for (int i = 0; i < records_json.length(); ++i) {
				JSONObject record_json = records_json.getJSONObject(i);
				OilAccountInfo oilAccountInfo = new OilAccountInfo();
				oilAccountInfo.setORDER_SN(record_json.getString("ORDER_SN")); // 订单号
				oilAccountInfo.setPRICE(record_json.getString("PRICE")); // 总金额（包括手续费）
				oilAccountInfo.setR_MONTH(record_json.getString("R_MONTH")); // 分了几期
				oilAccountInfo.setUSENUM(record_json.getString("USENUM")); // 本息核算期的数量
				oilAccountInfo.setMONTHLY(record_json.getString("MONTHLY")); // 单月分摊金额
				oilAccountInfo.setPAY_TIME(record_json.getString("PAY_TIME")); // 支付时间
				oilAccountInfo.setID(record_json.getString("ID")); // 卡券编号
				oilAccountInfo.setCOST_TYPE(record_json.getString("COST_TYPE")); // 卡券类型
				oilAccountInfo.setName(record_json.getString("name")); // 油卡券名称
				oilAccountInfo.setCard(record_json.getString("card")); // 油卡券卡号
				records.add(oilAccountInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return records;
	}

	// 供外部回调解析加油记录
	static List callParseOilRecords(GasolineAccountActivity activity,
			String content) {
		return activity.parseOilRecords(content);
	}

	private void initRecordList() {
		oilRecordList = (ListView) findViewById(R.id.oil_record_list);

		oilRecords = new ArrayList<OilAccountInfo>();
		oilRecordList.setOnItemClickListener(this);
		oilAdapter = new OilAccountRecordAdapter(GasolineAccountActivity.this,
				oilRecords);
		// initRefreshView sets oilAdapter on the list, so the adapter must exist before this call.
		initRefreshView();
	}

	final List<InstallmentAccountInfo> parseInstallmentRecords(
			String responseInfo) {
		// Decrypts the detail response, copies its summary and refund fields into the activity,
		// then builds one InstallmentAccountInfo per month from list. On a JSONException the
		// fields read before the failure are updated, the rest keep the previous record's values,
		// and the rows built so far are returned.
		List<InstallmentAccountInfo> records = new ArrayList<InstallmentAccountInfo>();
		JSONObject body = JsonHelper.decryptData(responseInfo);
		try {
			surplusCount = body.getJSONObject("body").getString("SURPLUS"); // 未处理期数
			useNum = body.getJSONObject("body").getString("USENUM"); // 到账期数
			accountDay = body.getJSONObject("body").getString("DAY"); // 到账日,每月X到账
			oilOrderNumber = body.getJSONObject("body").getString("O_NUM"); // 油券单号
			oilType = body.getJSONObject("body").getString("OIL_TYPE"); // 油券类型

			refundMoney = body.getJSONObject("body").getString("money"); // 发起提前还款时的可提前还款的钱数
			refundStatusCode = body.getJSONObject("body").getString("status"); // 提前还款状态（0：不能提前还款，1：已提交，2：还款成功，3：还款失败）
			applyTime = body.getJSONObject("body").getString("time"); // 提交时间
			refundTime = body.getJSONObject("body").getString("refundTime"); // 还款时间
			counterfee = body.getJSONObject("body").getString("counterfee"); // 手续费
			JSONArray records_json = body.getJSONObject("body").getJSONArray(
					"list");
			for (int i = 0; i < records_json.length(); ++i) {
				JSONObject record_json = records_json.getJSONObject(i);
				InstallmentAccountInfo info = new InstallmentAccountInfo();
				info.setDate(record_json.getString("MONTH")); // 月份
				info.setMoney(record_json.getString("MONTHLY")); // 月支付
				records.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return records;
	}

	/**
	 * 显示分期详情对话框
	 * 
	 * @param type
	 */
	final void showAccountDialog(String type) {
		// Builds a fresh dialog on each call and rebinds every dialog view field to it, so
		// updateRefundState and showRefundApplied work on the dialog shown most recently.
		accountDialog = new ThemedDialog(GasolineAccountActivity.this, R.style.dialog);
		accountDialog.getWindow().setContentView(R.layout.installment_count_dailog);
		accountDialog.show();
		accountList = (ListView) accountDialog .findViewById(R.id.account_list);
		accountDate = (TextView) accountDialog.findViewById(R.id.account_date);
		hadToAccountText = (TextView) accountDialog .findViewById(R.id.had_to_account);
		unArrivedCount = (TextView) accountDialog.findViewById(R.id.unArrived_count);
		companyName = (TextView) accountDialog.findViewById(R.id.company_name);
		oilCarNumber = (TextView) accountDialog.findViewById(R.id.oil_car_number);
		accountInfoLayout = (RelativeLayout) accountDialog .findViewById(R.id.account_info);
		refundDetailLayout = (LinearLayout) accountDialog .findViewById(R.id.refund_detail);
		refundFee = (TextView) accountDialog.findViewById(R.id.refund_fee);
		refundProcedureFee = (TextView) accountDialog .findViewById(R.id.refund_procedure_fee);
		applyDate = (TextView) accountDialog.findViewById(R.id.apply_date);
		refundProgressLayout = (LinearLayout) accountDialog .findViewById(R.id.refund_progress);
		progressPoint = (ImageView) accountDialog .findViewById(R.id.progress_ponit);
		refundStatusImage = (ImageView) accountDialog .findViewById(R.id.image_refund_status);
		refundStatusText = (TextView) accountDialog .findViewById(R.id.tv_refund_status);
		refundSubmitDate = (TextView) accountDialog.findViewById(R.id.refund_submit_date);
		refundRealDate = (TextView) accountDialog.findViewById(R.id.refund_real_date);
		confirmButton = (TextView) accountDialog.findViewById(R.id.confirm_btn);
		refundButton = (TextView) accountDialog.findViewById(R.id.refund);
		companyInfoLayout = (RelativeLayout) accountDialog .findViewById(R.id.company_info);
		cardIcon = (ImageView) accountDialog.findViewById(R.id.card_icon);
		// type "1" and "4" each get their own colors with the chip icon; any other value, null
		// included, falls back to the default colors with the renminbi chip icon.
		if ("1".equals(type)) {
			companyInfoLayout.setBackgroundColor(AppContextUtils
					.getResources().getColor(R.color.oil_card_bg));
			accountList.setBackgroundColor(AppContextUtils.getResources()
					.getColor(R.color.oil_card_children_bg));
			cardIcon.setImageResource(R.drawable.icon_chip);
		} else if ("4".equals(type)) {
			companyInfoLayout.setBackgroundColor(AppContextUtils
					.getResources().getColor(R.color.bank_card_bg));
			accountList.setBackgroundColor(AppContextUtils.getResources()
					.getColor(R.color.bank_card_children_bg));
			cardIcon.setImageResource(R.drawable.icon_chip);
		} else {
			companyInfoLayout.setBackgroundColor(AppContextUtils
					.getResources().getColor(R.color.gasoline_account_bg));
			accountList.setBackgroundColor(AppContextUtils.getResources()
					.getColor(R.color.gasoline_account_children_bg));
			cardIcon.setImageResource(R.drawable.icon_chip_renminbi);
		}
		// updateRefundState and showRefundApplied remove this listener again once a refund has
		// been applied for or completed.
		refundButton.setOnClickListener(new GasolineAccountQueryClickListener(GasolineAccountActivity.this));
		confirmButton.setOnClickListener(new GasolineAccountDismissClickListener(GasolineAccountActivity.this));
	}

	/**
	 * 初始化刷新控件
	 */
	private void initRefreshView() {
		ptrFrame = (PtrClassicFrameLayout) this
				.findViewById(R.id.load_more_list_view_ptr_frame);
		loadMoreContainer = (LoadMoreListViewContainer) this
				.findViewById(R.id.load_more_list_view_container);
		// Pull resistance 2.0 and a refresh threshold of 1.2 times the header height; the header
		// closes in 200 ms after a release and in 1000 ms after a refresh. With pull-to-refresh
		// off, the refresh starts on release rather than as soon as the threshold is passed, and
		// the header stays visible while it runs.
		ptrFrame.setResistance(2.0f);
		ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		ptrFrame.setDurationToClose(200);
		ptrFrame.setDurationToCloseHeader(1000);
		ptrFrame.setPullToRefresh(false);
		ptrFrame.setKeepHeaderWhenRefresh(true);
		ptrFrame.setLastUpdateTimeRelateObject(this);
		ptrFrame.setPtrHandler(new GasolineAccountRefreshHandler(
				GasolineAccountActivity.this));

		// A 20 dp spacer header sits above the records; it shifts list positions by one, and
		// tapping it yields no record in onItemClick.
		View view = new View(this);
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				LocalDisplay.dp2px(20)));
		// Added before setAdapter, since older Android versions reject header views added after an
		// adapter is set.
		oilRecordList.addHeaderView(view);
		oilRecordList.setAdapter(oilAdapter);

		// Looks up the same container as loadMoreContainer; this local reference is the one handed
		// to the load-more and event handlers.
		final LoadMoreListViewContainer loadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);

		// 使用默认的加载更多视图
		loadMoreListViewContainer.useDefaultFooter();
		loadMoreListViewContainer
				.setLoadMoreHandler(new GasolineAccountLoadMoreHandler(
						GasolineAccountActivity.this));

		// PtrFrame使用不同的handler
		EventCenter.bindContainerAndHandler(this,
				new GasolineAccountEventHandler(GasolineAccountActivity.this,
						loadMoreListViewContainer)).tryToRegisterIfNot();

		// Posting with a zero delay runs the first automatic refresh on a later pass of the
		// message queue, after the view setup in onCreate has finished.
		ptrFrame.postDelayed(new GasolineAccountAutoRefreshTask(
				GasolineAccountActivity.this), 0L);
	}

	/**
	 * 申请成功并更新 列表
	 * 
	 * @param encryptInfo
	 */
	final void showRefundApplied(String encryptInfo) {
		// Reads MONEY, COUNTERFEE and TIME from the submit response before touching any view, so a
		// JSONException leaves the dialog unchanged. On success it shows the same submitted state
		// that updateRefundState shows for status "1".
		JSONObject body = JsonHelper.decryptData(encryptInfo);
		try {
			JSONObject refundInfo = body.getJSONObject("body").getJSONObject(
					"list");
			String refundFeeText = refundInfo.getString("MONEY"); // 退款金额
			String procedureFeeText = refundInfo.getString("COUNTERFEE"); // 退款手续费
			String applyDateText = refundInfo.getString("TIME"); // 申请时间

			// 显示提前还款进度
			refundDetailLayout.setVisibility(View.VISIBLE);
			refundFee.setText("¥" + refundFeeText);
			refundProcedureFee.setText("¥" + procedureFeeText);
			applyDate.setText(applyDateText);

			// 更新进度条
			refundProgressLayout.setVisibility(View.VISIBLE);
			refundSubmitDate.setText(applyDateText);
			refundRealDate.setVisibility(View.INVISIBLE);
			progressPoint
					.setImageResource(R.drawable.progress_point_default);
			refundStatusImage
					.setImageResource(R.drawable.progress_refund_default);

			refundButton.setText("已申请退款");
			refundButton
					.setBackgroundResource(R.drawable.already_refund_button);
			refundButton
					.setTextColor(AppContextUtils
							.getResources()
							.getColor(R.color.purchase_reocrd_divider));
			// With the listener removed, this dialog's button can no longer start a second refund
			// request.
			refundButton.setOnClickListener(null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示确认提前还款对话框
	 */
	final void showRefundConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View refundConfirmView = View.inflate(this, R.layout.dialog_refund,
				null);

		TextView refundProcedureFeeText = (TextView) refundConfirmView
				.findViewById(R.id.refund_procedure_fee);
		TextView refundFeeText = (TextView) refundConfirmView
				.findViewById(R.id.refund_fee);
		Button noRefund = (Button) refundConfirmView
				.findViewById(R.id.no_refund);
		Button refund = (Button) refundConfirmView.findViewById(R.id.refund);
		builder.setView(refundConfirmView);
		// Both amounts come from the last parsed detail response, so that record's details must
		// have been loaded before this dialog opens.
		refundProcedureFeeText.setText(counterfee + "元");
		refundFeeText.setText(refundMoney + "元");
		final AlertDialog dialog = builder.create();
		dialog.show();
		// 暂不提前还款
		noRefund.setOnClickListener(new GasolineAccountDismissListener(
				GasolineAccountActivity.this, dialog));
		// 确定提前还款
		refund.setOnClickListener(new GasolineAccountRefundListener(
				GasolineAccountActivity.this, dialog));
	}

	/**
	 * 提交提前还款
	 */
	final void requestRefund() {
		token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(),
				"token", "");
		// Sends the last opened orderId with the refundable amount from its parsed details; both
		// come from fields, not from the views of either dialog.
		ApiClient.sendRequest(
				"qyRefund",
				JsonHelper.buildRequest("token", token, "orderId", orderId,
						"money", refundMoney),
				new GasolineAccountSubmitResponseCallback(
						GasolineAccountActivity.this),
				new GasolineAccountErrorCallback(GasolineAccountActivity.this));
	}

	/**
	 * 更新加油账单到账信息
	 */
	private void updateRefundState(int installmentCount) {

		// Fills the dialog from fields set by parseInstallmentRecords, so both that parse and
		// showAccountDialog must run first or the values and views are null. Each status code from
		// "0" to "3" picks which refund rows show and how the button looks; any other code leaves
		// those views as the layout set them.
		accountDate.setText("到账日为每月" + accountDay + "日");
		hadToAccountText.setText(useNum);
		unArrivedCount.setText(surplusCount);
		companyName.setText(oilType);
		// An empty or null number hides the card number line; otherwise the number is shown behind
		// four asterisks.
		if (TextUtils.isEmpty(oilOrderNumber)) {
			oilCarNumber.setVisibility(View.GONE);
		} else {
			oilCarNumber.setText("****" + oilOrderNumber);
		}

		if ("0".equals(refundStatusCode)) {
			// 不可以提前还款
			refundDetailLayout.setVisibility(View.GONE);
			refundProgressLayout.setVisibility(View.GONE);
			// With status "0" and a surplus of exactly "0", the refund button is hidden too.
			if ("0".equals(surplusCount)) {
				refundButton.setVisibility(View.GONE);
			}
		} else if ("1".equals(refundStatusCode)) {
			// 可签约提前还款，且已申请
			refundFee.setText("¥" + refundMoney);
			refundProcedureFee.setText("¥" + counterfee);
			applyDate.setText(applyTime);

			// 更新进度条
			refundSubmitDate.setText(applyTime);
			// INVISIBLE hides the real refund date but keeps its space, so the progress row does
			// not shift.
			refundRealDate.setVisibility(View.INVISIBLE);
			progressPoint.setImageResource(R.drawable.progress_point_default);
			refundStatusImage
					.setImageResource(R.drawable.progress_refund_default);

			refundButton.setText("已申请退款");
			refundButton.setBackgroundResource(R.drawable.already_refund_button);
			refundButton.setTextColor(AppContextUtils.getResources().getColor(
					R.color.purchase_reocrd_divider));
			refundButton.setOnClickListener(null);
		} else if ("2".equals(refundStatusCode)) {
			// 可签约提前还款，且还款成功
			refundFee.setText("¥" + refundMoney);
			refundProcedureFee.setText("¥" + counterfee);
			applyDate.setText(applyTime);

			// 更新进度条
			refundSubmitDate.setText(applyTime);
			refundRealDate.setText(refundTime);

			refundStatusText.setText("退款成功");

			refundButton.setText("已退款");
			refundButton.setBackgroundResource(R.drawable.already_refund_button);
			refundButton.setTextColor(AppContextUtils.getResources().getColor(
					R.color.purchase_reocrd_divider));
			refundButton.setOnClickListener(null);
		} else if ("3".equals(refundStatusCode)) {
			// 可签约提前还款，且还款失败
			refundFee.setText("¥" + refundMoney);
			refundProcedureFee.setText("¥" + counterfee);
			applyDate.setText(applyTime);

			// 更新进度条
			refundSubmitDate.setText(applyTime);
			refundRealDate.setText(refundTime);
			refundStatusImage
					.setImageResource(R.drawable.progress_refund_failure);

			refundStatusText.setText("退款失败");

			refundButton.setText("已申请退款");
			refundButton.setBackgroundResource(R.drawable.already_refund_button);
			refundButton.setTextColor(AppContextUtils.getResources().getColor(
					R.color.purchase_reocrd_divider));
			refundButton.setOnClickListener(null);
		}

		// When remaining and arrived installments add up to one, e.g. surplus "1" and useNum "0",
		// the button is hidden whatever the status; this check runs after the status branches, so
		// it overrides them.
		if ((Integer.parseInt(surplusCount) + Integer.parseInt(useNum)) == 1) {
			refundButton.setVisibility(View.GONE);
		}

		// More than five rows fix the list height at 498 pixels, since layout params take raw
		// pixels; five or fewer keep the layout's own height.
		if (installmentCount > 5) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) accountList
					.getLayoutParams();
			params.height = 498;
			accountList.setLayoutParams(params);
		}
	}

	// 供外部回调更新到账信息
	static void callUpdateRefundState(GasolineAccountActivity activity,
			int installmentCount) {
		activity.updateRefundState(installmentCount);
	}

	/**
	 * 获取详情
	 */
	private void requestAccountInfo() {
		token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(),
				"token", "");
		// Uses the orderId and costType that onItemClick stores just before calling this.
		ApiClient
				.sendRequest(
						"accountInfo",
						JsonHelper.buildRequest("token", token, "orderId",
								orderId, "costType", costType),
						new GasolineAccountListResponseCallback(
								GasolineAccountActivity.this),
						new GasolineAccountListErrorCallback(
								GasolineAccountActivity.this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 如果分期账单已显示则不重新请求数据
		if (accountDialog == null || !accountDialog.isShowing()) {
			OilAccountInfo accountInfo = (OilAccountInfo) oilRecordList
					.getItemAtPosition(position);
			// 点击列表头部间隔视图时没有对应记录
			if (accountInfo == null) {
				return;
			}
			// These fields decide which order requestAccountInfo and any later requestRefund act
			// on.
			orderId = accountInfo.getID();
			costType = accountInfo.getCOST_TYPE();
			DialogUtils.showLoadingDialog(GasolineAccountActivity.this,
					"加载中……");
			requestAccountInfo();
		}
	}
}
