/*
 * Shows the user's coupons in three tabs (unused, used and expired), each a fragment swapped into
 * the same list container, plus an input for redeeming an exchange code. Each show method makes
 * its own tab the selected one. It sets the static event flag of its own fragment class to true
 * and the other two to false, creates its fragment once and reuses it, restyles the three tab
 * labels, and clears the click listener on its own label only. Tab counts arrive through onResult.
 * A redemption sends the trimmed code with the stored token, and the reply is handled by callback
 * objects built around this activity.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.GestureLockBaseActivity;
import net.mirerex.afanti.home.CouponCountsCallback;
import net.mirerex.afanti.home.CouponsFragment;
import net.mirerex.afanti.home.ExpiredCouponsFragment;
import net.mirerex.afanti.home.ResultCallback;
import net.mirerex.afanti.home.UsedCouponsCountsCallback;
import net.mirerex.afanti.home.UsedCouponsFragment;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 我的优惠券
 */
public class MyCouponsActivity extends GestureLockBaseActivity implements
        View.OnClickListener, ResultCallback, CouponCountsCallback,
        UsedCouponsCountsCallback {

    /**
     * Details of the redeemed coupon that showExchangeDialog puts into its dialog.
     */
    String couponInfo;
    String couponValue;
    private TextView titleText;
    private TextView unusedCountText;
    private TextView usedCountText;
    private TextView expiredCountText;
    private TextView exchangeButton;
    private ImageView titleLeftButton;

    private EditText exchangeCodeInput;
    private RelativeLayout exchangeLayout;
    private FragmentManager fragmentManager;
    CouponsFragment unusedFragment;
    private UsedCouponsFragment usedFragment;
    private ExpiredCouponsFragment expiredFragment;

    /**
     * Sets up the views and then opens the unused tab, so fragmentManager must be assigned before
     * showUnusedCoupons runs.
     */
    private void initView() {
        setContentView(R.layout.activity_my_coupons);

        titleText = (TextView) findViewById(R.id.title_text);
        unusedCountText = (TextView) findViewById(R.id.coupons_unused_count);
        usedCountText = (TextView) findViewById(R.id.coupons_used_count);
        expiredCountText = (TextView) findViewById(R.id.coupons_expired_count);
        expiredCountText = (TextView) findViewById(R.id.coupons_expired_count);
        exchangeLayout = (RelativeLayout) findViewById(R.id.rl_exchange_coupons);
        exchangeCodeInput = (EditText) findViewById(R.id.coupon_exchange_code);
        exchangeButton = (TextView) findViewById(R.id.coupon_exchange);

        exchangeButton.setOnClickListener(this);

        titleText.setText("我的优惠券");
        titleText.setTextColor(Color.BLACK);

        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);
        titleLeftButton.setOnClickListener(new MyCouponsBackListener(this));

        fragmentManager = getSupportFragmentManager();

        showUnusedCoupons();
    }

    /**
     * 兑换优惠券
     */
    private void exchangeCoupons(String couponCode) {
        // The loading dialog is shown before the request is sent. The token falls back to an empty
        // string when none is stored, and the request is sent either way.
        DialogUtils.showLoadingDialog(this, AppContextUtils.getString(R.string.loading));
        String token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
        ApiClient.sendRequest("convertCoupons", JsonHelper.buildRequest("token", token, "convertnum", couponCode), new MyCouponsExchangeCallback(this), new MyCouponsExchangeFailureCallback(this));
    }

    /**
     * 展示兑换优惠券Dialog弹框
     */
    final void showExchangeDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View rootView = View.inflate(this, R.layout.dialog_exchange_coupon, null);
        TextView couponInfoText = (TextView) rootView.findViewById(R.id.coupon_info);
        TextView couponValueText = (TextView) rootView.findViewById(R.id.coupon_value);

        // Both fields are read as they stand at this moment, so they must already hold the
        // coupon's details when this method is called.
        couponInfoText.setText(couponInfo);
        couponValueText.setText(couponValue);

        Button sureButton = (Button) rootView.findViewById(R.id.sure);

        builder.setView(rootView);
        AlertDialog dialog = builder.create();

        dialog.show();

        // The listener receives the dialog instance created above. It is attached after show,
        // because the button lives in the inflated view that was set on the dialog.
        sureButton.setOnClickListener(new MyCouponsDialogDismissListener(this, dialog));
    }

    /**
     * 显示未使用优惠券
     */
    private void showUnusedCoupons() {
        // 显示优惠券兑换码布局
        exchangeLayout.setVisibility(View.VISIBLE);

        // 是否绑定事件
        CouponsFragment.shouldPostEvents = true;
        // After any show method runs, exactly one of the three static flags is true. The flags
        // live on the classes rather than the instances, so they apply to whichever fragment
        // object is attached.
        UsedCouponsFragment.postEvents = false;
        ExpiredCouponsFragment.eventsEnabled = false;

        // Each fragment is created once and reused, so switching back to a tab reattaches the same
        // instance instead of making a new one.
        if (null == unusedFragment)
            unusedFragment = new CouponsFragment();

        // Removing the listener from the selected tab's label makes a click on the tab already
        // shown do nothing. The other two labels route back into onClick.
        unusedCountText.setOnClickListener(null);
        usedCountText.setOnClickListener(this);
        expiredCountText.setOnClickListener(this);

        fragmentManager.beginTransaction().replace(R.id.list, unusedFragment).commit();

        // Unused is the left label, used the middle and expired the right. Each label keeps its
        // own drawable family and switches between its selected variant with white text and its
        // default variant with the record color.
        unusedCountText.setBackgroundResource(R.drawable.u_coin_consume_record_bg_selected);
        unusedCountText.setTextColor(Color.WHITE);

        usedCountText.setBackgroundResource(R.drawable.u_coin_income_record_middle_bg_default);
        usedCountText.setTextColor(getResources().getColor(R.color.record_background));

        expiredCountText.setBackgroundResource(R.drawable.u_coin_income_record_bg_default);
        expiredCountText.setTextColor(getResources().getColor(R.color.record_background));

    }

    /**
     * 显示已使用优惠券
     */
    private void showUsedCoupons() {
        // 隐藏优惠券兑换码布局
        exchangeLayout.setVisibility(View.GONE);

        CouponsFragment.shouldPostEvents = false;
        UsedCouponsFragment.postEvents = true;
        ExpiredCouponsFragment.eventsEnabled = false;

        if (null == usedFragment)
            usedFragment = new UsedCouponsFragment();

        unusedCountText.setOnClickListener(this);
        usedCountText.setOnClickListener(null);
        expiredCountText.setOnClickListener(this);

        fragmentManager.beginTransaction().replace(R.id.list, usedFragment).commit();
        unusedCountText.setBackgroundResource(R.drawable.u_coin_consume_record_bg_default);
        unusedCountText.setTextColor(getResources().getColor(R.color.record_background));

        usedCountText.setBackgroundResource(R.drawable.u_coin_income_record_middle_bg_selected);
        usedCountText.setTextColor(Color.WHITE);

        expiredCountText.setBackgroundResource(R.drawable.u_coin_income_record_bg_default);
        expiredCountText.setTextColor(getResources().getColor(R.color.record_background));
    }

    /**
     * 显示已过期优惠券
     */
    private void showExpiredCoupons() {
        // 隐藏优惠券兑换码布局
        exchangeLayout.setVisibility(View.GONE);

        CouponsFragment.shouldPostEvents = false;
        UsedCouponsFragment.postEvents = false;
        ExpiredCouponsFragment.eventsEnabled = true;

        if (null == expiredFragment)
            expiredFragment = new ExpiredCouponsFragment();

        unusedCountText.setOnClickListener(this);
        usedCountText.setOnClickListener(this);
        expiredCountText.setOnClickListener(null);

        fragmentManager.beginTransaction().replace(R.id.list, expiredFragment).commit();

        unusedCountText.setBackgroundResource(R.drawable.u_coin_consume_record_bg_default);
        unusedCountText.setTextColor(getResources().getColor(R.color.record_background));
        usedCountText.setBackgroundResource(R.drawable.u_coin_income_record_middle_bg_default);
        usedCountText.setTextColor(getResources().getColor(R.color.record_background));
        expiredCountText.setBackgroundResource(R.drawable.u_coin_income_record_bg_selected);
        expiredCountText.setTextColor(Color.WHITE);

    }

    /**
     * 隐藏虚拟键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();//isOpen若返回true，则表示输入法打开
        if (isOpen) {
            // The window token is taken from the code input field.
            imm.hideSoftInputFromWindow(exchangeCodeInput.getWindowToken(), 2);
        }
    }

    @Override
    public void onResult(String countsUnused, String usedCounts, String expiredCounts) {

        // Counts are inserted as given. A callback passing "3", "0" and "1" yields 未使用(3), 已使用(0)
        // and 已过期(1).
        unusedCountText.setText("未使用(" + countsUnused + ")");
        usedCountText.setText("已使用(" + usedCounts + ")");
        expiredCountText.setText("已过期(" + expiredCounts + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coupons_unused_count:
                showUnusedCoupons();
                break;
            case R.id.coupons_used_count:
                showUsedCoupons();
                break;
            case R.id.coupons_expired_count:
                showExpiredCoupons();
                break;

            case R.id.coupon_exchange:
                // An empty or all-space code shows a prompt and returns before any request is
                // made. Otherwise the same trimmed text is sent.
                if (TextUtils.isEmpty(exchangeCodeInput.getText().toString().trim())) {
                    ToastUtils.showToast(AppContextUtils.getString(R.string.please_enter_exchange_code));
                    return;
                }

                exchangeCoupons(exchangeCodeInput.getText().toString().trim());
                // The keyboard is hidden after the request has been sent. This case then falls
                // through into default, which only breaks.
                hideKeyboard();
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        initView();
    }
}
