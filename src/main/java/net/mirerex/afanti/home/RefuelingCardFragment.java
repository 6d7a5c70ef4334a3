/*
 * Lets a user apply for a discounted fuel card, or shows the state of an earlier application,
 * inside a DiscountRefuelingCardActivity. onAttach stores the host before createContentView runs,
 * because the host inflates the layout and supplies the card info and the city id. refreshStatus
 * picks the panel from the card status. For status "3" it requests the nearest station, and
 * StationsResponseHandler or StationsFailureHandler then reveals the form or a retry view.
 * Submitting copies the inputs into fields, sends them with stationId, and SubmitSuccessHandler
 * swaps the form for the status panel. A GasStationBean posted on EventBus while the fragment is
 * registered replaces the shown station.
 */
package net.mirerex.afanti.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import de.greenrobot.event.EventBus;
import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.DiscountOilCardStationActivity;
import net.mirerex.afanti.activity.DiscountRefuelingCardActivity;
import net.mirerex.afanti.domain.DiscountOilCardInfo;
import net.mirerex.afanti.domain.GasStationBean;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.TextFormatter;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 申请加油卡的片段
 */
public class RefuelingCardFragment extends BaseListFragment implements
		View.OnClickListener {
	private Intent intent;
	private View rootView;

	/**
	 * formFields and statusInfo are package-visible so the response handlers can switch between
	 * the form and the status panel.
	 */
	LinearLayout formFields;
	LinearLayout statusInfo;

	/**
	 * Set in onAttach and null before it, so view creation depends on attachment having happened
	 * first.
	 */
	DiscountRefuelingCardActivity activity;

	RelativeLayout loadingAndRetry;
	private ImageButton retryButton;
	private LinearLayout requestInfo;

	// 表格项
	private TextView infoText;
	private EditText userNameInput;
	private EditText idNumberInput;
	private EditText phoneInput;
	private EditText carNumberInput;

	private LinearLayout localeInfo;
	private TextView localeText;
	private TextView stationNameText;
	private TextView stationAddressText;
	private TextView stationPhoneText;
	private TextView distanceText;
	private TextView moreText;

	private Button submitButton;

    private ProgressBar progressBar;

	/**
	 * Filled by StationsResponseHandler with the reply's station list; only the first entry is
	 * displayed.
	 */
	List<GasStationBean> stations;


	// 申请状态
	ImageView statusIcon;
	private TextView statusText;
	private TextView stationNameView;
	private TextView addressView;
	private TextView stationPhoneView;
	private TextView userNameView;
	private TextView idNumberView;
	private TextView userPhoneView;
	private TextView carNumberView;
	private TextView failureMessageView;

	// 请求加油站相关
	private String pageIndex = "1";
	/**
	 * Together with pageIndex, asks the server for a first page holding a single station, which is
	 * the one shown on the form.
	 */
	private String pageSize = "1";
	/**
	 * Sent as oilid on submit; it stays empty until a station reply or a station event sets it.
	 */
	String stationId = "";

	/**
	 * Filled by validateInput from the inputs and read by onClick when submitting, so they hold
	 * the values from the last validation.
	 */
	private String userName;
	private String idNumber;
	private String phone;
	private String carNumber;

	/**
	 * 用户提交申请
	 */
	private void submitCard(String userName, String idCard, String phone, String carNumber) {
		// Sends the token saved in preferences, type "2", the host's city id, the entered details
		// and stationId. The success handler keeps the details so the status panel can show them
		// without another request.
		ApiClient.sendRequest("addoilcard", JsonHelper.buildRequest("token",
				(String) PreferenceHelper.get(getActivity(),"token",""),
				"type", "2",
				"area", activity.getCityId(), "uname", userName, "mobile",
				phone, "ucard", idCard, "carno", carNumber, "oilid",
				stationId), new SubmitSuccessHandler(this,userName,phone,idCard,carNumber),
				new SubmitFailureHandler(this));
	}

	// 供回调类显示加油站
	static void displayStation(RefuelingCardFragment fragment, GasStationBean station) {
		// Static entry point for StationsResponseHandler, since showStation is private.
		fragment.showStation(station);
	}

	/**
	 * 显示卡片申请信息
	 */
	private void showCardInfo(DiscountOilCardInfo info) {
		// Fills the status panel from the host's saved application. The ID number is masked by
		// replacing its last four characters, so ABCDEFGH shows as ABCD****; it needs at least
		// four characters.
		stationNameView.setText(info.getGasStationName());
		addressView.setText(info.getAddress());
		stationPhoneView.setText(info.getMobile());
		userNameView.setText(info.getName());
		idNumberView.setText(info.getIdCard().substring(0, info.getIdCard()
				.length() - 4) + "****");
		userPhoneView.setText(info.getUMobile());
		carNumberView.setText(info.getCarNumber());
		failureMessageView.setText("*失败原因："+info.getFailureCause());
	}

	private void showStation(GasStationBean station) {
		stationNameText.setText(station.getNAME());
		stationAddressText.setText(station.getADDRESS());
		stationPhoneText.setText(station.getMOBILE());
		// Distances above 1000 are capped in the text: 1500 shows ">1000", and 800 shows "800".
		if (station.getKILO() > 1000) {
			distanceText.setText(">1000");
		} else {
			distanceText.setText(station.getKILO() + "");
		}
	}

	/**
	 * 加载附近加油站信息
	 */
	private void loadStations() {
		// Coordinates are read from preferences under current_longitude and current_latitude and
		// default to empty strings. pageIndex and pageSize limit the reply to one station.
		ApiClient.sendRequest("getoilstation",
				JsonHelper.buildRequest("lng", PreferenceHelper.get(
						AppContextUtils.getAppContext(),
						"current_longitude", ""), "lat",
						PreferenceHelper.get(AppContextUtils.getAppContext(),
								"current_latitude", ""), "page",
						pageIndex, "area",
						activity.getCityId(), "pageSize",
						pageSize), new StationsResponseHandler(this),
				new StationsFailureHandler(this));
	}

	/**
	 * 申请成功后显示本次提交信息
	 */
	final void showSubmittedInfo(String userName, String phone,
			String idNumber, String carNumber) {
		// Station details are copied from the form's station views, so the panel shows the station
		// that was on screen at submit.
		stationNameView.setText(stationNameText.getText());
		addressView.setText(stationAddressText.getText());
		stationPhoneView.setText(stationPhoneText.getText());
		userNameView.setText(userName);
		idNumberView.setText(idNumber.substring(0, idNumber.length() - 4)
				+ "****");
		userPhoneView.setText(phone);
		carNumberView.setText(carNumber);
	}

	final void showRetry() {
		// Hides the form and the spinner and shows the retry row; the retry button reloads the
		// stations.
		formFields.setVisibility(View.GONE);
		requestInfo.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
	}
	

	/**
	 * Checks the fields in a fixed order and returns the first failing message, or "" when
	 * everything passes. For example, an empty name returns the name prompt without checking the
	 * rest. As a side effect it stores the four input values in fields for submitCard.
	 */
	private String validateInput() {
		userName = userNameInput.getText().toString();
		idNumber = idNumberInput.getText().toString();
		phone = phoneInput.getText().toString();
		carNumber = carNumberInput.getText().toString();
		if (userName.isEmpty()) {
			return context.getString(R.string.input_user_name);
		} else if (idNumber.isEmpty()) {
			return context.getString(R.string.input_ID_number);
		} else if (!TextFormatter.isValidIdCard(idNumber)) {
			return context.getString(R.string.input_valide_idNumber);
		} else if (phone.isEmpty()) {
			return context.getString(R.string.input_phone_number);
		} else if (!TextFormatter.isValidPhone(phone)) {
			return context.getString(R.string.input_valide_phone_number);
		} else if (carNumber.isEmpty()) {
			return context.getString(R.string.input_car_number);
		} else if (!TextFormatter.isValidAccountName(carNumber)) {
			return context.getString(R.string.input_valide_car_number);
		}
		return "";
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		// Inflates with the host activity, which onAttach must already have set.
		rootView = View.inflate(activity, R.layout.fragment_handle_discount_card,
				null);
		// 表格项控件
		formFields = (LinearLayout) rootView.findViewById(R.id.form_fields);
		infoText = (TextView) rootView.findViewById(R.id.text_info);
		userNameInput = (EditText) rootView.findViewById(R.id.input_userName);
		idNumberInput = (EditText) rootView.findViewById(R.id.input_IDNumber);
		phoneInput = (EditText) rootView.findViewById(R.id.input_phoneNumber);
		carNumberInput = (EditText) rootView.findViewById(R.id.input_carNumber);

		localeInfo = (LinearLayout) rootView.findViewById(R.id.locale_info);
		localeText = (TextView) rootView.findViewById(R.id.locale);
		stationNameText = (TextView) rootView.findViewById(R.id.gas_station_name);
		stationAddressText = (TextView) rootView.findViewById(R.id.gas_station_position);
		stationPhoneText = (TextView) rootView
				.findViewById(R.id.gas_station_phone_number);
		distanceText = (TextView) rootView.findViewById(R.id.gas_station_distance);
		moreText = (TextView) rootView.findViewById(R.id.more);
		moreText.setVisibility(View.VISIBLE);
		localeInfo.setBackgroundResource(R.drawable.coupons_status_selector);
		submitButton = (Button) rootView.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		moreText.setOnClickListener(this);
		stationPhoneText.setOnClickListener(this);

		// 表格项下面的加载控件
		loadingAndRetry = (RelativeLayout) rootView
				.findViewById(R.id.loading_and_retry);
		// The loader, the retry button and the retry text live inside loading_and_retry and are
		// looked up there.
		progressBar = (ProgressBar) rootView
				.findViewById(R.id.loading_and_retry).findViewById(R.id.progress_bar);
		retryButton = (ImageButton) rootView.findViewById(R.id.loading_and_retry)
				.findViewById(R.id.retry);
		requestInfo = (LinearLayout) rootView
				.findViewById(R.id.loading_and_retry).findViewById(R.id.request_info);
		retryButton.setOnClickListener(this);

		// 申请状态
		statusInfo = (LinearLayout) rootView
				.findViewById(R.id.handle_statue_info);
		statusIcon = (ImageView) rootView.findViewById(R.id.handle_statue_info)
				.findViewById(R.id.statue_iv);
		failureMessageView = (TextView) rootView.findViewById(R.id.handle_statue_info).findViewById(R.id.fail_message);
		statusText = (TextView) rootView.findViewById(R.id.handle_statue_info)
				.findViewById(R.id.statue);
		stationNameView = (TextView) rootView.findViewById(R.id.handle_statue_info)
				.findViewById(R.id.gas_station_address);
		addressView = (TextView) rootView.findViewById(R.id.handle_statue_info)
				.findViewById(R.id.address_info);
		stationPhoneView = (TextView) rootView.findViewById(R.id.handle_statue_info)
				.findViewById(R.id.gas_phone_number);
		userNameView = (TextView) rootView.findViewById(R.id.handle_statue_info)
				.findViewById(R.id.user_name);
		idNumberView = (TextView) rootView.findViewById(R.id.handle_statue_info)
				.findViewById(R.id.ID_number);
		userPhoneView = (TextView) rootView.findViewById(R.id.handle_statue_info)
				.findViewById(R.id.phone_number);
		carNumberView = (TextView) rootView.findViewById(R.id.handle_statue_info)
				.findViewById(R.id.car_number);
		stationPhoneView.setOnClickListener(this);

		// Chooses the initial panel from the host's card info once all views are bound.
		refreshStatus();
		return rootView;
	}

	public void refreshStatus() {
		// With no card info, or with a status outside "0" to "3", no panel is switched and the
		// layout keeps its defaults.
		DiscountOilCardInfo oilCardInfo = activity.getOilCardInfo();
		if (oilCardInfo != null) {
			// Status 3 shows the spinner and requests a station. The form itself becomes visible
			// only when StationsResponseHandler gets a 200 reply.
			if ("3".equals(oilCardInfo.getStatus())) {
                // 显示申请表单并加载加油站
                progressBar.setVisibility(View.VISIBLE);
                loadStations();
				statusInfo.setVisibility(View.GONE);
			} else if ("0".equals(oilCardInfo.getStatus())) {
                // 正在审核
                loadingAndRetry.setVisibility(View.GONE);
				formFields.setVisibility(View.GONE);
				statusInfo.setVisibility(View.VISIBLE);
				statusIcon
						.setBackgroundResource(R.drawable.icon_pending_audit);
				statusText.setText("审核中");
				showCardInfo(oilCardInfo);
			} else if ("1".equals(oilCardInfo.getStatus())) {
                // 申请成功
                loadingAndRetry.setVisibility(View.GONE);
				formFields.setVisibility(View.GONE);
				statusInfo.setVisibility(View.VISIBLE);
				statusIcon
						.setBackgroundResource(R.drawable.icon_handle_sucessful);
				statusText.setText("申请成功(去加油吧~)");
				showCardInfo(oilCardInfo);
			} else if ("2".equals(oilCardInfo.getStatus())) {
                // 申请失败
                loadingAndRetry.setVisibility(View.GONE);
				formFields.setVisibility(View.GONE);
				statusInfo.setVisibility(View.VISIBLE);
				statusIcon.setBackgroundResource(R.drawable.icon_handle_fail);
                // The failure reason is made visible only for failed applications.
                failureMessageView.setVisibility(View.VISIBLE);
				statusText.setText("申请失败");
				showCardInfo(oilCardInfo);
			}
		}
		// Called for every status, including when there is no card info at all.
		activity.showDataView();

		// Shows the address saved in preferences, or the default position text when none is
		// stored.
		localeText.setText((String) PreferenceHelper.get(
				AppContextUtils.getAppContext(),
				"current_address",
				AppContextUtils.getString(R.string.default_position)));

		// refreshStatus is public and may run again. Registering the same subscriber twice makes
		// EventBus throw, so the check is needed.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (DiscountRefuelingCardActivity) activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 重试加载加油站（网络错误情况下）
		case R.id.retry:
			requestInfo.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
			loadStations();
			break;
		
		case R.id.btn_submit:
			// A non-empty message means validation failed and is shown as a toast. An empty one
			// means every check passed, and submission goes ahead.
			if (!TextUtils.isEmpty(validateInput())) {
				ToastUtils.showToast(AppContextUtils.getAppContext(), validateInput());
			} else {
				submitCard(userName, idNumber, phone, carNumber);
			}
			break;

		case R.id.gas_phone_number:
			// Both phone views open a call confirmation with the number they currently show.
			DialogUtils.showCallConfirmDialog(getActivity(), stationPhoneView
					.getText().toString());
			break;
		
		case R.id.gas_station_phone_number:
			DialogUtils.showCallConfirmDialog(getActivity(), stationPhoneText
					.getText().toString());
			break;
		
		case R.id.more:
			// 跳转到优惠油卡加油站界面
			intent = new Intent(getActivity(), DiscountOilCardStationActivity.class);
			// The city id is passed as a string under flag_area_id.
			intent.putExtra("flag_area_id", activity.getCityId() + "");
			startActivity(intent);
			break;

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters so that EventBus no longer holds or calls this destroyed fragment.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * EventBus delivers GasStationBean posts here on the main thread. The station becomes the one
	 * submitted and shown on the form.
	 */
	public void onEventMainThread(GasStationBean station) {
		stationId = station.getID();
		showStation(station);
	}

}
