/*
 * Runs the screen for buying fuel in steps of 100. The user sets an amount, picks a discount entry
 * in a pager, can pick a coupon and a return way (a card or the account), and then submits an
 * order. initViews fills the views from stored preferences and requests the rule list, which
 * parseDiscounts turns into entries; the coupon dialog loads and parses coupons the same way
 * through parseCoupons. Prices are not stored: each call recomputes them from the amount text, the
 * current pager page and discountRate. submitOrder sends one of two request shapes, chosen by
 * whether onActivityResult recorded a card id, and gotoOrderDetails passes the computed figures
 * on.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.CouponsAdapter;
import net.mirerex.afanti.config.ApiUrls;
import net.mirerex.afanti.domain.CouponsBean;
import net.mirerex.afanti.domain.DiscountInfo;
import net.mirerex.afanti.domain.GasolionAndAccountOrderInfo;
import net.mirerex.afanti.domain.orders.GasoilOrderInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;
import net.mirerex.afanti.view.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyGasolineActivity extends GestureLockBaseActivity implements View.OnClickListener {

	/**
	 * Amount read from the charge text when the views are built; chargeUnits is that amount
	 * divided by 100.
	 */
	private int chargeAmount;
	/**
	 * Number of 100-unit steps that increaseCharge and decreaseCharge move; for example 300 gives
	 * 3.
	 */
	private int chargeUnits;

	private Thread plusThread, minusThread;
	private Integer chargeBase = 0;
	Integer chargeUnit = 100;

	/**
	 * One flag shared by both step threads, so pressing either button sets the same value.
	 */
	boolean repeating;

	// 充油页面所需的各种View对象
	private TextView unitText;
	private TextView userProtocolText, hintText;
	private Button knowButton;
	private TextView chargeText;
	private TextView titleText, rightTitleText;
	TextView totalPriceText, descText;
	private TextView submitButton;
	private TextView cancelButton, confirmButton;
	private TextView oilCompanyName, oilNumberText;
	private TextView returnWayText;
	TextView chargeNumberText, saveNumberText;
	private ImageView titleLeftButton;
	private ImageView minusButton;
	private ImageView addButton;
	private ImageView oilCompanyLogo;
	private QuantityTouchListener stepTouchListener;
	List<DiscountInfo> discountList;
	List<CouponsBean> couponList;
	LinearLayout couponDeductionLayout;
	TextView couponDeductionText;
	private RelativeLayout returnWayLayout, ucoinLayout;
	private RelativeLayout returnWayContainer;
	RelativeLayout buyOilMaskLayout;
	TextView originalPriceText;
	RelativeLayout topLayout,relativeLayout;
	TextView couponHintText;
	boolean minusEnabled;
	/**
	 * Rate on a 10-point scale, where 10.0 leaves the price unchanged in getDiscountAmount and 9.5
	 * takes off 5 percent.
	 */
	Double discountRate = 10.0;
	ViewPager discountPager;
	CouponsAdapter couponAdapter;
	CouponsBean selectedCoupon;
	ListView couponsList;
	ProgressBar progressBar,couponProgressBar;
	LinearLayout requestInfoLayout;
	ImageButton retryButton;
	LoadingDialog couponDialog;
	private CheckBox protocolCheckBox;

	/**
	 * Refreshed from the stored "uub" preference in onResume and after each coupon response.
	 */
	private Double uubBalance;
	/**
	 * Empty or null means no card was chosen, and submitOrder then sends the no-card request
	 * shape.
	 */
	private String carId;
	private boolean firstLoad = true;

	/**
	 * Request type values that submitOrder sends for the card and no-card cases.
	 */
	private final String typeCard = "1";
	private final String typeNoCard = "2";
	
	/**
	 * Passed to setOffscreenPageLimit, so the pager keeps up to this many pages on each side of
	 * the current one.
	 */
	private int preloadPages = 6;
	
	private final String apiUrl = ApiUrls.appCode;
	

	public BuyGasolineActivity() {
		super();
	}

	/**
	 * 初始化
	 */
	final void initViews() {
		// Must come first, because every findViewById below looks up views in this layout.
		setContentView(R.layout.activity_buy_gasoline);
		topLayout = (RelativeLayout) findViewById(R.id.layout);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(AppContextUtils.getString(R.string.title_buy_gasoline));
		titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
		titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);
		rightTitleText = (TextView) findViewById(R.id.title_right_text);
		rightTitleText.setText(AppContextUtils.getString(R.string.title_gasoline_account));

		buyOilMaskLayout = (RelativeLayout) findViewById(R.id.buy_oil_mask);
		knowButton = (Button) findViewById(R.id.know);
		descText = (TextView) findViewById(R.id.des);
		chargeText = (TextView) findViewById(R.id.charge);

		hintText = (TextView) findViewById(R.id.hint);
		ucoinLayout = (RelativeLayout) findViewById(R.id.rl_ucoin_number);
		// The amount row gets the submit listener object rather than this activity's onClick.
		ucoinLayout.setOnClickListener(new BuyGasolineSubmitListener(this));

		userProtocolText = (TextView) findViewById(R.id.user_protocol);
		userProtocolText.setText(Html
				.fromHtml("<font color = '#a4a4a4'>我已阅读并同意</font><font color = '#0078ff'>《服务协议》</font>"));
		userProtocolText.setOnClickListener(new UserProtocolClickListener(this));

		rightTitleText.setOnClickListener(new GasolineAccountClickListener(this));

		discountPager = (ViewPager) findViewById(R.id.discount);
		minusButton = (ImageView) findViewById(R.id.minus);
		addButton = (ImageView) findViewById(R.id.add);
		//设置加减的触屏监听
		stepTouchListener = new QuantityTouchListener(this);
		addButton.setOnTouchListener(stepTouchListener);
		minusButton.setOnTouchListener(stepTouchListener);
		
		chargeNumberText = (TextView) findViewById(R.id.charge_number);
		couponDeductionLayout = (LinearLayout) findViewById(R.id.ll_coupon_deduction);
		couponDeductionText = (TextView) findViewById(R.id.coupon_deduction_value);
		unitText = (TextView) findViewById(R.id.unit2);
		returnWayLayout = (RelativeLayout) findViewById(R.id.rl_return_way);
		returnWayText = (TextView) findViewById(R.id.tv_return_way);
		returnWayContainer = (RelativeLayout) findViewById(R.id.return_way);
		oilCompanyLogo = (ImageView) findViewById(R.id.oil_company_logo);
		oilCompanyName = (TextView) findViewById(R.id.oil_company_name);
		oilNumberText = (TextView) findViewById(R.id.oil_number);

		returnWayLayout.setOnClickListener(new ReturnWayClickListener(this));

		// Set before the watcher is attached, so this starting "0" does not fire it;
		// getCouponDeduction needs an integer string here.
		couponDeductionText.setText("0");
		couponDeductionText.addTextChangedListener(new PriceTextWatcher(this));

		totalPriceText = (TextView) findViewById(R.id.total_price);
		saveNumberText = (TextView) findViewById(R.id.save_number);
		submitButton = (TextView) findViewById(R.id.submit_order);

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
		requestInfoLayout = (LinearLayout) findViewById(R.id.request_info);
		originalPriceText = (TextView) findViewById(R.id.original_pay);
		originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		retryButton = (ImageButton) findViewById(R.id.retry);
		
		String charegTxt = (String) PreferenceHelper.get(AppContextUtils.getAppContext(),"index_wyjy_myjy","");
		// Splits the stored text in half across two lines; a 5-character value gives 2 characters,
		// then 3. An empty value gives only the newline.
		chargeText.setText(charegTxt.substring(0, charegTxt.length()/2) + "\n"+charegTxt.substring(charegTxt.length()/2, charegTxt.length()));
		
		hintText.setText((String) PreferenceHelper.get(AppContextUtils.getAppContext(),"index_wyjy_text",""));
		//卡面面值
		String czje = (String) PreferenceHelper.get(AppContextUtils.getAppContext(),"index_wyjy_czje","");
		// Keeps the layout's own default amount when no stored value exists.
		if(!TextUtils.isEmpty(czje)){
			chargeNumberText.setText(czje);
		}
		// The text must be an integer string at this point, or parseInt throws and view setup
		// stops.
		chargeAmount = Integer.parseInt(chargeNumberText.getText().toString());
		chargeUnits = chargeAmount / 100;
		
		discountPager.setOffscreenPageLimit(preloadPages);
		discountPager.setOnPageChangeListener(new PageScrollInvalidateListener(this));
		discountPager.setPageTransformer(true, new CoverflowPageTransformer(this));
		
		// With a single 100-unit step the minus icon starts in its disabled look.
		if (chargeUnits == 1) {
			minusButton.setImageResource(R.drawable.icon_minus_disable);
		} else {
			minusButton.setImageResource(R.drawable.icon_minus);
		}
		submitButton.setOnClickListener(this);
		discountPager.setOnPageChangeListener(new DiscountPageListener(this));
		chargeNumberText.addTextChangedListener(new QuantityTextWatcher(this));

		// Starts the rule request; the discount list is filled only when its callback runs, so
		// code that indexes discountList depends on that response.
		loadRules();
		
		topLayout.setOnTouchListener(new ScrollTouchListener(this));

		titleLeftButton.setOnClickListener(new FinishClickListener(this));
		protocolCheckBox = (CheckBox) findViewById(R.id.cb_user_protocol);

	}
	
	/**
	 * Action codes 0, 1 and 2 match MotionEvent's ACTION_DOWN, ACTION_UP and ACTION_MOVE. A down
	 * event starts a new tick thread, an up event clears the shared repeating flag, and a move
	 * sets the flag again, but only if that direction's thread was ever created.
	 */
	final void handleStepPress(String direction, int action) {
		// The direction string "mius" is matched as written; any other value besides "plus" does
		// nothing.
		if ("mius".equals(direction)) {
			if (action == 0) {
				minusThread = new RefreshTickThread(this);
				repeating = true;
				minusThread.start();
			} else if (action == 1) {
				if ((minusThread != null)) {
					repeating = false;
				}
			} else if (action == 2) {
				// 重复触发mius的逻辑
				if ((minusThread != null)) {
					repeating = true;
				}
			}
		} else if ("plus".equals(direction)) {
			if (action == 0) {
				plusThread = new ProgressTickThread(this);
				repeating = true;
				plusThread.start();
			} else if (action == 1) {
				if ((plusThread != null)) {
					repeating = false;
				}
			} else if (action == 2) {
				// 重复触发plus的逻辑
				if ((plusThread != null)) {
					repeating = true;
				}
			}
		}
	}
	
	final void initOrderState(GasolionAndAccountOrderInfo orderInfo){
		selectDiscountFromOrder(orderInfo);
	}
	
	/**
	 * Points the pager at the entry whose id matches the order's R_ID. The loop does not break, so
	 * if several match, the last one wins. It then copies the order's MONTHLY value into the
	 * amount text.
	 */
	private void selectDiscountFromOrder(GasolionAndAccountOrderInfo orderInfo){
		for(int i=0; i<discountList.size(); i++){
			if(discountList.get(i).getId().equals(orderInfo.getR_ID())){
				discountPager.setCurrentItem(i);
			}
		}
		chargeNumberText.setText(orderInfo.getMONTHLY());
	}
	
	/**
	 * Decrypts the response and saves body.uub to preferences, then reads it back into uubBalance.
	 * It keeps only coupons whose C_RID contains rechargeId, as a substring match, and marks the
	 * one whose ID equals selectedCouponId as checked. On a JSONException it returns whatever it
	 * has parsed so far, and uub may already be saved. It does not assign the couponList field.
	 */
	final List<CouponsBean> parseCoupons (String strResult){
		JSONObject jsonObj;
		List<CouponsBean> couponList = new ArrayList<CouponsBean>();
		try {
			jsonObj = JsonHelper.decryptData(strResult);
			JSONObject jsonObject2 = jsonObj.getJSONObject("body");
			String uub = jsonObject2.getString("uub");
			PreferenceHelper.put(AppContextUtils.getAppContext(), "uub", uub);
			uubBalance = Double.parseDouble((String) PreferenceHelper.get(this, "uub", "0"));
			JSONArray jsonArray = jsonObject2.getJSONArray("list");
			for(int i=0; i<jsonArray.length(); i++){
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				CouponsBean couponsBean = new CouponsBean();
				String rId = jsonObject.getString("C_RID");
				// rechargeId must not be null here, because String.contains throws on a null
				// argument; selectCurrentDiscount sets it.
				if(rId.contains(rechargeId)){
					couponsBean.setId(jsonObject.getString("ID"));
					couponsBean.setContent(jsonObject.getString("C_INTRO"));
					couponsBean.setFaceValue(jsonObject.getString("C_PRICE"));
					couponsBean.setAvaliableValue(jsonObject.getString("C_MONEY"));
					couponsBean.setTaoCan(jsonObject.getString("C_RID"));
					if(selectedCouponId.equals(couponsBean.getId())){
						couponsBean.setIsChecked(true);
					}
					couponList.add(couponsBean);
				}
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return couponList;
	}
	
	
	
	/**
	 * Clears the chosen coupon and its deduction. It also makes returnWayText visible again, so
	 * checkValidity requires a return way to be picked before the next submit.
	 */
	final void resetCoupon(){
		descText.setVisibility(View.VISIBLE);
		couponDeductionText.setText("0");
		couponDeductionLayout.setVisibility(View.GONE);
		selectedCouponId = "";
		returnWayText.setVisibility(View.VISIBLE);
		returnWayContainer.setVisibility(View.GONE);
	}

	
	/**
	 * Builds a new dialog each time. The list, progress and hint fields are assigned before
	 * loadCoupons, because showCouponList, showCouponError and the adapter helpers write to them.
	 */
	final void showCouponDialog() {
		View dialogView = View.inflate(this, R.layout.dialog_select_coupons, null);
		couponDialog = new LoadingDialog(this, LayoutParams.FILL_PARENT, dialogView);
		cancelButton = (TextView) dialogView.findViewById(R.id.btn_cancel);
		confirmButton = (TextView) dialogView.findViewById(R.id.btn_confirm);
		couponsList = (ListView) dialogView.findViewById(R.id.coupons_list);
		// Snapshots the current selection so the dialog can work on a copy while selectedCouponId
		// stays untouched.
		pendingCouponId = selectedCouponId;
		couponProgressBar = (ProgressBar)dialogView.findViewById(R.id.progress_bar);
		couponHintText = (TextView) dialogView.findViewById(R.id.hint_info);

		couponsList.setOnItemClickListener(new CouponItemClickListener(this));
		loadCoupons();
		cancelButton.setOnClickListener(new CouponDialogDismissListener(this));
		couponDialog.setCanceledOnTouchOutside(false);
		couponDialog.show();
	}
	
	/**
	 * With no stored token, no request is sent and the dialog stays in its loading state.
	 */
	final void loadCoupons(){
		String token = (String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "token", "");// 从sp里取出用户令牌
		if(!TextUtils.isEmpty(token)){
			JSONObject postData = JsonHelper.buildRequest("token",token,"type","2");
			ApiClient.sendRequest("buyCoupons", postData, new DiscountLoadCallback(this), new DiscountLoadErrorCallback(this));
		}
	}
	
	private void fillCouponAdapter(){
		// Rebuilds the adapter around the couponList field, then resolves selectedCoupon from it
		// by the stored id.
		couponsList.setAdapter(couponAdapter = new CouponsAdapter(couponList,selectedCouponId, null));
		selectedCoupon = couponAdapter.findById(selectedCouponId);
		couponProgressBar.setVisibility(View.GONE);
		couponHintText.setVisibility(View.GONE);
		couponsList.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * The couponList field must already hold the parsed coupons, and an empty list shows the
	 * no-coupon hint. The confirm listener is attached in both cases.
	 */
	final void showCouponList(){
		DiscountInfo discount = discountList.get(discountPager.getCurrentItem());
		if(couponList.size() == 0){
			showNoCoupons();
		}else{
			//有优惠券
			fillCouponAdapter();
		}
		confirmButton.setOnClickListener(new CouponConfirmListener(this));
	}
	
	final void showCouponError(){
		couponProgressBar.setVisibility(View.GONE);
		couponsList.setVisibility(View.GONE);
		couponHintText.setVisibility(View.VISIBLE);
		// The hint doubles as a retry button; the listener attached just below starts loading
		// again.
		couponHintText.setText("网络异常,点击重试");
		couponHintText.setClickable(true);
		//再次重试加载
		couponHintText.setOnClickListener(new CouponPanelShowListener(this));
	}
	
	private void showNoCoupons(){
		// An adapter is still set on the empty list, so couponAdapter never stays pointing at an
		// older list.
		couponsList.setAdapter(couponAdapter = new CouponsAdapter(couponList));
		couponProgressBar.setVisibility(View.GONE);
		couponsList.setVisibility(View.GONE);
		couponHintText.setVisibility(View.VISIBLE);
		couponHintText.setText("没有可用的优惠券");
		couponHintText.setClickable(false);
	}
	
	final void showOilMask() {
		// The preference defaults to true, so the mask shows until something stores false.
		if ((Boolean) PreferenceHelper.get(AppContextUtils.getAppContext() ,"buyOilMask", true)) {
			buyOilMaskLayout.setVisibility(View.VISIBLE);
		} else {
			buyOilMaskLayout.setVisibility(View.GONE);
		}
		knowButton.setOnClickListener(new BuyOilMaskCloseListener(this));
	}
	
	private void loadRules() {
		// Sends an empty request for the rule list; the callbacks handle the response and any
		// failure.
		JSONObject postData = JsonHelper.buildRequest("");
		ApiClient.sendRequest("rule", postData, new DiscountInfoLoadCallback(this), new DiscountInfoErrorCallback(this));
	}

	/**
	 * rechargeId takes the first entry's id, while the pager moves to the entry that
	 * findSelectedIndex picks. The list must not be empty, or get(0) throws.
	 */
	final void selectCurrentDiscount() {
		rechargeId = discountList.get(0).getId();
		discountPager.setCurrentItem(findSelectedIndex(), true);
	}

	/**
	 * Returns the first entry flagged through R_STICK, or 0 when none is flagged.
	 */
	private int findSelectedIndex() {
		for (int i = 0; i < discountList.size(); i++) {
			if (discountList.get(i).isSelectedCurrentItem()) {
				return i;
			}
		}
		return 0;
	}

	String orderId;
	String orderNum;
	String rechargeId;
	String selectedCouponId = "";
	String pendingCouponId = "";
	Handler handler = new BuyGasolineHandler(this);
	String payType;
	String pendingHint;

	/**
	 * Shows a loading dialog first; gotoOrderDetails dismisses it. Both request shapes send the
	 * total price text, the current entry id, the amount text and selectedCouponId, with uub fixed
	 * at "0". Only the card shape adds carId.
	 */
	private void submitOrder() {
		DialogUtils.showLoadingDialog(this, AppContextUtils.getString(R.string.submiting));
		String token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
		JSONObject object;
		if (!TextUtils.isEmpty(carId)) {// 有油卡
			object = JsonHelper.buildRequest("token", token, "type", typeCard, "carId", carId, "money",
					totalPriceText.getText().toString(), "rId", discountList.get(discountPager.getCurrentItem()).getId(), "uub", "0", "monthly", chargeNumberText.getText().toString(), "cid", selectedCouponId);
			ApiClient.sendRequest("createOrder", object, new OrderCreateCallback(this), new OrderCreateErrorCallback(this));
		} else {// 无油卡
			object = JsonHelper.buildRequest("token", token, "type", typeNoCard, "money",
					totalPriceText.getText().toString(), "rId", discountList.get(discountPager.getCurrentItem()).getId(), "uub", "0", "monthly", chargeNumberText.getText().toString(), "cid", selectedCouponId);
			ApiClient.sendRequest("createOrder", object, new OrderCreateCallback(this), new OrderCreateErrorCallback(this));
		}
	}

	/**
	 * Figures are recomputed from the current views, not from the server reply. For example, an
	 * original price of 600 with a rate of 9.5 gives a discount price of 600 × 95 / 100 = 570.0.
	 * The coupon state is reset after the next screen is started.
	 */
	final void gotoOrderDetails() {
		Intent intent = new Intent(this, GasolineOrderDetailsActivity.class);
		GasoilOrderInfo gasoilOrderInfo = new GasoilOrderInfo();
		gasoilOrderInfo.setOrderId(orderId);
		gasoilOrderInfo.setOrderNum(orderNum);
		gasoilOrderInfo.setOriginalprice(getOriginalPrice() + "");
		gasoilOrderInfo.setDiscountPrice((getOriginalPrice() * (discountRate * 10.0) / 100.0) + "");
		gasoilOrderInfo.setDiscount(discountRate + "");
		gasoilOrderInfo.setCouponDeduction(couponDeductionText.getText().toString());
		gasoilOrderInfo.setActualPayPrice(getActualPay() + "");
		gasoilOrderInfo.setMonth(discountList.get(discountPager.getCurrentItem()).getMonth());
		gasoilOrderInfo.setUnitPrice(getChargeAmount() + "");

		intent.putExtra("order_info", gasoilOrderInfo);
		startActivity(intent);
		resetCoupon();
		DialogUtils.dismissLoadingDialog();
	}

	/**
	 * Returns an empty string when both checks pass; otherwise it returns the message for the
	 * first check that fails, with the protocol checked before the return way.
	 */
	private String checkValidity() {
		if (!protocolCheckBox.isChecked()) {
			return AppContextUtils.getString(R.string.select_user_protocol);
		}
		// The return-way prompt text is visible only until a return way is chosen in
		// onActivityResult, or after resetCoupon shows it again.
		if (returnWayText.getVisibility() == View.VISIBLE) {
			return AppContextUtils.getString(R.string.select_return_way);
		}
		return "";
	}

	/**
	 * Changes the amount text in steps of 100, so 3 units become "400" after one press. The icon
	 * is switched back on once there is more than one unit.
	 */
	final void increaseCharge() {
		chargeUnits++;
		if (chargeUnits > 1) {
			minusButton.setImageResource(R.drawable.icon_minus);
		}
		chargeNumberText.setText(chargeUnits * 100 + "");
	}

	/**
	 * Dims the minus icon when the count reaches 1 or below; the text is still rewritten from the
	 * new count.
	 */
	final void decreaseCharge() {
		chargeUnits--;
		if (chargeUnits <= 1) {
			minusButton.setImageResource(R.drawable.icon_minus_disable);
		}
		chargeNumberText.setText(chargeUnits * 100 + "");
	}

	/**
	 * Multiplies the amount by the current entry's month count; for example, 200 over 3 months
	 * gives 600.
	 */
	final int getOriginalPrice() {
		int chargeAmount = getChargeAmount();
		return chargeAmount * Integer.parseInt(discountList.get(discountPager.getCurrentItem()).getMonth());
	}

	/**
	 * Falls back to 100 when the amount text is blank; non-numeric text makes parseInt throw.
	 */
	private int getChargeAmount() {
		String temp = chargeNumberText.getText().toString().trim();
		return !TextUtils.isEmpty(temp) ? Integer.parseInt(temp) : 100;
	}

	/**
	 * The amount left to pay after both the rate discount and the coupon deduction are taken off.
	 */
	final int getActualPay() {
		return getOriginalPrice() - getTotalDeduction();
	}

	private int getCouponDeduction() {
		return Integer.parseInt(couponDeductionText.getText().toString());
	}

	/**
	 * Uses integer math throughout, so remainders are truncated. For example, 600 at rate 9.5
	 * gives 600 × 95 / 10 / 10 = 570, a discount of 30. 333 at 9.5 gives 31635 / 10 = 3163, then /
	 * 10 = 316, a discount of 17. The default rate of 10.0 gives a discount of 0.
	 */
	private int getDiscountAmount() {
		int discountRate = (int) (this.discountRate * 10);
		int originalPrice = getOriginalPrice();
		int nonDiscountAmount = originalPrice * discountRate / 10 / 10;
		return originalPrice - nonDiscountAmount;
	}

	final int getTotalDeduction() {
		return getDiscountAmount() + getCouponDeduction();
	}

	// 更新减去按钮样式
	final void updateMinusButton() {
		// Goes by the amount text rather than chargeUnits, and records the result in minusEnabled
		// as well as in the icon.
		if (getChargeAmount() <= 100) {
			minusButton.setImageResource(R.drawable.icon_minus_disable);
			minusEnabled = false;
		} else {
			minusButton.setImageResource(R.drawable.icon_minus);
			minusEnabled = true;
		}
	}

	/**
	 * decryptData runs outside the try block, so only JSON lookups are caught; on such an error
	 * the entries parsed so far are returned.
	 */
	protected List<DiscountInfo> parseDiscounts(String strResult) {
		JSONObject jsonObj;
		List<DiscountInfo> backResults = new ArrayList<DiscountInfo>();
		jsonObj = JsonHelper.decryptData(strResult);
		try {
			JSONObject jsonObject2 = jsonObj.getJSONObject("body");
			JSONArray jsonArray = jsonObject2.getJSONArray("info");
			
			
			
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				DiscountInfo discountInfo = new DiscountInfo();
				discountInfo.setIsUse(jsonObject.getString("IS_USE"));
				discountInfo.setCut(jsonObject.getString("CUT"));
				discountInfo.setDiscount(jsonObject.getString("R_DISCOUNT"));
				discountInfo.setId(jsonObject.getString("R_ID"));
				discountInfo.setMonth(jsonObject.getString("R_MONTH"));
				discountInfo.setMsg(jsonObject.getString("R_MSG"));
				discountInfo.setCutAtMost(jsonObject.getString("T_CUT"));
				// Only the exact string "1" marks the entry that findSelectedIndex will pick.
				discountInfo.setIsSelectedCurrentItem("1".equals(jsonObject.getString("R_STICK")));
				backResults.add(discountInfo);
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return backResults;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result intent is ignored, so the return-way display keeps its previous state.
		if (data != null) {
			switch (requestCode) {
			case 1:// 从我的油卡返回来
				// Request code 1 is the oil card picker. An empty card number means the account
				// balance was chosen, and carId is cleared.
				String oilCardNumber = data.getStringExtra("oil_card_number").trim();
				if (TextUtils.isEmpty(oilCardNumber)) {
					carId = "";
					returnWayText.setVisibility(View.GONE);
					returnWayContainer.setVisibility(View.VISIBLE);
					oilCompanyLogo.setImageResource(R.drawable.icon_my_account);
					oilCompanyName.setText(AppContextUtils.getString(R.string.my_account));
					oilNumberText.setText("¥"
							+ (String) PreferenceHelper.get(AppContextUtils.getAppContext(),
									"balance","0.00"));
					oilNumberText.setTextColor(AppContextUtils.getResources().getColor(R.color.buy_text_pressed));
				} else {
					returnWayText.setVisibility(View.GONE);
					returnWayContainer.setVisibility(View.VISIBLE);
					carId = data.getStringExtra("oil_card_id").trim();
					// A 19-digit number picks the first logo and a 16-digit number the second; any
					// other length keeps whatever logo and name were shown before.
					if (oilCardNumber.length() == 19) {
						oilCompanyLogo.setImageResource(R.drawable.logo_zhong_shi_hua);
						oilCompanyName.setText(AppContextUtils.getString(R.string.zhong_shi_hua));
					} else if (oilCardNumber.length() == 16) {
						oilCompanyLogo.setImageResource(R.drawable.logo_zhong_shi_you);
						oilCompanyName.setText(AppContextUtils.getString(R.string.zhong_shi_you));
					}
					// Shows the last four characters, so the number must be at least four
					// characters long or subSequence throws.
					oilNumberText.setText("尾号"
							+ oilCardNumber.subSequence(oilCardNumber.length() - 4, oilCardNumber.length()));
					oilNumberText.setTextColor(AppContextUtils.getResources().getColor(R.color.text_hint));
				}
				break;
			default:
				break;
			}
		}
	}

	// 按钮点击监听
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_order:// 提交充值订单
			// On failure checkValidity runs a second time to get the message for the toast.
			if (TextUtils.isEmpty(checkValidity())) {
				submitOrder();
			} else {
				ToastUtils.showToast(AppContextUtils.getAppContext(), checkValidity());
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		// Runs after initViews, because it uses the mask layout and button bound there.
		showOilMask();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Records an analytics event each time the screen is paused.
		MobclickAgent.onEvent(this, "wyjy");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The stored value defaults to "0", and a non-numeric stored value makes parseDouble
		// throw.
		uubBalance = Double.parseDouble((String) PreferenceHelper.get(this, "uub", "0"));
	}
}
