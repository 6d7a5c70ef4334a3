/*
 * Shows the outcome of a top-up: the amount and the resulting balance come from the "charge_count"
 * and "balance" intent extras (doubles, 0 if absent) and are shown formatted. It then repositions
 * one of the two texts depending on which value has the longer string form. initView runs before
 * initData because initData writes into the views it looks up.
 */
package net.mirerex.afanti.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DensityUtil;
import net.mirerex.afanti.util.TextFormatter;

public class AcountRechargeStatusActivity extends GestureLockBaseActivity implements View.OnClickListener {

	private TextView titleText;
	private ImageView backButton;
	private Button submitButton;
	private TextView rechargeMoneyText;
	private TextView balanceText;

	private void initView() {
		setContentView(R.layout.activity_acount_recharge_status);
		backButton = (ImageView) findViewById(R.id.title_left_btn);
		titleText = (TextView) findViewById(R.id.title_text);
		rechargeMoneyText = (TextView) findViewById(R.id.recharge_money);
		balanceText = (TextView)findViewById(R.id.balance);
		submitButton = (Button) findViewById(R.id.submit_btn);

		titleText.setText(AppContextUtils.getString(R.string.title_account_recharge));
		titleText.setTextColor(Color.BLACK);
		backButton.setImageResource(R.drawable.black_back_arrow_selector);
		backButton.setOnClickListener(new RechargeStatusCloseListener(this));
		submitButton.setOnClickListener(this);
	}

	private void initData() {
		// Double.toString forms are used, e.g. 20.0 becomes "20.0" and 120.5 becomes "120.5". They
		// are parsed back for display and compared by length below.
		String rechargeCount = "" + getIntent().getDoubleExtra("charge_count", 0);
		String balance = "" + getIntent().getDoubleExtra("balance", 0);
		rechargeMoneyText.setText("" + TextFormatter.formatDecimal(Double.parseDouble(rechargeCount)));
		balanceText.setText("" + TextFormatter.formatDecimal(Double.parseDouble(balance)));
		// With "20.0" (4 characters) against "120.5" (5), the else branch runs and the amount gets
		// a 32dp top margin, right-aligned to the balance. Equal or longer amount text instead
		// puts the balance below the amount, right-aligned to it, with 19dp top and 32dp bottom
		// margins passed through DensityUtil.dip2px.
		if (rechargeCount.length() >= balance.length()) {
			// Fresh LayoutParams replace the view's existing ones, so only the rules added here
			// apply to that view afterwards.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.recharge_money);
			layoutParams.addRule(RelativeLayout.BELOW, R.id.recharge_money);
			layoutParams.setMargins(0,
					DensityUtil.dip2px(AppContextUtils.getAppContext(), 19),
					0,
					DensityUtil.dip2px(AppContextUtils.getAppContext(), 32));
			balanceText.setLayoutParams(layoutParams);
		} else {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.balance);
			layoutParams.setMargins(0,
					DensityUtil.dip2px(AppContextUtils.getAppContext(), 32),
					0,
					0);
			rechargeMoneyText.setLayoutParams(layoutParams);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	/**
	 * The recharge screen already finished itself before starting this one, so finishing here
	 * returns past it to the screen that opened it.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			finish();
			break;
		default:
			break;
		}
	}

}
