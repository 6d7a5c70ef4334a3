/*
 * Shows the discount oil card state held by the host DiscountRefuelingCardActivity and lets the
 * user submit a card number. onAttach stores the host, createContentView binds the views and calls
 * refreshStatus, and refreshStatus picks one of four layouts from the card status. In status "3"
 * the submit button is live; a tap runs submitOilCard, which sends addoilcard with
 * OilCardSubmitListener and OilCardErrorListener. Those two listeners close the dialog, and on
 * success they set the same views directly.
 */
package net.mirerex.afanti.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.DiscountRefuelingCardActivity;
import net.mirerex.afanti.domain.DiscountOilCardInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;

public class OilCardFragment extends BaseListFragment implements
		OnClickListener {
	/**
	 * Set in onAttach; every method here reads it, so none may run before the fragment is
	 * attached.
	 */
	DiscountRefuelingCardActivity activity;
	EditText cardNumberEdit;
	private View rootView;

	RelativeLayout cardInfoLayout;
	TextView cardNumberView;
	private TextView errorView;
	Button submitButton;

	private void submitOilCard() {
		// The number is trimmed before the check, so input made only of spaces counts as empty and
		// sends nothing.
		if (TextUtils.isEmpty(cardNumberEdit.getText().toString().trim())) {
			ToastUtils.showToast("中石油卡号不能为空");
		} else {
			DialogUtils.showLoadingDialog(activity,
					AppContextUtils.getString(R.string.submiting));
			// The token comes from preferences with "" as the default, so with no saved login an
			// empty token is sent; the card is trimmed the same way as in the check above, and
			// area is the host's current city id.
			ApiClient.sendRequest("addoilcard", JsonHelper.buildRequest("token", PreferenceHelper.get(
					AppContextUtils.getAppContext(), "token", ""), "type", "1",
					"card", cardNumberEdit.getText().toString().trim(), "area",
					activity.getCityId()),
					new OilCardSubmitListener(this),new OilCardErrorListener(this));
		}

	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		// Inflated with no parent, so the layout's own root layout params are not applied to a
		// container.
		rootView = View.inflate(activity, R.layout.fragment_remove_discount,
				null);
		cardNumberEdit = (EditText) rootView
				.findViewById(R.id.Et_oil_card_number);
		cardInfoLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_oil_card_info);
		cardNumberView = (TextView) rootView.findViewById(R.id.oil_card_number);
		errorView = (TextView) rootView.findViewById(R.id.error_point);
		submitButton = (Button) rootView.findViewById(R.id.submit);
		// Called here so the first view shown already matches the host's card status.
		refreshStatus();
		return rootView;
	}

	/**
	 * Chooses the layout from the status string of the host's card info: "3" shows the input and a
	 * live submit button; "0", "1" and "2" hide the input, show the stored card number and use a
	 * gray button with no click listener. Only "2" also shows errorView with the failure cause. A
	 * null info or any other status leaves the inflated layout unchanged, but showDataView is
	 * still called.
	 */
	public void refreshStatus() {
		DiscountOilCardInfo info = activity.getOilCardInfo();
		if (info != null) {
			if ("3".equals(info.getStatus())) {
				submitButton.setText("提 交");
				submitButton.setBackgroundResource(R.drawable.primary_button_selector);
				// Only this branch wires the button, so in every other status a tap on it does
				// nothing.
				submitButton.setOnClickListener(this);
				cardNumberEdit.setVisibility(View.VISIBLE);
				cardInfoLayout.setVisibility(View.GONE);
				errorView.setVisibility(View.GONE);
			} else if ("0".equals(info.getStatus())) {
				submitButton.setText("审核中");
				submitButton.setBackgroundResource(R.color.gray);
				submitButton.setOnClickListener(null);
				cardNumberView.setText(info.getCard());
				cardNumberEdit.setVisibility(View.GONE);
				cardInfoLayout.setVisibility(View.VISIBLE);
				errorView.setVisibility(View.GONE);
			} else if ("1".equals(info.getStatus())) {
				submitButton.setText("审核成功(去加油吧~)");
				submitButton.setBackgroundResource(R.color.gray);
				submitButton.setOnClickListener(null);
				cardNumberView.setText(info.getCard());
				cardNumberEdit.setVisibility(View.GONE);
				cardInfoLayout.setVisibility(View.VISIBLE);
				errorView.setVisibility(View.GONE);
			} else if ("2".equals(info.getStatus())) {
				submitButton.setText("审核失败");
				submitButton.setBackgroundResource(R.color.gray);
				submitButton.setOnClickListener(null);
				cardNumberView.setText(info.getCard());
				cardNumberEdit.setVisibility(View.GONE);
				cardInfoLayout.setVisibility(View.VISIBLE);
				errorView.setVisibility(View.VISIBLE);
				errorView.setText("*失败原因："+info.getFailureCause());
			}
		}
		// Runs whatever status was found, so the host leaves its loading state even when no card
		// info exists.
		activity.showDataView();
	}

	/**
	 * 保存宿主Activity
	 * 
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a DiscountRefuelingCardActivity; any other activity
		// throws ClassCastException here.
		this.activity = (DiscountRefuelingCardActivity) activity;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			submitOilCard();
			break;

		default:
			break;
		}
	}


}
