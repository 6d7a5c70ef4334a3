/*
 * Shows an engine-oil order form and lets the user change quantities, pick a coupon and an
 * address, and submit. The form is built either from a requested oil volume and a brand's goods
 * list, or from an existing order. onCreate binds the views and then fills them from the intent.
 * The quantity, price and coupon TextViews also serve as the state: every recalculation parses
 * them back. Each plus or minus tap rewrites a count and recomputes the payable total, rebate and
 * gift coupons together. Address and coupon requests go through ApiClient to separate callback
 * objects; submitOrder sends createOrder, and goToOrderConfirm packs the current figures for
 * OrderConfirmActivity.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.CouponAdapter;
import net.mirerex.afanti.adapter.CouponsAdapter;
import net.mirerex.afanti.domain.AddressInfo;
import net.mirerex.afanti.domain.BrandGoodsModel;
import net.mirerex.afanti.domain.CouponsBean;
import net.mirerex.afanti.domain.ReceiveCouponsInfo;
import net.mirerex.afanti.domain.orders.MachineoilOrderInfo;
import net.mirerex.afanti.domain.orders.MyOrderEngineOilOrderInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.BitmapHelper;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.TextFormatter;
import net.mirerex.afanti.util.ToastUtils;
import net.mirerex.afanti.view.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for row one's plus and minus, the submit button, the address rows and the
 * gift-coupon row through onClick. Other controls get dedicated listener objects.
 */
public class OrderDetailsActivity extends GestureLockBaseActivity implements
        View.OnClickListener {

    private ImageView title_left_btn;
    /**油量的数字,##L里面的数字*/
    private TextView textView_oil_volume;
    private TextView oil_volume_text;
    /**
     * Container of the second product row; its visibility decides whether price and coupon maths
     * use one row or two.
     */
    private View order_info_two;
    private TextView title_text;
    private ImageView icon_oil;
    private ImageView icon_oil2;
    /**加减按钮*/
    private TextView minus;
    private TextView minus2;
    private TextView add;
    private TextView add2;

    /**购买的数量*/
    TextView purchase_count;
    /**购买的数量2*/
    TextView purchase_count2;
    /**所选油的价格*/
    private TextView price;
    /**所选油的价格2*/
    private TextView price2;
    private TextView firstGiving;
    private TextView secondGiving;
    private TextView coupon_value;
    private TextView coupon_value2;
    private TextView firstdescription;
    private TextView seconddescription;
    private TextView oil_type_name;
    private TextView oil_type_name2;
    /**返金钱*/
    private TextView return_discount;
    private TextView receive_coupon;
    private TextView receive_good;
    private RelativeLayout rl_receive_coupons;
    TextView pay_total_price;
    private Button btn_submit_order;
    /**平台选择地址的布局*/
    RelativeLayout choose_adress;
    /**地址信息的布局*/
    RelativeLayout rl_address_info;
    /**收货人*/
    TextView user_name_info;
    TextView text_phone_number;
    /**收货人地址*/
    TextView text_address_detail;
    private TextView carriage_price;

    private CheckBox cb_user_protocol;
    private TextView user_protocol;

    private RelativeLayout ll_coupon;
    /**
     * Holds the chosen coupon amount as a decimal string. add, minus, addSecond, minusSecond and
     * computePayable parse it with Double.parseDouble, so it must always hold a number such as
     * "0".
     */
    TextView coupon_text;
    TextView couponText;
    TextView unit2;

    /**油量*/
    int oilVolume;
    /**被4整除部分的数量*/
    private int fourLiterBottles;
    /**不够一桶油的数量*/
    private int remainderLiters;
    /**
     * Read from the "mEngineOil_flag" extra; "2" shows an existing order, any other value
     * (including null) builds a new one from the oil volume.
     */
    private String orderFlag;

    /**
     * 跳转用的intent
     */
    Intent navigationIntent;
    /**
     * 平台选择的地址
     */
    AddressInfo addressInfo;

    /**
     * Goods model from the "goods_info" extra; list index 0 is the first row and index 1, when
     * present, the second.
     */
    private BrandGoodsModel.BrandGoodsInfo goodsInfo;

    /**
     * Last computed amount to pay, floored at 0 by the plus and minus methods; submitOrder and
     * goToOrderConfirm recompute with computePayable instead of reading this.
     */
    private double payableTotal;

    /**
     * Address list used by findDefaultAddress, which iterates it and so needs it non-null when
     * called.
     */
    ArrayList<AddressInfo> addressInfoList;
    /**
     * Row one's count times its unit price, refreshed on each plus or minus tap of row one.
     */
    private double oneSubtotal;
    /**
     * Row two's count times its unit price, refreshed by addSecond and minusSecond.
     */
    private double towSubtotal;
    /**0号商品赠送的优惠券金额*/
    private int cPriceOfOne;
    /**1号商品赠送的优惠券金额*/
    private int cOfindex;
    /**
     * 赠送的优惠券
     */
    private int receiveCoupons;

	/**
	 * These dialog views are rebound each time showCouponsDialog inflates a new layout, so the
	 * coupon list methods always act on the most recently opened dialog.
	 */
	private TextView btn_cancel;
	private TextView btn_ok;
	ListView couponLv;
	/**
	 * Coupon list read by showCouponList as it stands at call time.
	 */
	List<CouponsBean> mPromotionCouponInfos;
	CouponsAdapter adapter;
	ProgressBar pb;
	TextView tv_reload;
	/**
	 * Bean for mSeleted_id as found through the adapter each time the list is shown.
	 */
	CouponsBean mSelectedCouponBean;

	/** 当前选择的优惠券 */
	String mSeleted_id = "";
	/** 上次选择的优惠券 */
	String mlast_seleted_id = "";
	/**
	 * Coupon value passed to the confirm page; resetCoupon sets it back to "0".
	 */
	String couponsValue = "0";

	/**
	 * Order id and number put into the confirm page's order info; both must be set before
	 * goToOrderConfirm runs.
	 */
	String mOrderId;

	String mOrderNumber;

	/**
	 * 是否选择了地址，若选择则避免在onResume重新初始化地址。
	 */
	private boolean addressIsSelectedByUser = false;

	/**
	 * 根据数字把油分成4份,如果可以被4整除直接除4，如果不可以被4整除，先把余数减掉，再除以4，记录下余数
	 *
	 * @param oilVolume
	 */
	private void findFourLiterBottles(int oilVolume) {
		// 如果可以被4整除直接除4
		if (oilVolume % 4 == 0) {
			// Example: 12 litres gives 3 bottles and no remainder.
			fourLiterBottles = oilVolume / 4;
			remainderLiters = 0;
		} else {
			// 如果不可以被4整除，先把余数取出来
			remainderLiters = oilVolume % 4;
			// 把余数减掉，再除以4
			fourLiterBottles = (oilVolume - remainderLiters) / 4;
		}
	}

	/**
	 * 展示机油订单
	 *
	 * @param queryOrderData
	 */
	private void showMachineOilOrder(MyOrderEngineOilOrderInfo queryOrderData) {
		/**
		 * 设置油量
		 */
		textView_oil_volume.setText(queryOrderData.getM_COUNT() + "L");

		// engineOil must hold at least one item; two or more fill both rows, and only the first
		// two are shown.
		if (queryOrderData.engineOil.size() > 1) {// 即查看的是两个机油

			BitmapHelper
					.getBitmapUtils()
					.display(icon_oil,
							queryOrderData.engineOil.get(0).getD_ICON());
			oil_type_name.setText(queryOrderData.engineOil.get(0).getNAME());
			price.setText(queryOrderData.engineOil.get(0).getG_PRICE());
			coupon_value.setText(queryOrderData.engineOil.get(0).getGIVECONTENT());
			purchase_count.setText(queryOrderData.engineOil.get(0)
					.getGOODS_NUMBER());
			firstdescription.setText(queryOrderData.engineOil.get(0)
					.getG_TEST());

			BitmapHelper
					.getBitmapUtils()
					.display(icon_oil2,
							queryOrderData.engineOil.get(1).getD_ICON());
			oil_type_name2.setText(queryOrderData.engineOil.get(1).getNAME());
			price2.setText(queryOrderData.engineOil.get(1).getG_PRICE());
			coupon_value2.setText(queryOrderData.engineOil.get(1).getGIVECONTENT());
			purchase_count2.setText(queryOrderData.engineOil.get(1)
					.getGOODS_NUMBER());
			seconddescription.setText(queryOrderData.engineOil.get(1)
					.getG_TEST());
			// Gift coupons for a row are the unit coupon price times that row's count; an empty
			// C_PRICE on the order item counts as 0. The count is parsed back from the TextView,
			// so GOODS_NUMBER must be an integer string.
			if (TextUtils.isEmpty(queryOrderData.engineOil.get(0).getC_PRICE()))
				cPriceOfOne = 0;
			else
				cPriceOfOne = Integer.parseInt(goodsInfo.list.get(0).getC_PRICE())
						* Integer.parseInt(purchase_count.getText().toString());
			if (TextUtils.isEmpty(queryOrderData.engineOil.get(1).getC_PRICE()))
				cOfindex = 0;
			else
				cOfindex = Integer.parseInt(goodsInfo.list.get(1).getC_PRICE())
						* Integer.parseInt(purchase_count2.getText().toString());
			// Example: unit coupon prices 10 and 5 with counts 2 and 1 give 20 + 5 = 25.
			receiveCoupons = cPriceOfOne + cOfindex;
		} else {
			// 即只查看一个机油商品,隐藏第二个油商品的展示

			order_info_two.setVisibility(View.GONE);

			BitmapHelper
					.getBitmapUtils()
					.display(icon_oil,
							queryOrderData.engineOil.get(0).getD_ICON());
			firstdescription.setText(queryOrderData.engineOil.get(0)
					.getG_TEST());
			oil_type_name.setText(queryOrderData.engineOil.get(0).getNAME());
			price.setText(queryOrderData.engineOil.get(0).getG_PRICE());
			coupon_value.setText(queryOrderData.engineOil.get(0).getGIVECONTENT());
			purchase_count.setText(queryOrderData.engineOil.get(0)
					.getGOODS_NUMBER());

			// The single-row case uses only row one's count for the gift coupon total.
			if (TextUtils.isEmpty(queryOrderData.engineOil.get(0).getC_PRICE()))
				receiveCoupons = 0;
			else
				receiveCoupons = Integer.parseInt(goodsInfo.list.get(0)
						.getC_PRICE())
						* Integer.parseInt(purchase_count.getText().toString());

		}
		// The gift-coupon row opens its dialog only when there is something to receive; with 0 the
		// listener is removed, so taps do nothing.
		if (receiveCoupons > 0) {
			rl_receive_coupons.setOnClickListener(this);
		} else {
			rl_receive_coupons.setOnClickListener(null);
		}
		receive_coupon.setText(receiveCoupons + "元");

		/**
		 * 设置运费
		 */
		carriage_price.setText("¥" + queryOrderData.getFREIGHT());

		/**
		 * 得到返现的钱数
		 */
		return_discount.setText("¥" + getRebate());

		/**
		 * 给实际支付金额赋值
		 */
		pay_total_price.setText(queryOrderData.getORDER_MONRY());
	}

	/**
	 * 解析成优惠券列表对象
	 *
	 * @param data
	 * @return
	 */
	final List<CouponsBean> parseData(String data) {
		// Each array entry becomes one bean with id, intro, face value, usable amount and package
		// id.
		List<CouponsBean> list = new ArrayList<CouponsBean>();
		// A JSONException ends parsing early and the beans parsed before it are still returned; a
		// missing "body" or "list" yields an empty list.
		try {

			JSONArray array = JsonHelper.decryptData(data).getJSONObject("body").getJSONArray("list");

			for (int i = 0; i < array.length(); i++) {
				CouponsBean mCoupon = new CouponsBean();
				JSONObject coupon = array.getJSONObject(i);
				mCoupon.setId(coupon.getString("ID"));
				mCoupon.setContent(coupon.getString("C_INTRO"));
				mCoupon.setFaceValue(coupon.getString("C_PRICE"));
				mCoupon.setAvaliableValue(coupon.getString("C_MONEY"));
				mCoupon.setTaoCan(coupon.getString("C_RID"));
				// Marks the coupon that matches the current selection so a reopened dialog shows
				// it checked.
				if (mSeleted_id.equals(mCoupon.getId())) {
					mCoupon.setIsChecked(true);
				}
				list.add(mCoupon);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * 初始化View组件
	 */
	private void initViews() {
		/* *布局文件 */
		setContentView(R.layout.activity_detail_order);

		/**  返回按钮*/
		title_left_btn = (ImageView) findViewById(R.id.title_left_btn);
		/**  标题*/
		title_text = (TextView) findViewById(R.id.title_text);

		// Bound to the same view id as oil_volume_text further down, so both fields refer to one
		// TextView.
		textView_oil_volume = (TextView) findViewById(R.id.oil_volume_text);

		/**  第一个商品相关控件*/
		minus = (TextView) findViewById(R.id.order_info_one).findViewById(
				R.id.minus);
		add = (TextView) findViewById(R.id.order_info_one).findViewById(
				R.id.add);
		icon_oil = (ImageView) findViewById(R.id.order_info_one).findViewById(
				R.id.icon_oil);
		purchase_count = (TextView) findViewById(R.id.order_info_one)
				.findViewById(R.id.purchase_count);
		price = (TextView) findViewById(R.id.order_info_one).findViewById(
				R.id.price);
		firstGiving = (TextView) findViewById(R.id.order_info_one)
				.findViewById(R.id.giving);

		 // 第一个商品赠送的优惠券
		coupon_value = (TextView) findViewById(R.id.order_info_one)
				.findViewById(R.id.coupon_value);
		firstdescription= (TextView) findViewById(R.id.order_info_one)
				.findViewById(R.id.description_products);
		oil_type_name = (TextView) findViewById(R.id.order_info_one)
				.findViewById(R.id.oil_type_name);

		// 第二个商品相关控件
		order_info_two = findViewById(R.id.order_info_two);


		icon_oil2 = (ImageView) findViewById(R.id.order_info_two).findViewById(
				R.id.icon_oil);
		add2 = (TextView) findViewById(R.id.order_info_two).findViewById(
				R.id.add);
		minus2 = (TextView) findViewById(R.id.order_info_two).findViewById(
				R.id.minus);
		purchase_count2 = (TextView) findViewById(R.id.order_info_two)
				.findViewById(R.id.purchase_count);
		price2 = (TextView) findViewById(R.id.order_info_two).findViewById(
				R.id.price);
		secondGiving = (TextView) findViewById(R.id.order_info_two)
				.findViewById(R.id.giving);
		coupon_value2 = (TextView) findViewById(R.id.order_info_two)
				.findViewById(R.id.coupon_value);
				seconddescription= (TextView) findViewById(R.id.order_info_two)
				.findViewById(R.id.description_products);
		oil_type_name2 = (TextView) findViewById(R.id.order_info_two)
				.findViewById(R.id.oil_type_name);

		carriage_price = (TextView) findViewById(R.id.carriage_price);
		receive_good = (TextView) findViewById(R.id.receive_good);

		rl_receive_coupons = (RelativeLayout) findViewById(R.id.rl_receive_coupons);
		receive_coupon = (TextView) findViewById(R.id.receive_coupon);
		pay_total_price = (TextView) findViewById(R.id.pay_total_price);
		choose_adress = (RelativeLayout) findViewById(R.id.choose_adress);
		rl_address_info = (RelativeLayout) findViewById(R.id.rl_address_info);
		user_name_info = (TextView) findViewById(R.id.user_name_info);
		text_phone_number = (TextView) findViewById(R.id.text_phone_number);
		text_address_detail = (TextView) findViewById(R.id.text_address_detail);
		return_discount = (TextView) findViewById(R.id.return_discount);
		btn_submit_order = (Button) findViewById(R.id.submit_btn);

		oil_volume_text = (TextView) findViewById(R.id.oil_volume_text);

		couponText = (TextView) findViewById(R.id.coupon);
		ll_coupon = (RelativeLayout) findViewById(R.id.rl_coupon);
		unit2 = (TextView) findViewById(R.id.unit2);
		coupon_text = (TextView) findViewById(R.id.coupon_text);

		// Set before the watcher is attached, so this initial "0" does not notify
		// CouponAmountWatcher.
		coupon_text.setText("0");
		coupon_text.addTextChangedListener(new CouponAmountWatcher(
				this));
		ll_coupon.setOnClickListener(new PayClickListener(
				this));

		// Both branches of initData later write this same view, so this preference value only
		// shows until initData runs.
		oil_volume_text.setText((String) PreferenceHelper.get(this, "oil_volume", "")+"L");
		title_text.setText(AppContextUtils.getString(R.string.title_bug_machineOil));
		//如果字体变成白色，设置为黑色
		title_text.setTextColor(Color.BLACK);


		cb_user_protocol = (CheckBox) findViewById(R.id.cb_user_protocol);
		user_protocol = (TextView) findViewById(R.id.user_protocol);
		user_protocol
				.setText(Html
						.fromHtml("<font color = '#a4a4a4'>我已阅读并同意</font><font color = '#0078ff'>《服务协议》</font>"));
		user_protocol.setOnClickListener(new ProtocolClickListener(this));

		// Freight and delivery texts come from stored preferences; showMachineOilOrder later
		// replaces the freight with the order's value.
		carriage_price.setText((String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "index_gmjy_gm_yf", ""));

		receive_good.setText((String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "index_gmyj_gm_hzub", ""));
		 //返回改为黑色的
		title_left_btn.setImageResource(R.drawable.black_back_arrow_selector);
		// Row one's plus and minus are routed to onClick by id; row two's share those ids, so they
		// get their own listeners to avoid onClick's R.id.minus and R.id.add cases.
		minus.setOnClickListener(this);
		add.setOnClickListener(this);
		choose_adress.setOnClickListener(this);
		rl_address_info.setOnClickListener(this);
		// Attached here unconditionally; refreshGoodsInfoView and showMachineOilOrder then keep or
		// remove it depending on the gift coupon total, since initData runs after initViews.
		rl_receive_coupons.setOnClickListener(this);
		add2.setOnClickListener(new IncreaseSecondClickListener(this));
		minus2.setOnClickListener(new DecreaseSecondClickListener(this));
		btn_submit_order.setOnClickListener(this);
		title_left_btn.setOnClickListener(new CloseClickListener(this));
	}

	/**
	 * 选择优惠券弹窗
	 */
	final void showCouponsDialog() {
		// Each call inflates a fresh layout and rebinds the dialog fields, then starts loading
		// coupons before showing the dialog.
		View couponView = View.inflate(this, R.layout.dialog_select_coupons, null);
		LoadingDialog dialog = new LoadingDialog(this, -1, couponView);
		btn_cancel = (TextView) couponView.findViewById(R.id.btn_cancel);
		btn_ok = (TextView) couponView.findViewById(R.id.btn_confirm);
		couponLv = (ListView) couponView.findViewById(R.id.coupons_list);
		// Records the selection at the moment the dialog opens in mlast_seleted_id.
		mlast_seleted_id = mSeleted_id;
		pb = (ProgressBar) couponView.findViewById(R.id.progress_bar);
		tv_reload = (TextView) couponView.findViewById(R.id.hint_info);

		couponLv.setOnItemClickListener(new OrderCouponItemClickListener(this));

		getOilCoupons();

		btn_cancel.setOnClickListener(new DialogCancelListener(this, dialog));
		btn_ok.setOnClickListener(new OrderCouponConfirmListener(this, dialog));

		// Only the dialog's own buttons close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 机油页面请求查看优惠券
	 */
	final void getOilCoupons() {
		// With no stored token no request is sent, and the dialog's progress and hint views stay
		// as inflated.
		String token = (String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "token", "");
		if (!TextUtils.isEmpty(token)) {

				// Asks for coupons of type "3"; the response goes to OrderDetailsCallback and
				// failures to OrderDetailsFailureCallback.
				ApiClient.sendRequest("buyCoupons", JsonHelper.buildRequest(
						"token", token, "type", "3"), new OrderDetailsCallback(this),
						new OrderDetailsFailureCallback(this));
		}

	}

	/**
	 * 展示优惠券列表
	 */
	final void showCouponList() {
		// Needs showCouponsDialog to have bound couponLv, pb and tv_reload first; the adapter is
		// rebuilt with the current selection each time.
		couponLv.setAdapter((adapter = new CouponsAdapter(
				mPromotionCouponInfos, mSeleted_id, null)));
		mSelectedCouponBean = adapter.findById(mSeleted_id);
		pb.setVisibility(View.GONE);
		tv_reload.setVisibility(View.GONE);
		couponLv.setVisibility(View.VISIBLE);
	}

	/**
	 * 优惠券加载失败，点击重试
	 */
	final void showCouponLoadError() {
		// Swaps the progress bar for a tappable hint whose listener can retry the load.
		pb.setVisibility(View.GONE);
		couponLv.setVisibility(View.GONE);
		tv_reload.setVisibility(View.VISIBLE);
		tv_reload.setText("网络异常,点击重试");
		tv_reload.setClickable(true);
		tv_reload.setOnClickListener(new OrderDetailsClickListener(this));
	}

	/**
	 * 没有可用的优惠券
	 */
	final void showNoCoupon() {
		// Same layout as the error state, but the hint is not clickable because there is nothing
		// to retry.
		pb.setVisibility(View.GONE);
		couponLv.setVisibility(View.GONE);
		tv_reload.setVisibility(View.VISIBLE);
		tv_reload.setText("没有可用的优惠券");
		tv_reload.setClickable(false);
	}

	/**
	 * 初始化提交订单时候的数据
	 */
	private void initData() {
		orderFlag = getIntent().getStringExtra("mEngineOil_flag");
		/** 查看订单传过来的商品信息 */
		if ("2".equals(orderFlag)) {
			goodsInfo = (BrandGoodsModel.BrandGoodsInfo) getIntent()
					.getSerializableExtra("goods_info");
			showMachineOilOrder((MyOrderEngineOilOrderInfo) getIntent()
					.getSerializableExtra("mEngineOil_info"));
		} else {
			goodsInfo = (BrandGoodsModel.BrandGoodsInfo) getIntent()
					.getSerializableExtra("goods_info");
			// The "oil_volume" extra must be a decimal integer string, or parseInt throws
			// NumberFormatException.
			oilVolume = Integer.parseInt(getIntent().getStringExtra(
					"oil_volume"));
			textView_oil_volume.setText(oilVolume + "L");
			// Bottle and remainder counts must be ready before refreshGoodsInfoView turns them
			// into row counts.
			findFourLiterBottles(oilVolume);
			refreshGoodsInfoView();
		}
	}

	/**
	 * 根据商品信息和油量刷新商品展示、应付金额和赠送的优惠券
	 */
	private void refreshGoodsInfoView() {

		// One entry fills one row; otherwise the first two entries fill both rows.
		if (goodsInfo.list.size() == 1) {// 只有一个机油商品

			// 只买一个桶
			order_info_two.setVisibility(View.GONE);
			// Row two is hidden but its count is set to "0", so getTotalPrice, submitOrder and
			// onClick can still parse it and add nothing.
			purchase_count2.setText("0");
			oil_type_name.setText(goodsInfo.G_NAME + "/"
					+ goodsInfo.list.get(0).getG_SPEC() + "L");
			price.setText(goodsInfo.list.get(0).getG_PRICE());
			firstdescription.setText(goodsInfo.list.get(0)
					.getG_TEST());
			// The gift line shows only when both coupon price and title are present; otherwise the
			// label and value are hidden.
			if (!TextUtils.isEmpty(goodsInfo.list.get(0).getC_PRICE())
					&& !TextUtils.isEmpty(goodsInfo.list.get(0).getC_TITLE())) // 优惠券不为空的话

					coupon_value.setText(goodsInfo.list.get(0).getC_TITLE());
			else {
				firstGiving.setVisibility(View.GONE);
				coupon_value.setVisibility(View.GONE);
			}
			// 设置机油商品的图片

			BitmapHelper.getBitmapUtils().display(icon_oil, goodsInfo.G_PHOTO);

			// 判断是买1升还是4升的桶，如果第一个商品是1L的，那就直接使用oilVolume显示桶数
			if ("1".equals(goodsInfo.list.get(0).getG_SPEC()))
				purchase_count.setText("" + oilVolume);
			else if ("4".equals(goodsInfo.list.get(0).getG_SPEC())) {
				// A single 4L product rounds up: 10 litres gives 2 full bottles with remainder 2,
				// so the count is 3; 8 litres gives exactly 2.
				if (oilVolume % 4 == 0) {
					purchase_count.setText("" + fourLiterBottles);

				} else {
					purchase_count.setText("" + (fourLiterBottles + 1));
				}
			}
		} else {// 有两个机油商品

			// 买两个桶
			order_info_two.setVisibility(View.VISIBLE);

			// 设置机油商品的名字/油的价格/油的描述文字
			oil_type_name.setText(goodsInfo.G_NAME + "/"
					+ goodsInfo.list.get(0).getG_SPEC() + "L");
			price.setText(goodsInfo.list.get(0).getG_PRICE());
			firstdescription.setText(goodsInfo.list.get(0)
					.getG_TEST());
			if (!TextUtils.isEmpty(goodsInfo.list.get(0).getC_PRICE())
					&& !TextUtils.isEmpty(goodsInfo.list.get(0).getC_TITLE())) // 优惠券不为空的话
				coupon_value.setText(goodsInfo.list.get(0).getC_TITLE());
			else {
				firstGiving.setVisibility(View.GONE);
				coupon_value.setVisibility(View.GONE);
			}

			// 设置机油商品的图片

			BitmapHelper.getBitmapUtils().display(icon_oil,
					goodsInfo.G_PHOTO);

			// With two rows the 4L product takes the full bottles and the 1L product the leftover
			// litres: 10 litres gives 2 of 4L and 2 of 1L.
			if ("1".equals(goodsInfo.list.get(0).getG_SPEC()))
				purchase_count.setText("" + remainderLiters);
			else if ("4".equals(goodsInfo.list.get(0).getG_SPEC()))
				purchase_count.setText("" + fourLiterBottles);

			// 第二个机油商品
			oil_type_name2.setText(goodsInfo.G_NAME + "/"
					+ goodsInfo.list.get(1).getG_SPEC() + "L");
			price2.setText(goodsInfo.list.get(1).getG_PRICE());
			seconddescription
					.setText(goodsInfo.list.get(1)
							.getG_TEST());
			if (!TextUtils.isEmpty(goodsInfo.list.get(1).getC_PRICE())
					&& !TextUtils.isEmpty(goodsInfo.list.get(1).getC_TITLE())) // 优惠券不为空的话
				coupon_value2.setText(goodsInfo.list.get(1).getC_TITLE());
			else {
				secondGiving.setVisibility(View.GONE);
				coupon_value2.setVisibility(View.GONE);
			}
			// 设置机油商品的图片
			BitmapHelper.getBitmapUtils().display(icon_oil2,
					goodsInfo.G_PHOTO);
			// Row two gets the same split by its own spec, so each row's count depends on its spec
			// and not its position.
			if ("1".equals(goodsInfo.list.get(1).getG_SPEC()))
				purchase_count2.setText("" + remainderLiters);
			else if ("4".equals(goodsInfo.list.get(1).getG_SPEC()))
				purchase_count2.setText("" + fourLiterBottles);

		}
		// Decided by the visibility set just above, so it agrees with the list-size branch.
		if (order_info_two.getVisibility() == View.GONE) {// 即只有一个机油商品，只买一个桶
			// 给实际支付金额赋值
			payableTotal = Double.parseDouble(price.getText().toString())
					* Integer.parseInt(purchase_count.getText().toString());

			if (TextUtils.isEmpty(goodsInfo.list.get(0).getC_PRICE()))
				receiveCoupons = 0;
			else
				receiveCoupons = Integer.parseInt(goodsInfo.list.get(0)
						.getC_PRICE())
						* Integer.parseInt(purchase_count.getText().toString());

		} else {
			// 两个商品，买两个桶

			// 给实际支付金额赋值
			payableTotal = Double.parseDouble(price.getText().toString())
					* Integer.parseInt(purchase_count.getText().toString())
					+ Double.parseDouble(price2.getText().toString())
					* Integer.parseInt(purchase_count2.getText().toString());

			if (TextUtils.isEmpty(goodsInfo.list.get(0).getC_PRICE()))
				cPriceOfOne = 0;
			else
				cPriceOfOne = Integer.parseInt(goodsInfo.list.get(0).getC_PRICE())
						* Integer.parseInt(purchase_count.getText().toString());
			if (TextUtils.isEmpty(goodsInfo.list.get(1).getC_PRICE()))
				cOfindex = 0;
			else
				cOfindex = Integer.parseInt(goodsInfo.list.get(1).getC_PRICE())
						* Integer.parseInt(purchase_count2.getText().toString());
			receiveCoupons = cPriceOfOne + cOfindex;
		}
		// The computed total is shown through TextFormatter.formatDecimal.
		pay_total_price.setText(TextFormatter.formatDecimal(payableTotal));

		return_discount.setText("¥" + getRebate());

		/**
		 * 设置赠送的优惠券总额
		 */
		receive_coupon.setText(receiveCoupons + "元");
		// Same rule as in showMachineOilOrder: the gift-coupon row is tappable only when its total
		// is above zero.
		if (receiveCoupons > 0) {   //赠送的优惠券的数量大于0的话，加点击领取监听
			rl_receive_coupons.setOnClickListener(this);
		} else {
			rl_receive_coupons.setOnClickListener(null);
		}
	}


	/**
	 * 提交订单
	 */
	private void submitOrder() {
		// Shows a loading dialog; goToOrderConfirm dismisses it.
		DialogUtils.showLoadingDialog(this, AppContextUtils.getString(R.string.submiting));

		// Counts are read from the rows and must parse as integers; for one product row two holds
		// "0".
		int firstQuantity = Integer
				.parseInt(purchase_count.getText().toString());
		int totalQuantity = Integer.parseInt(purchase_count2.getText()
				.toString()) + firstQuantity;

		// The chosen counts are written into the goods entries before toGoodsJsonArray serializes
		// them, so the request carries the current quantities.
		if (goodsInfo.list.size() > 1) {
			goodsInfo.list.get(1).setGoodNumber(
					purchase_count2.getText().toString());
		}
		goodsInfo.list.get(0).setGoodNumber(
				purchase_count.getText().toString());

		// Needs addressInfo to be set; onClick only calls this when the address chooser is hidden.
		// Amount, total count and coupon id all come from the current view state.
		ApiClient.sendRequest(
				"createOrder",
				JsonHelper
						.buildRequest(
								"token",
								(String) PreferenceHelper.get(
										AppContextUtils.getAppContext(),
										"token", ""),
								"type",
								"3",
								"goodslist",
								JsonHelper.toGoodsJsonArray(goodsInfo),
								"money",
								"" + computePayable(),
								"total",
								"" + totalQuantity,
								"cid",
								mSeleted_id == null ? ""
										: mSeleted_id, "cartype",
								getIntent().getStringExtra("car_type_id"),
								"addressId", addressInfo.getId()),
				new OrderSubmitCallback(this), new OrderDetailsErrorCallback(this));
	}

	/**
	 * 跳到支付页
	 */
	final void goToOrderConfirm() {
		// Builds the order summary from the current view texts and computed figures; mOrderId and
		// mOrderNumber must already be set.
		Intent intent = new Intent(this, OrderConfirmActivity.class);
		MachineoilOrderInfo machineoilOrderInfo = new MachineoilOrderInfo();
		     machineoilOrderInfo.setOrderId(mOrderId);
		     machineoilOrderInfo.setOrderNum(mOrderNumber);
		     // Original price is the sum over both rows before any coupon; the actual payment
		     // comes from computePayable.
		     machineoilOrderInfo.setOriginalprice("" + getTotalPrice());
		     machineoilOrderInfo.setFirstGoodCount(purchase_count.getText().toString());
		     machineoilOrderInfo.setSecondGoodCount(purchase_count2.getText().toString());
		     machineoilOrderInfo.setCouponsValue(couponsValue);
		     machineoilOrderInfo.setUserAddressDetail(text_address_detail.getText().toString());
		     machineoilOrderInfo.setUserPhoneNumber(text_phone_number.getText().toString());
		     machineoilOrderInfo.setUserName(user_name_info.getText().toString());
		     machineoilOrderInfo.setReturnDiscount("" + getRebate());
		     machineoilOrderInfo.setReceiveCouponsValue("" + receiveCoupons);
		     machineoilOrderInfo.setActualPayPrice("" + computePayable());
		     machineoilOrderInfo.setFirstGoodsName(oil_type_name.getText().toString());
		     intent.putExtra("order_info", machineoilOrderInfo);
		// Passes on the goods extra this activity was started with, not the goodsInfo object whose
		// counts submitOrder changed.
		intent.putExtra("goods_info",  getIntent().getSerializableExtra("goods_info"));
		startActivity(intent);
		// The coupon selection is cleared after launching the confirm page, so returning here
		// starts without a coupon; then the submit loading dialog is closed.
		resetCoupon();
		DialogUtils.dismissLoadingDialog();
	}

	/**
	 * 清除已选择的优惠券
	 */
	private void resetCoupon() {
		// Resetting to "0" keeps coupon_text parseable, so later totals subtract nothing.
		coupon_text.setText("0");
		coupon_text.setVisibility(View.GONE);
		unit2.setVisibility(View.GONE);
		couponText.setText(getString(R.string.no_coupons_des));
		mSeleted_id = "";
		couponsValue = "0";
	}

	/**
	 * 领取优惠券弹窗
	 */
	private void showReceiveCouponsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.dialog_coupons_detail, null);
		ListView coupons_view = (ListView) view.findViewById(R.id.coupons_list_view);
		Button sure = (Button) view.findViewById(R.id.sure);

		// Collects one entry per row that has a coupon title and a count above zero.
		List<ReceiveCouponsInfo> couponsInfos = new ArrayList<ReceiveCouponsInfo>();

		if (goodsInfo.list.size() > 1) {   // 大于1说明有两个商品
			if (!TextUtils.isEmpty(goodsInfo.list.get(1).getC_TITLE()) && (Integer.parseInt(purchase_count2.getText().toString()) > 0)) {
				ReceiveCouponsInfo couponsInfoItem = new ReceiveCouponsInfo();
				couponsInfoItem.setCouponContent(goodsInfo.list.get(1).getC_TITLE());
				couponsInfoItem.setCouponCount(purchase_count2.getText().toString());  //优惠券的数量
				couponsInfos.add(couponsInfoItem);
			}
		}

		if(!TextUtils.isEmpty(goodsInfo.list.get(0).getC_TITLE()) && Integer.parseInt(purchase_count.getText().toString())>0){  //第一个商品有赠送的优惠券并且购买数量大于0

			ReceiveCouponsInfo couponsInfoItem = new ReceiveCouponsInfo();
			couponsInfoItem.setCouponContent(goodsInfo.list.get(0).getC_TITLE());
			couponsInfoItem.setCouponCount(purchase_count.getText().toString());
			// Row one is inserted at index 0 after row two was appended, so it always comes first.
			couponsInfos.add(0,couponsInfoItem);  //放在第一个
		}

		CouponAdapter couponAdapter = new CouponAdapter(this,couponsInfos);
		coupons_view.setAdapter(couponAdapter);

		builder.setView(view);
		// Shown before the confirm button's listener is attached; the listener closes this dialog.
		AlertDialog dialog = builder.create();
		dialog.show();
		sure.setOnClickListener(new DialogDismissListener(this, dialog));
	}

	/**
	 * 点加号的方法
	 */
	private void add() {
			// No upper bound: each tap adds one to row one's count.
			int count = Integer.parseInt(purchase_count.getText().toString()) + 1; // 先加了一个
			purchase_count.setText("" + count);
			// Example: count 3 at 50 gives a subtotal of 150; with a coupon of 20 in coupon_text
			// the payable total becomes 130.
			oneSubtotal = count* Double.parseDouble(price.getText().toString());
		if (TextUtils.isEmpty(goodsInfo.list.get(0).getC_PRICE()))
				cPriceOfOne = 0;
			else
				cPriceOfOne = Integer.parseInt(goodsInfo.list.get(0).getC_PRICE())
						* count;
		// With one row the total is row one alone; with two, row two's price times count is added
		// back before the coupon is subtracted.
		if (order_info_two.getVisibility() == View.GONE) {
			payableTotal = oneSubtotal - Double.parseDouble(coupon_text.getText().toString());
			receiveCoupons = cPriceOfOne;
		} else {
			payableTotal = oneSubtotal+ Double.parseDouble(price2.getText()
					.toString())
					* Integer.parseInt(purchase_count2.getText().toString())
					- Double.parseDouble(coupon_text.getText().toString());
			if (TextUtils.isEmpty(goodsInfo.list.get(1).getC_PRICE()))
				cOfindex = 0;
			else
				cOfindex = Integer.parseInt(goodsInfo.list.get(1).getC_PRICE())
						* Integer.parseInt(purchase_count2.getText().toString());
			receiveCoupons = cPriceOfOne + cOfindex;
		}
			// A coupon larger than the goods total gives 0 instead of a negative amount.
			if (payableTotal <= 0) {
				payableTotal = 0;
			}
			return_discount.setText("¥" + getRebate());
			pay_total_price.setText(TextFormatter.formatDecimal(payableTotal));
			receive_coupon.setText(receiveCoupons + "元");
			if (receiveCoupons > 0) {
				rl_receive_coupons.setOnClickListener(this);
			} else {
				rl_receive_coupons.setOnClickListener(null);
			}
	}


	/**
	 * 点减号的方法
	 */
	private void minus() {
			// Row one's count never drops below 0: at 0 another tap stays at 0.
			int count = Integer.parseInt(purchase_count.getText().toString()) - 1; // 先减了一个
			if (count <= 0) {
				count = 0;
			}
			purchase_count.setText("" + count);

			oneSubtotal = count
					* Double.parseDouble(price.getText().toString());
		if (TextUtils.isEmpty(goodsInfo.list.get(0).getC_PRICE()))
				cPriceOfOne = 0;
			else
				cPriceOfOne = Integer.parseInt(goodsInfo.list.get(0).getC_PRICE())
						* count;
		if (order_info_two.getVisibility() == View.GONE) {
			// Same computation as add(), applied to the lower count.
			payableTotal = oneSubtotal - Double.parseDouble(coupon_text.getText().toString());
			receiveCoupons = cPriceOfOne;
		} else {
			payableTotal = oneSubtotal + Double.parseDouble(price2.getText()
					.toString())
					* Integer.parseInt(purchase_count2.getText().toString())
					- Double.parseDouble(coupon_text.getText().toString());
			if (TextUtils.isEmpty(goodsInfo.list.get(1).getC_PRICE()))
				cOfindex = 0;
			else
				cOfindex = Integer.parseInt(goodsInfo.list.get(1).getC_PRICE())
						* Integer.parseInt(purchase_count2.getText().toString());
			receiveCoupons = cPriceOfOne + cOfindex;
		}
			if (payableTotal <= 0) {
				payableTotal = 0;
			}
		return_discount.setText("¥" + getRebate());
		pay_total_price.setText(TextFormatter.formatDecimal(payableTotal));
			receive_coupon.setText(receiveCoupons + "元");
			if (receiveCoupons > 0) {
				rl_receive_coupons.setOnClickListener(this);

			} else {
				rl_receive_coupons.setOnClickListener(null);
			}


	}


	/**
	 * 得到现金返现的总和
	 *
	 * @return
	 */
	private double getRebate() {
		// The rebate is each row's REBATE_MONEY times its count; the second row is included only
		// when goodsInfo.list has two entries.
		double secondTotal;

			if (goodsInfo.list.size() > 1) {  //如果商品数目大于1 那么说明有两个商品
				double secondQuantity = Integer.parseInt(purchase_count2.getText()
						.toString());
				secondTotal = Double.parseDouble(goodsInfo.list.get(1)
						.getREBATE_MONEY()) * secondQuantity;

			} else {
				secondTotal = 0.0;
			}


		double firstQuantity = Integer.parseInt(purchase_count.getText()
				.toString());
		// Example: rebates 5 and 2 with counts 3 and 1 give 15 + 2 = 17. REBATE_MONEY must parse
		// as a number.
		return Double.parseDouble(goodsInfo.list.get(0).getREBATE_MONEY())
				* firstQuantity + secondTotal;
	}

	/**
	 * 得到商品的总金钱，没有减去优惠券的金额
	 *
	 * @return
	 */
	private double getTotalPrice() {
		// Both rows are always read; for one product row two's count is "0", so its term adds
		// nothing.
		return Integer.parseInt(purchase_count.getText().toString())
				* Double.parseDouble(price.getText().toString()) + Integer.parseInt(purchase_count2.getText().toString()) * Double.parseDouble(price2.getText().toString());
	}

	/**
	 * 得到应付款
	 *
	 * @return
	 */
	final double computePayable() {
		// Example: total 150 minus a coupon of 20 gives 130; a coupon of 200 gives 0.
		double price = getTotalPrice()
				- Double.parseDouble(coupon_text.getText().toString());
		return !(price <= 0) ? price : 0;
	}

	private void loadAddress() {
		// Loads the address list with action "list"; the response goes to AddressLoadCallback and
		// errors to OrderDetailsToastErrorCallback.
		ApiClient.sendRequest(
				"myAddress",
				JsonHelper.buildRequest("token", (String) PreferenceHelper.get(this, "token", ""), "actions", "list"),
				new AddressLoadCallback(this),
				new OrderDetailsToastErrorCallback(this));

	}

    protected ArrayList<AddressInfo> parseAddressList(String data) {
        ArrayList<AddressInfo> list = new ArrayList<AddressInfo>();
        JSONObject info = JsonHelper.decryptData(data);
        try {

            // Addresses are read from body.info; a JSONException stops the loop and keeps the
            // entries parsed so far.
            JSONArray array = info.getJSONObject("body").getJSONArray("info");
            for (int i=0; i<array.length(); i++) {
                JSONObject address = array.getJSONObject(i);
                AddressInfo addressInfo = new AddressInfo();
                addressInfo.setPhonenumber(address.getString("PHONE"));
                addressInfo.setId(address.getString("ID"));
                addressInfo.setdefualt(address.getString("IS_DEFAULT"));
                addressInfo.setUserId(address.getString("USER_ID"));
                addressInfo.setUsername(address.getString("CONSIGNEE"));
                addressInfo.setAdressdetail(address.getString("ADDRESS"));
                // Defaults are inserted at the front and others appended, so the last default read
                // comes first. Example: A plain, B default, C default gives C, B, A.
                if (addressInfo.isdefault()) {
                    list.add(0, addressInfo);
                } else {
                    list.add(addressInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

	/**
	 * 点第二个商品减号的方法
	 */
	protected void minusSecond() {
		// Clamped at 0 like row one. This method and addSecond use goodsInfo.list.get(1), so they
		// need a second list entry.
		int count = Integer.parseInt(purchase_count2.getText().toString()) - 1;
		if (count <= 0) {
			count = 0;
		}
		purchase_count2.setText("" + count);
		towSubtotal = count * Double.parseDouble(price2.getText().toString());
		if (TextUtils.isEmpty(goodsInfo.list.get(0).getC_PRICE()))
			cPriceOfOne = 0;
		else
			cPriceOfOne = Integer.parseInt(goodsInfo.list.get(0).getC_PRICE())
					* Integer.parseInt(purchase_count.getText().toString());
		if (TextUtils.isEmpty(goodsInfo.list.get(1).getC_PRICE()))
			cOfindex = 0;
		else
			cOfindex = Integer.parseInt(goodsInfo.list.get(1).getC_PRICE())
					* count;
		// Row one's total is recomputed from its current texts, so both rows and the coupon stay
		// consistent after a change to row two.
		payableTotal = Double.parseDouble(price.getText().toString())
				* Integer.parseInt(purchase_count.getText().toString()) + towSubtotal
				- Double.parseDouble(coupon_text.getText().toString());
		receiveCoupons = cPriceOfOne + cOfindex;
		if (payableTotal <= 0) {
			payableTotal = 0;
		}
		pay_total_price.setText(TextFormatter.formatDecimal(payableTotal));
		return_discount.setText("¥" + getRebate());
		receive_coupon.setText(receiveCoupons + "元");
		if (receiveCoupons > 0) {
			rl_receive_coupons.setOnClickListener(this);
		} else {
			rl_receive_coupons.setOnClickListener(null);
		}
	}

	/**
	 * 点第二个商品加号的方法
	 */
	protected void addSecond() {
		// No upper bound on row two's count.
		int count = Integer.parseInt(purchase_count2.getText().toString()) + 1;
		purchase_count2.setText("" + count);
		towSubtotal = count * Double.parseDouble(price2.getText().toString());
		if (TextUtils.isEmpty(goodsInfo.list.get(0).getC_PRICE()))
			cPriceOfOne = 0;
		else
			cPriceOfOne = Integer.parseInt(goodsInfo.list.get(0).getC_PRICE())
					* Integer.parseInt(purchase_count.getText().toString());
		if (TextUtils.isEmpty(goodsInfo.list.get(1).getC_PRICE()))
			cOfindex = 0;
		else
			cOfindex = Integer.parseInt(goodsInfo.list.get(1).getC_PRICE())
					* count;
		// Example: row one 2 × 120 = 240, row two 3 × 35 = 105, coupon 20, so the total is 325.
		payableTotal = Double.parseDouble(price.getText().toString())
				* Integer.parseInt(purchase_count.getText().toString()) + towSubtotal
				- Double.parseDouble(coupon_text.getText().toString());
		receiveCoupons = cPriceOfOne + cOfindex;
		if (payableTotal <= 0) {
			payableTotal = 0;
		}
		pay_total_price.setText(TextFormatter.formatDecimal(payableTotal));
		return_discount.setText("¥" + getRebate());
		receive_coupon.setText(receiveCoupons + "元");
		if (receiveCoupons > 0) {
			rl_receive_coupons.setOnClickListener(this);
		} else {
			rl_receive_coupons.setOnClickListener(null);
		}
	}

    /**
     * 找到最后一个默认地址，没有则返回null
     */
    protected AddressInfo findDefaultAddress() {
        AddressInfo addressInfo = null;
        // Every default overwrites the previous one, so the last default in list order wins.
        for (AddressInfo info : addressInfoList) {
            if (info.isdefault()) {
                addressInfo = info;
            }
        }
        return addressInfo;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes from the address chooser and 2 from the shown address row; the flag
		// is set whenever data is returned, even if it carries no address.
		if (data != null && (requestCode == 2 || requestCode == 1)) {
			// Android calls onActivityResult before onResume, so setting this flag first stops
			// onResume from reloading and replacing the picked address.
			addressIsSelectedByUser = true;
			/**
			 * 获取到选择或保存的收货地址信息
			 */
			AddressInfo selectedAddress = (AddressInfo) data.getSerializableExtra("address_info");
			if (selectedAddress != null) {
				addressInfo = selectedAddress;
				// Hiding the chooser is what lets submit pass its address check.
				choose_adress.setVisibility(View.GONE);
				rl_address_info.setVisibility(View.VISIBLE);
				user_name_info.setText(addressInfo.getUsername());
				text_phone_number.setText(addressInfo.getPhonenumber());
				text_address_detail.setText(addressInfo.getAdressdetail());
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Checks run in order: total count above zero, address present, protocol ticked, token
		// stored. The first failure shows a message or opens login and stops.
		case R.id.submit_btn:
			// Counts are compared as doubles, so "0" plus "0" is rejected.
			if (Double.parseDouble(purchase_count.getText().toString())
					+ Double.parseDouble(purchase_count2.getText().toString()) <= 0) {
				ToastUtils
						.showToast(AppContextUtils.getAppContext(), "请选择正确的商品数目");
				break;
			} else if (choose_adress.getVisibility() == View.VISIBLE) {
				ToastUtils.showToast(AppContextUtils.getAppContext(),
						"请选择收货地址!");
				break;
			} else if (!cb_user_protocol.isChecked()) {
				ToastUtils
						.showToast(AppContextUtils.getAppContext(), "请勾选用户协议");
				break;
			}else if (TextUtils.isEmpty((String) PreferenceHelper.get(
					AppContextUtils.getAppContext(), "token", ""))) {
				// With no token the user is sent to login, with the confirm page's class name as
				// the "intent_activity" extra, and the order is not submitted.
				navigationIntent = new Intent(AppContextUtils.getAppContext(),
						LoginActivity.class);
				navigationIntent.putExtra("intent_activity",
						OrderConfirmActivity.class.getName());
				startActivity(navigationIntent);
				break;
			}

			submitOrder();

			break;
		// Only row one reaches these cases; row two's buttons use their own listeners.
		case R.id.minus:
			minus();
			break;
		case R.id.add:
			add();
			break;
		case R.id.rl_receive_coupons:
			showReceiveCouponsDialog();

			break;
		case R.id.choose_adress:
			navigationIntent = new Intent(this,
					ManagementAdressActivity.class);
			startActivityForResult(navigationIntent, 1);
			break;
		case R.id.rl_address_info:
			navigationIntent = new Intent(this,
					ManagementAdressActivity.class);
			// Passes the current address id so the address page can tell which one is in use.
			if (addressInfo != null) {
				navigationIntent.putExtra("address_id",
						addressInfo.getId());
			}
			startActivityForResult(navigationIntent, 2);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be bound before initData writes into them.
		initViews();
		initData();
	}
	@Override
	protected void onResume() {
		super.onResume();
		/**
		 * 新建 或 修改地址后若回到此页面，直接回显所选择的地址。
		 */
		if(!addressIsSelectedByUser){
		    loadAddress();
		}

	}

}
