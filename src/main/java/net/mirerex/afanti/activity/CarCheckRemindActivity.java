/*
 * Collects a vehicle type and a purchase date, checks them, and sends them as a car inspection
 * reminder request. onCreate binds the views, plays the entrance animations, and then refills the
 * inputs saved under the user's mobile number. onClick opens the date picker, opens the type
 * popup, or submits the form. On submit, the inputs are checked for emptiness and then for a
 * future date. Next, the remembered values are saved or cleared, a loading dialog is shown, and
 * "carVerify" is sent with separate data and error callbacks. showRemindDialog turns a response's
 * body tip_date into a message dialog.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DateUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;
import net.mirerex.afanti.view.SelectPopupWindow;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车检提醒主页面
 */
public class CarCheckRemindActivity extends GestureLockBaseActivity implements View.OnClickListener {

	private TextView titleView;
	private ImageView backButton;

	private TextView boughtDateView;
	private CheckBox rememberCheckBox;
	private Button submitButton;

	RelativeLayout carTypeLayout;
	TextView carTypeView;

	private RelativeLayout carTypeContainer;
	/**
	 * Filled only in restoreSavedInfo and handed to the popup, so restoreSavedInfo must run before
	 * any popup can open.
	 */
	List<String> carTypeList;


	private ImageView imageView;

	/**
	 * Captured at submit time and sent as the "message" field, "1" when checked and "0" otherwise.
	 */
	private boolean rememberChecked;
	/**
	 * Set in submitVerify just before isBoughtDateValid, which parses this field rather than
	 * reading the view again.
	 */
	private String boughtDate;

	/**
	 * Namespace for the remembered type and date, so each mobile number keeps its own saved
	 * values; it is an empty string when no mobile has been stored.
	 */
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		// Both calls use view fields, so they must run after initViews has bound them.
		startEntranceAnimations();
		restoreSavedInfo();
	}


	/**
	 * 从sp中回复用户上次勾选记住我信息是输入的信息（回复界面显示）
	 */
	private void restoreSavedInfo() {
		mobile = (String) PreferenceHelper.get(this, "mobile", "");
		carTypeList = new ArrayList<>();
		carTypeList.add("小汽车");
		carTypeList.add("大客车");
		carTypeList.add("货车");
		//如果用户已选择记住我（上次使用该功能时），自动将输入框内容填充出来
		String carType = (String) PreferenceHelper.getFrom(mobile, this, "USER_CAR_TYPE",
				"");
		String payCar = (String) PreferenceHelper.getFrom(mobile, this, "USER_PAY_CAR", "");

		// Restores only when both saved values are non-empty; a lone saved type or date leaves the
		// fields blank and the box unchecked.
		if (!TextUtils.isEmpty(carType) && carType != null && !TextUtils.isEmpty(payCar) && payCar != null) {
			carTypeView.setText(carType);
			boughtDateView.setText(payCar);
			rememberCheckBox.setChecked(true);
		} else {
			rememberCheckBox.setChecked(false);
		}

	}

	/**
	 * 车检提交的用户校验
	 */
	private void submitVerify() {
		rememberChecked = rememberCheckBox.isChecked();
		String carType = carTypeView.getText().toString();
		boughtDate = boughtDateView.getText().toString();
		// Checks the both-empty case first so the user gets one combined message instead of only
		// the first missing field.
		if (TextUtils.isEmpty(carType) && TextUtils.isEmpty(boughtDate)) {
			ToastUtils.showToast(CarCheckRemindActivity.this, "请选择汽车类型以及购车日期");
			return;
		} else if (TextUtils.isEmpty(carType)) {
			ToastUtils.showToast(CarCheckRemindActivity.this, "请选择汽车类型");
			return;
		} else if(TextUtils.isEmpty(boughtDate)) {
			ToastUtils.showToast(CarCheckRemindActivity.this, "请选择购车日期");
			return;
		}
		// Runs only after the non-empty checks, so the parser never sees blank text.
		if(!isBoughtDateValid()) {
			return;
		}
		//当用户勾选记住我时，保存上次使用的信息在sp中下次在进入页面时显示出来
		saveRememberedInfo();

		DialogUtils.showLoadingDialog(CarCheckRemindActivity.this, "加载中……");
		ApiClient.sendRequest(
				"carVerify",
				JsonHelper.buildRequest("token", (String) PreferenceHelper.get(CarCheckRemindActivity.this, "token",
						""), "date", boughtDateView.getText().toString(), "type", toCarTypeCode(carTypeView.getText()
						.toString()), "message", rememberChecked ? "1" : "0"),
				new CarCheckDataCallback(CarCheckRemindActivity.this),
				new CarCheckErrorCallback(CarCheckRemindActivity.this));
	}


	/**
	 * 检测用户输入的购车日期是否合理（不能超过当前日期）
	 * @return
	 */
	private boolean isBoughtDateValid() {
		boolean valid = false;
		// Compares against the current instant. A purchase date of today parses to midnight, which
		// is not after now, so it is accepted; any later day is rejected.
		long time=System.currentTimeMillis();
		final Date date   =   new   Date(time);
		SimpleDateFormat   dateFormat=new   SimpleDateFormat("yyyy-MM-dd");
		try {
			Date d1 = dateFormat.parse(boughtDate);
			if(d1.after(date)) {
				ToastUtils.showToast(AppContextUtils.getAppContext(), "您输入的购车日期不能超过当前日期");
			} else {
				valid = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return valid;
	}

	/**
	 * 页面入口的动画
	 */
	private void startEntranceAnimations() {
		// One Animation instance is shared by the three views, so they slide in together.
		Animation slideInAnim = AnimationUtils.loadAnimation(this, R.anim.service_in_1);


		boughtDateView.startAnimation(slideInAnim);
		carTypeLayout.startAnimation(slideInAnim);
		rememberCheckBox.startAnimation(slideInAnim);

		Animation submitSlideAnim = AnimationUtils.loadAnimation(this, R.anim.service_in_2);
		submitButton.startAnimation(submitSlideAnim);

		Animation imageAlphaAnim = AnimationUtils.loadAnimation(this,
				R.anim.service_img_in_alpha);
		imageView.startAnimation(imageAlphaAnim);
	}

	/**
	 * 当用户勾选记住我时，保存了使用信息在sp中（与手机号相关联出用户所使用的）
	 */
	private void saveRememberedInfo() {
		// Unchecking removes both keys, so the next visit starts blank with the box unchecked.
		if (rememberCheckBox.isChecked()) {
			PreferenceHelper.putTo(mobile, this, "USER_CAR_TYPE", carTypeView.getText()
					.toString());
			PreferenceHelper.putTo(mobile, this, "USER_PAY_CAR", boughtDateView.getText()
					.toString());
		} else {
			PreferenceHelper.removeFrom(mobile, this, "USER_CAR_TYPE");
			PreferenceHelper.removeFrom(mobile, this, "USER_PAY_CAR");
		}
	}

	/**
	 * 初始化布局显示
	 */
	private void initViews() {
		setContentView(R.layout.activity_car_check_remind);

		String title = getIntent().getStringExtra("title");
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText(title);

		backButton = (ImageView) findViewById(R.id.title_left_btn);


		boughtDateView = (TextView) findViewById(R.id.date_of_bought_car);

		rememberCheckBox = (CheckBox) findViewById(R.id.remember_my_info);
		submitButton = (Button) findViewById(R.id.btn_submit);
		imageView = (ImageView) findViewById(R.id.iv);
		carTypeLayout = (RelativeLayout) findViewById(R.id.car_type);
		carTypeContainer = (RelativeLayout) findViewById(R.id.rl_car_type);
		carTypeView = (TextView) findViewById(R.id.tv_car_type);

		boughtDateView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		carTypeLayout.setOnClickListener(this);

		// The back button has its own listener and is not routed through onClick.
		backButton.setOnClickListener(new CarCheckFinishListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Records the analytics event on every pause, not only when a request was sent.
		MobclickAgent.onEvent(this, "cstx");

	}

	/**
	 * 点击事件监听器
	 */

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.date_of_bought_car:
				//日期选择控件
				DateUtils.showDatePicker(CarCheckRemindActivity.this, boughtDateView);
				break;

			case R.id.car_type:
				//汽车类型
				showCarTypePopup();
				break;

			case R.id.btn_submit:
				submitVerify();
				break;
			default:
				break;
		}
	}

	// show the car type popup
	private void showCarTypePopup() {
		// Rotates the arrow when the popup opens; the popup is as wide as the type row and drops
		// down directly beneath it.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_arrow);
		findViewById(R.id.arrow).startAnimation(animation);
		SelectPopupWindow popupWindow = new SelectPopupWindow(this, carTypeLayout.getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT, carTypeList);
		popupWindow.showAsDropDown(carTypeLayout, 0, 0);
		// Both listeners are attached after the popup is already showing.
		popupWindow.setOnDismissListener(new ArrowResetDismissListener(CarCheckRemindActivity.this));
		popupWindow.setListener(new CarCheckSelectListener(CarCheckRemindActivity.this));
	}

	protected String toCarTypeCode(String carType) {
		// Maps "小汽车" to "1" and "大客车" to "2"; any other text, including "货车" or an empty string,
		// gives "3".
		return "小汽车".equals(carType) ? "1" : ("大客车".equals(carType) ? "2" : "3");
	}

	protected void showRemindDialog(JSONObject jsonObject) {
		try {
			JSONObject body = jsonObject.getJSONObject("body");
			// A missing body or tip_date throws JSONException, which is caught, so no dialog
			// appears.
			String tipDate = body.getString("tip_date");
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = View.inflate(CarCheckRemindActivity.this, R.layout.dialog_remind, null);

			TextView content = (TextView) view.findViewById(R.id.remind_content);
			content.setText("尊敬的用户您好！您的爱车将在" + tipDate + "进行下一次车审,请提前做好相关安排！");

			builder.setPositiveButton("确定", new DialogDismissClickListener(this));
			builder.setView(view);
			builder.create().show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
