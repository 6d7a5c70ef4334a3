/*
 * Lets the user buy a mobile data package for a phone number, optionally with a coupon. The number
 * is prefilled from preferences or from an incoming fee order, and the "flow" request loads the
 * packages offered for it. Choosing a package arrives as an Integer in onEventMainThread, which
 * clears the coupon and takes payPrice from the package's discount price. The coupon dialog, the
 * two coupon-text watchers and submitOrder all share couponId, couponType, discountRate,
 * couponContent and payPrice, and resetCoupon clears the coupon part whenever the number or
 * package changes. Response and error listener objects built with this activity handle each
 * request, and the package-level methods here update the screen for each outcome.
 */
package net.mirerex.afanti.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.CouponsAdapter;
import net.mirerex.afanti.adapter.FlowVolumeAdapter;
import net.mirerex.afanti.domain.CouponsBean;
import net.mirerex.afanti.domain.CouponsInfo;
import net.mirerex.afanti.domain.FlowVolumePackageInfo;
import net.mirerex.afanti.domain.PhoneFeeOrderInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.Constants;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.TextFormatter;
import net.mirerex.afanti.util.ToastUtils;
import net.mirerex.afanti.view.LoadingDialog;
import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充流量首页
 */
public class ChargeFlowVolumeActivity extends GestureLockBaseActivity implements View.OnClickListener {
    private TextView titleText;
    private ImageView titleLeftButton;
    ImageView adsImage;

    /**输入手机号码*/
    EditText phoneNumber;

    /**输入手机号，点击删除手机号Icon*/
    private ImageView iconDelete;

    /**提示 输入手机号是否有错*/
    TextView errorPoint;

    /**显示所选优惠券*/
    TextView couponText;

    /**优惠券输入布局*/
    RelativeLayout couponLayout;

    /**
     * Grid of packages. Its adapter holds the current selection: validateInput checks it and
     * submitOrder reads the package to buy from it.
     */
    GridView flowVolumePackages;
    FlowVolumeAdapter packageAdapter;
    /**
     * marketPrice is drawn struck through (see onCreate) as the list price. discountPrice shows
     * the amount that will be charged.
     */
    TextView marketPrice;
    TextView discountPrice;
    private TextView friendlyHint;
    Button submitOrderButton;

    ProgressBar progressBar;

    /**请求失败重试提示框*/
    private LinearLayout requestInfoLayout;

    private ImageButton retryButton;


    /* View to show available coupons */
    /**优惠券选择取消按钮*/
    private TextView cancelButton;
    /**优惠券选择确定按钮*/
    private TextView confirmButton;
    ListView couponsList;
    ProgressBar couponsProgressBar;
    TextView hintInfo;

    static final Integer REQUEST_CODE_COUPON = 202;

    static final Integer REQUEST_CODE_FLOW = 203;

    /* Default select position in list view */
    static final Integer DEFAULT_POSITION = 0;

    /** 优惠券相关信息 */
    /* 优惠券实体类列表*/
    List<CouponsBean> coupons;

    /**
     * The applied coupon. couponType "4" makes the data package free and "5" multiplies the
     * package price by discountRate (see applyCoupon). An empty couponId is sent as "cid" when no
     * coupon is used.
     */
    String couponId = "";
    String couponType = "";
    double discountRate = 0;
    String couponContent = "";
    /**
     * Amount sent as "money" in createOrder. A package selection sets it to the package's discount
     * price, and applyCoupon recomputes it from the coupon. resetCoupon leaves it unchanged.
     */
    String payPrice;


    /*用户修改的临时优惠券id，点击了确定才会真正用*/
    String tempCouponId = "";

    /**
     * Sent as "shop" in the createOrder request.
     */
    String shopId;

    /**
     * 流量包信息
     */
    FlowVolumePackageInfo flowVolumePackageInfo;
    /**
     * Set by onEventMainThread and applyCoupon. showCoupons reads its ID, so a package must be
     * selected before the coupon list is shown.
     */
    FlowVolumePackageInfo.ResponseBody.FlowPackage selectedPackage;

    /**
     * 优惠券信息适配
     */
    CouponsAdapter couponsAdapter;
    /**
     * Looked up by couponId each time showCoupons rebuilds the coupon adapter.
     */
    CouponsBean selectedCoupon;


    /** 来自账单 */
    /* 来自 缴费查询 的标志*/
    String feeFlag;

    /* 通信费订单信息*/
    PhoneFeeOrderInfo phoneFeeOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_flow_volume);
        /* Register the eventbus */
        EventBus.getDefault().register(this);

        /* Initialize views */
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setTextColor(Color.BLACK);
        titleText.setText(AppContextUtils.getString(R.string.title_charge_flow_volume));
        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);
        adsImage = (ImageView) findViewById(R.id.ads_image);
        phoneNumber = (EditText) findViewById(R.id.phone_number);
        iconDelete = (ImageView) findViewById(R.id.icon_delete);
        errorPoint = (TextView) findViewById(R.id.error_point);
        flowVolumePackages = (GridView) findViewById(R.id.flow_volume_packages);
        marketPrice = (TextView) findViewById(R.id.market_price_face_value);
        // Adds strike-through to the existing paint flags, so the list price appears crossed out
        // next to the discounted price.
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        discountPrice = (TextView) findViewById(R.id.discount_price_face_value);
        friendlyHint = (TextView) findViewById(R.id.friendly_hint);
        submitOrderButton = (Button) findViewById(R.id.submit_order);
        couponLayout= (RelativeLayout) findViewById(R.id.rl_coupon);
        couponText= (TextView) findViewById(R.id.coupon);

        /* Set friendly hint text*/
        friendlyHint.setText((String) PreferenceHelper.get(AppContextUtils.getAppContext(), "fw_llzc_dyyx", ""));

        /* Set user's phone number */
        String phoneNum = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "mobile", "");
        // This runs before the phone watcher is attached below, so prefilling the number does not
        // clear the coupon or reload packages.
        phoneNumber.setText(phoneNum);

        /* Initialize listeners */
        submitOrderButton.setOnClickListener(this);

        /* Initialize views to show request state */
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        requestInfoLayout = (LinearLayout) findViewById(R.id.request_info);
        retryButton = (ImageButton) findViewById(R.id.retry);
        // Retry hides the error layout, shows the progress bar and requests the packages again.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadPackages();
            }
        });

        titleLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        couponLayout.setOnClickListener(this);
        // handleFeeIntent may replace the number with the fee order's phone, so it runs before the
        // first package request, which sends the current number.
        handleFeeIntent();
        requestFlowPackages();

        /*add phone number listener */
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //phone number have 3 status. 1：error. 2 ：correct. 3 :no phone
                if (phoneNumber.isFocused()) {
                    // Coupons are tied to a package and number, so any edit drops the applied
                    // coupon. This also sets the coupon text, which fires the coupon watchers
                    // below.
                    resetCoupon();
                    if (!TextFormatter.isValidPhone(phoneNumber.getText().toString().trim())) {
                        //error number
                        errorPoint.setVisibility(View.VISIBLE);
                        iconDelete.setVisibility(View.VISIBLE);
                        friendlyHint.setVisibility(View.INVISIBLE);
                    }else {
                        //correct number
                        errorPoint.setVisibility(View.GONE);
                        iconDelete.setVisibility(View.VISIBLE);
                        friendlyHint.setVisibility(View.INVISIBLE);

                        // For this exact number the method returns here, so no reload happens and
                        // the empty-field check below is skipped.
                        if ("13000000000".equals(phoneNumber.getText().toString().trim())) {
                            return;
                        }else{
                            //request the flow package info according to the phone number
                            reloadPackages();
                        }
                    }

                    // This check runs after either branch above and overrides their visibility
                    // settings when the field is empty. It restores the hint and the default price
                    // text.
                    if (TextUtils.isEmpty(phoneNumber.getText().toString().trim())) {
                        //when there is no phone number input ,change the view
                        errorPoint.setVisibility(View.GONE);
                        iconDelete.setVisibility(View.GONE);
                        friendlyHint.setVisibility(View.VISIBLE);

                        // correct hint information
                        discountPrice.setText(getString(R.string.default_face_value));
                        marketPrice.setText(getString(R.string.default_face_value));

                    }
                }
            }
        });

        // The delete icon is hidden while the coupon line shows the no-coupon text. resetCoupon
        // sets that text, so the phone watcher hides the icon through resetCoupon and then shows
        // it again.
        couponText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (couponText.getText().toString().trim().equals(getString(R.string.no_coupons_des))) {
                    iconDelete.setVisibility(View.GONE);
                } else {
                    iconDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        // A second watcher on the same view. Both run on each coupon text change, in the order
        // they were added.
        couponText.addTextChangedListener(new ChargeFlowVolumePriceWatcher(this));
        iconDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field runs the phone watcher's reset only if the field is focused
                // at that moment.
                phoneNumber.setText("");
            }
        });
    }


    /**
     * 处理携带数据的Intent
     */
    private void handleFeeIntent() {
        // The progress bar is shown on every launch, with or without a fee order.
        progressBar.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        feeFlag = intent.getStringExtra("mFee_flag");
        // Flag "7" means the screen was opened with a fee order. The content is made visible at
        // once, the phone comes from "mFee_info", and the cursor is moved to the end of the
        // number.
        if ("7".equals(feeFlag)) { //account from phone fee detail
            findViewById(R.id.content).setVisibility(View.VISIBLE);
            phoneFeeOrder = (PhoneFeeOrderInfo)intent.getSerializableExtra("mFee_info");
            phoneNumber.setText(phoneFeeOrder.getPHONE());
            phoneNumber.setSelection(phoneNumber.getText().length());
            hideKeyboard();
        }
    }


    /**
     * Submit the order
     */
    private void submitOrder() {
        // Reads the selection from the adapter. onClick calls this only after validateInput has
        // found a selected package.
        FlowVolumePackageInfo.ResponseBody.FlowPackage fp = packageAdapter.getPackageAtSelection();

        // Order type "4" with the package ID, payPrice, the trimmed number, the coupon ID ("" when
        // none) and shopId. The loading dialog shown by onClick is already up when the request
        // starts.
        ApiClient.sendRequest("createOrder", JsonHelper.buildRequest(
                "token", PreferenceHelper.getToken(),
                "type", "4",
                "id", fp.getID(),
                "money", payPrice,
                "mobile", phoneNumber.getText().toString().trim(),
                "cid", couponId,
                "shop", shopId
                ), new ChargeFlowVolumeOrderResponseListener(this, fp), new ChargeFlowVolumeOrderErrorListener(this));
    }

    /**
     * 校验用户输入（1.手机号 2.流量包是否选中）
     * @return 是否校验通过
     */
    private boolean validateInput() {
        // Check phone number
        if (!TextFormatter.isValidPhone(phoneNumber.getText().toString())) {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    AppContextUtils.getString(R.string.error_wrong_phone_number));
        } else if (packageAdapter.getSelectedPackage() == null) {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    AppContextUtils.getString(R.string.error_no_flow_volume_package));
        } else {
            // Returns true only when the number is valid and a package is selected. On failure one
            // toast is shown, and the phone check comes first.
            return true;
        }
        return false;
    }

    /**
     * Hides the retry layout and shows the progress bar before asking the server again.
     */
    final void reloadPackages() {
        showLoadingState();
        requestFlowPackages();
    }

    /**
     * 请求流量套餐数据
     */
    final void requestFlowPackages() {
        // The token defaults to "" when none is stored, and the request is still sent.
        String token_str = (String)PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");

        ApiClient.sendRequest("flow", JsonHelper.buildRequest(
                "token", token_str,
                "mobile", phoneNumber.getText().toString().trim()
        ), new ChargeFlowVolumePackageResponseListener(this), new ChargeFlowVolumePackageErrorListener(this));
    }

    /**订单页跳转过来自动选中对应流量套餐，并使用相应优惠券*/
    final void applyCoupon() {
        // "coupon_info" is read from the intent that started this screen.
        CouponsInfo couponInfo = (CouponsInfo)this.getIntent().getSerializableExtra("coupon_info");
        boolean set = false;
        // A coupon whose package ID is "0" is applied to the first package in the list without
        // matching.
        if ("0".equals(couponInfo.getCouponsRId())) {
            selectedPackage = flowVolumePackageInfo.getBody().getList().get(DEFAULT_POSITION);
            packageAdapter.selectItem(DEFAULT_POSITION);
            packageAdapter.setSelectedPosition(DEFAULT_POSITION);
            set = true;
        }else if (flowVolumePackageInfo != null) {
            // Scans every package without stopping early, so if several IDs match the coupon, the
            // last one becomes selected.
            for (int i = 0; i < flowVolumePackageInfo.getBody().getList().size(); i++) {
                FlowVolumePackageInfo.ResponseBody.FlowPackage fp =
                        flowVolumePackageInfo.getBody().getList().get(i);
                if (couponInfo.getCouponsRId().equals(fp.getID())) {
                    selectedPackage = fp;
                    packageAdapter.selectItem(i);
                    packageAdapter.setSelectedPosition(i);
                    set = true;
                }
            }
        }

        // The coupon is applied only if a package was chosen above. Otherwise selectPackageAt
        // picks the first package, which also clears any coupon.
        if (set) {
            // set coupon
            couponText.setText(couponInfo.getCouponsContent());
            couponId = couponInfo.getId();
            couponContent = couponInfo.getCouponsContent();
            couponType = couponInfo.getCouponsType();

            marketPrice.setText(String.format("￥%s", selectedPackage.getPRICE()));

            // Example: package price "30" with a type "5" coupon and discount "0.8" gives 30 × 0.8
            // = 24.0, which is then formatted by TextFormatter.formatDecimal. A type "4" coupon
            // gives "0.00".
            if ("4".equals(couponType)) { //流量减免
                payPrice = "0.00";

            } else if ("5".equals(couponType)) { //流量折扣
                discountRate = Double.parseDouble(couponInfo.getCouponsDiscount());
                payPrice = TextFormatter.formatDecimal(Double.parseDouble(
                        selectedPackage.getPRICE()) * discountRate);
            } else {
                payPrice = null;
            }
            discountPrice.setText(String.format("￥%s", payPrice));
        } else {
            selectPackageAt(DEFAULT_POSITION);
        }
    }


    /**在流量包的重新设置时重置优惠券*/
    final void resetCoupon() {
        // Clears only the coupon fields, not payPrice. Setting the coupon text fires both
        // coupon-text watchers.
        couponId = "";
        couponType = "";
        discountRate = 0;
        couponContent= "";
        couponText.setText(getString(R.string.no_coupons_des));
    }


    /**
     * 从优惠券请求数据中解析出优惠券信息
     * @param dataString 服务器返回的优惠券JSON数据
     * @return 相应优惠券实体类列表
     */
    final List<CouponsBean> parseCoupons(String dataString) {
        // Decrypts the response, then turns each entry of body.list into a CouponsBean.
        List<CouponsBean> couponsBeen = new ArrayList<CouponsBean>();
        JSONObject jsonObject = JsonHelper.decryptData(dataString);

        try {
            JSONObject bodyObject = jsonObject.getJSONObject("body");
            JSONArray jsonArray = bodyObject.getJSONArray("list");
            for (int j = 0; j < jsonArray.length(); j++) {
                CouponsBean couponsBean = new CouponsBean();

                JSONObject objectInfo = jsonArray.getJSONObject(j);
                couponsBean.setId(objectInfo.getString("ID"));
                couponsBean.setContent(objectInfo.getString("C_INTRO"));
                couponsBean.setFaceValue(objectInfo.getString("C_PRICE"));
                couponsBean.setAvaliableValue(objectInfo.getString("C_MONEY"));
                couponsBean.setTaoCan(objectInfo.getString("C_RID"));
                couponsBean.setFlowDiscount(objectInfo.getString("C_DISCOUNT"));
                couponsBean.setFlowCouponType(objectInfo.getString("C_TYPE"));

                // Set checked if this coupon is used
                if (couponId.equals(couponsBean.getId())) {
                    couponsBean.setIsChecked(true);
                }

                couponsBeen.add(couponsBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return couponsBeen;
    }

    /**选中指定位置流量包*/
    final void selectPackageAt(int position) {
        // Calls the EventBus handler directly, so picking a package from code takes the same path
        // as a posted Integer. The handler reads the item from the adapter before the adapter's
        // highlight is updated.
        onEventMainThread(position);
        packageAdapter.selectItem(position);
        packageAdapter.setSelectedPosition(position);
    }

    /**
     * 显示优惠券选择dialog
     */
    private void showCouponDialog() {
        /** Load dialog view */
        View dialogView = View.inflate(this, R.layout.dialog_select_coupons, null);
        LoadingDialog dialog = new LoadingDialog(this, -1, dialogView);
        cancelButton = (TextView) dialogView.findViewById(R.id.btn_cancel);
        confirmButton = (TextView) dialogView.findViewById(R.id.btn_confirm);
        couponsList = (ListView) dialogView.findViewById(R.id.coupons_list);
        // Starts from the applied coupon each time the dialog opens, so a choice made in an
        // earlier dialog and then cancelled is dropped.
        tempCouponId = couponId;
        couponsProgressBar = (ProgressBar) dialogView.findViewById(R.id.progress_bar);
        hintInfo = (TextView) dialogView.findViewById(R.id.hint_info);

        /** Initialize listeners */
        couponsList.setOnItemClickListener(new ChargeFlowVolumeCouponItemClickListener(this));

        // Coupons are fetched each time the dialog opens. The list, progress bar and hint views
        // are assigned above first, because showCoupons, showNoCoupons and showNetworkError update
        // them.
        requestCoupons();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The confirm listener gets both this activity and the dialog instance.
        confirmButton.setOnClickListener(new ChargeFlowVolumeDialogConfirmListener(this, dialog));

        /* Show dialog */
        dialog.setCanceledOnTouchOutside(false);
        // Because touches outside are ignored, the dialog closes only through cancel or confirm.
        dialog.show();
    }

    /**
     * 向服务器请求优惠券信息
     */
    final void requestCoupons() {
        String token_str = (String)PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");

        // Without a stored token no request is sent, and the dialog keeps its initial views.
        if (!TextUtils.isEmpty(token_str)) {
            ApiClient.sendRequest("buyCoupons", JsonHelper.buildRequest(
                    "token", token_str,
                    "type", "1"
            ), new ChargeFlowVolumeCouponResponseListener(this), new ChargeFlowVolumeErrorListener(this));
        }
    }

    /**
     * 试图加载优惠券数据的时出现网络错误
     */
    final void showNetworkError() {
        // Replaces the list with a clickable hint. Each tap sends the coupon request again.
        couponsProgressBar.setVisibility(View.GONE);
        couponsList.setVisibility(View.GONE);
        hintInfo.setVisibility(View.VISIBLE);
        hintInfo.setText("网络异常,点击重试");
        hintInfo.setClickable(true);
        hintInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCoupons();
            }
        });
    }

    /**
     * 显示优惠券数据
     */
    final void showCoupons() {
        // The adapter gets the loaded coupons, the applied coupon ID and the selected package's
        // ID.
        couponsAdapter = new CouponsAdapter(coupons, couponId,selectedPackage.getID());
        couponsList.setAdapter(couponsAdapter);

		/* Reset the current selected coupon */
        selectedCoupon = couponsAdapter.findById(couponId);

        couponsProgressBar.setVisibility(View.GONE);
        hintInfo.setVisibility(View.GONE);
        couponsList.setVisibility(View.VISIBLE);
    }

    /**
     * The hint is made not clickable here, which turns off the retry tap that showNetworkError may
     * have set.
     */
    final void showNoCoupons() {
        couponsProgressBar.setVisibility(View.GONE);
        couponsList.setVisibility(View.GONE);
        hintInfo.setVisibility(View.VISIBLE);
        hintInfo.setText("没有可用的优惠券");
        hintInfo.setClickable(false);
    }

    private void showLoadingState() {
        requestInfoLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 请求套餐信息数据失败
     */
    final void showRequestError() {
        // Hides the whole content area along with the progress bar and shows the retry layout.
        findViewById(R.id.content).setVisibility(View.GONE);
        requestInfoLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        /* 用于隐藏键盘 */
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the phone field's window token, only when the input method is
        // active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(phoneNumber
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_coupon:
                showCouponDialog();
                break;
            case R.id.submit_order:
                // Validation runs first, so an invalid form shows a toast and neither the loading
                // dialog nor a request.
                if (validateInput()) {
                    DialogUtils.showLoadingDialog(this,
                            AppContextUtils.getString(R.string.submiting));
                    submitOrder();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber registered in onCreate, so the bus no longer delivers package
        // selections to this destroyed activity.
        super.onDestroy();
        /* Unregister event bus */
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**选中流量包*/
    public void onEventMainThread(Integer position) {
        // The coupon is cleared first because its price depends on the package. payPrice then
        // becomes the new package's discount price, which is also shown under its struck-through
        // list price.
        resetCoupon();
        selectedPackage = (FlowVolumePackageInfo.ResponseBody.FlowPackage) packageAdapter.getItem(position);
        payPrice = selectedPackage.getDiscountPrice();
        marketPrice.setText(String.format("￥%s", selectedPackage.getPRICE()));
        discountPrice.setText(String.format("￥%s", selectedPackage.getDiscountPrice()));
        // Hide the keyboard when select flow volume package
        hideKeyboard();
    }

}
