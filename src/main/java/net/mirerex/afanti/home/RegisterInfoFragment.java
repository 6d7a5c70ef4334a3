/*
 * Second registration step, where the user fills in name, gender, car model, purchase date and car
 * number. onClick sends each tapped view to its helper: the gender popup, the date picker,
 * SelectCarTypeBrandActivity for the car model, or handleClick for skip and submit. The car
 * picker's result comes back through onActivityResult into carInfo and the car fields. Submitting
 * validates the form, sends editUser, and leaves saving and step switching to
 * EditUserSuccessListener, which calls back into saveUserInfo.
 */
package net.mirerex.afanti.home;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.RegisterActivity;
import net.mirerex.afanti.activity.SelectCarTypeBrandActivity;
import net.mirerex.afanti.domain.PaiLiangInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DateUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.TextFormatter;
import net.mirerex.afanti.util.ToastUtils;
import net.mirerex.afanti.view.SelectPopupWindow;

public class RegisterInfoFragment extends BaseListFragment implements
		OnClickListener {

	private ImageView titleLeftButton;
	private ImageView titleRightButton;
	private TextView titleView;
	private TextView skipView;
	private Button registerButton;
	private EditText userNameEdit;
	private TextView genderView;
	private TextView carTypeView;
	/**
	 * Brand name from the car picker result; saveUserInfo stores it trimmed, or "" when it is
	 * null.
	 */
	private String carBrand;
	private TextView purchaseDateView;
	private EditText carNumberEdit;

	private RelativeLayout genderLayout;
	private RelativeLayout carTypeLayout;

	private String carPailiang;
	private String carBrandLogoUrl;
	/**
	 * Model id from the picker, 0 when the result lacks it; it is sent as a string in the editUser
	 * request.
	 */
	private int carModelId;
	// 车辆品牌型号信息对象
	PaiLiangInfo carInfo;

	/**
	 * Skip moves straight to step without sending or saving anything. Submit first checks the
	 * form, then shows the loading dialog and sends editUser, and EditUserSuccessListener switches
	 * to step only after a 200 reply.
	 */
	private void handleClick(int step, int id) {
		switch (id) {
		case R.id.title_right_text:
			((RegisterActivity) getActivity()).switchStep(step);
			break;

		case R.id.register: {
			if (!isInputValid()) {
				ToastUtils.showToast(AppContextUtils.getAppContext(),
						"请填写正确的信息");
				// Returns before the dialog is shown, so invalid input sends no request.
				return;
			}
			DialogUtils.showLoadingDialog(getActivity(), "提交中...");
			// Gender is sent as "M" only when the label equals "男" exactly, and any other text
			// becomes "F"; the purchase date and car number are sent untrimmed, although
			// isInputValid trims them when it checks them.
			ApiClient.sendRequest("editUser", JsonHelper.buildRequest("token",
					(String) PreferenceHelper.get(AppContextUtils.getAppContext(),
							"token", ""), "name", userNameEdit.getText()
							.toString().trim(), "gender",
					"男".equals(genderView.getText().toString()) ? "M" : "F",
					"car_model_id", carModelId + "", "buy_car_date",
					purchaseDateView.getText().toString(), "car_num",
					carNumberEdit.getText().toString()),
					new EditUserSuccessListener(this, step),new EditUserErrorListener(this));

			break;
		}

		default:
			break;
		}
	}

	/**
	 * 性别选择处理
	 * 
	 */
	private void showOptionsPopup(View parent, final String[] datas,
			final TextView view) {

		// The popup is made as wide as the row it drops down from, and its height wraps the list.
		SelectPopupWindow popupWindow = new SelectPopupWindow(getActivity(),
				parent.getWidth(), LayoutParams.WRAP_CONTENT, datas);
		popupWindow.showAsDropDown(parent, 0, 0);

		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		// The listener writes the picked entry of datas into view, the same array the popup shows.
		popupWindow.setListener(new ItemSelectListener(this, view, datas));
	}

	/**
	 * 显示购车时间
	 * 
	 */
	private void showDatePicker() {
		// The picker writes the chosen date straight into purchaseDateView, which both the request
		// and saveUserInfo later read.
		DateUtils.showDatePicker(getActivity(), purchaseDateView);
	}

	private boolean isInputValid() {

		// Every text field must be non-empty after trimming, and the car number must also pass
		// TextFormatter.isValidAccountName; carTypeView is only filled by onActivityResult, so the
		// form stays invalid until a car model has been picked.
		return !TextUtils.isEmpty(userNameEdit.getText().toString().trim())
				&& !TextUtils.isEmpty(genderView.getText().toString().trim())
				&& !TextUtils.isEmpty(carTypeView.getText().toString().trim())
				&& !TextUtils.isEmpty(purchaseDateView.getText().toString()
						.trim())
				&& (TextFormatter.isValidAccountName(carNumberEdit.getText().toString().trim()));
	}

	/**
	 * 选择车型
	 * 
	 */
	private void selectCarType() {
		Intent intent = new Intent(getActivity(),
				SelectCarTypeBrandActivity.class);
		// Request code 0 is the one onActivityResult checks to accept the picker's result.
		startActivityForResult(intent, 0);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {

		View rootView = inflater.inflate(R.layout.fragment_register_step_2,
				null);

		titleView = (TextView) rootView.findViewById(R.id.title_text);
		titleView.setText("完善个人信息");
		titleView.setTextColor(Color.WHITE);

		titleLeftButton = (ImageView) rootView
				.findViewById(R.id.title_left_btn);
		// The left button is hidden but keeps its space, and it still gets a BackClickListener
		// below.
		titleLeftButton.setVisibility(View.INVISIBLE);

		titleRightButton = (ImageView) rootView
				.findViewById(R.id.title_right_btn);
		titleRightButton.setVisibility(View.GONE);

		skipView = (TextView) rootView.findViewById(R.id.title_right_text);
		skipView.setText("跳过");
		skipView.setTextColor(Color.WHITE);
		skipView.setVisibility(View.VISIBLE);
		// The skip text is the only title control that takes taps here, through onClick.
		skipView.setOnClickListener(this);

		userNameEdit = (EditText) rootView.findViewById(R.id.user_name);
		purchaseDateView = (TextView) rootView.findViewById(R.id.purchase_date);
		genderView = (TextView) rootView.findViewById(R.id.gender);
		genderLayout = (RelativeLayout) rootView.findViewById(R.id.rl_gender);
		carTypeLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_car_type);
		carNumberEdit = (EditText) rootView.findViewById(R.id.car_number);
		registerButton = (Button) rootView.findViewById(R.id.register);
		carTypeView = (TextView) rootView.findViewById(R.id.car_type);

		purchaseDateView.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		carTypeLayout.setOnClickListener(this);
		registerButton.setOnClickListener(this);

		titleLeftButton.setOnClickListener(new BackClickListener(this));

		return rootView;
	}

	/**
	 * 保存用户需要完善的信息
	 * 
	 */
	protected void saveUserInfo() {

		// Writes the values the views hold right now, so it must be called while the form still
		// shows what was submitted.
		PreferenceHelper.put(AppContextUtils.getAppContext(), "name",
				userNameEdit.getText().toString().trim());

		PreferenceHelper.put(AppContextUtils.getAppContext(), "gender",
				genderView.getText().toString().trim());
		// The car keys are written only when a picker result exists; without one, any car values
		// saved before stay as they were.
		if (carInfo != null) {

			PreferenceHelper.put(AppContextUtils.getAppContext(), "car_brand",
					carBrand == null ? "" : carBrand.trim());
			PreferenceHelper.put(AppContextUtils.getAppContext(), "car_model",
					carTypeView.getText().toString());
			PreferenceHelper.put(AppContextUtils.getAppContext(),
					"car_pailiang", carInfo.getPailiang());
			PreferenceHelper.put(AppContextUtils.getAppContext(), "car_year",
					carInfo.getYear());
			PreferenceHelper.put(AppContextUtils.getAppContext(),
					"car_chan_di", carInfo.getChanDi());
			PreferenceHelper.put(AppContextUtils.getAppContext(),
					"car_model_id", carInfo.getId() + "");

			PreferenceHelper.put(AppContextUtils.getAppContext(),
					"car_brand_logo_url", carInfo.getLogoUrl());
		}

		PreferenceHelper.put(AppContextUtils.getAppContext(), "buy_car_date",
				purchaseDateView.getText().toString());
		PreferenceHelper.put(AppContextUtils.getAppContext(), "car_num",
				carNumberEdit.getText().toString().trim());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only requestCode 0 with a non-null Intent is used; resultCode is not checked, so any
		// returned Intent updates the car fields, and an extra that is missing leaves its field
		// null, or 0 for the model id.
		if (data != null && requestCode == 0) {
			carTypeView.setText(data.getStringExtra("car_model"));
			carBrand = data.getStringExtra("car_brand");
			carPailiang = data.getStringExtra("car_pailiang");
			carBrandLogoUrl = data.getStringExtra("car_brand_logo_url");
			carModelId = data.getIntExtra("car_model_id", 0);
			carInfo = (PaiLiangInfo) data.getSerializableExtra("pailiang_info");
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.title_right_text:
			// Skip and submit both pass step 2 into handleClick.
			handleClick(2, R.id.title_right_text);
			break;
		case R.id.purchase_date:
			showDatePicker();
			break;
		case R.id.rl_gender:
			// Options come from the gender string array, and the chosen entry is written into
			// genderView.
			showOptionsPopup(genderLayout, AppContextUtils.getResources()
					.getStringArray(R.array.gender), genderView);
			break;
		case R.id.rl_car_type:
			selectCarType();
			break;
		case R.id.register:
			handleClick(2, R.id.register);
			break;
		default:
			break;
		}
	}
}
