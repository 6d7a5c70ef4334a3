/*
 * Queries a licence-plate lottery result from a chosen city and a 13-character application code.
 * onCreate binds the views, restores any remembered city and code from global preferences, and
 * wires the back and submit buttons to separate listener classes. queryCarNumber checks the
 * inputs, shows a non-cancelable loading dialog, and sends "yaohaoCX" with the city code and the
 * application code. showQueryResult turns result code 0 or 1 into a face image and message.
 * saveRememberedInput writes or clears the flag, code and city keys together.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;
import net.mirerex.afanti.view.LoadingDialog;

/**
 * 车号查询主界面
 *
 */
public class CarNumberQueryActivity extends GestureLockBaseActivity implements
		View.OnClickListener {

	private TextView titleView;
	private ImageView backButton;
	private ImageView imageView;
	private EditText carNumberInput;
	private RelativeLayout submitLayout;
	private Button submitButton;
	private TextView hintText;
	private RelativeLayout carNumberLayout;
	CheckBox rememberCheckBox;

	TextView cityNameView;

	/**
	 * The order here matches toCityCode, so index 0 through 3 corresponds to codes "1" through
	 * "4".
	 */
	String[] cityNames = { "北京", "天津", "杭州", "广州" };
	
	/**
	 * Mirrors the stored remember flag after each call to saveRememberedInput.
	 */
	private boolean rememberApplyCode;

	/**
	 * Replaced on every showLoadingDialog call, so it refers only to the most recent loading
	 * dialog.
	 */
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		// Must follow initViews because it sets the title, the city click listener and the inputs
		// on the bound views.
		restoreRememberedInput();

		backButton.setOnClickListener(new CarNumberQueryCloseClickListener(this));
		submitButton.setOnClickListener(new CarNumberQuerySubmitClickListener(this));
		startEntranceAnimations();
	}

	/**
	 * 页面入口动画
	 */
	private void startEntranceAnimations() {
		Animation slideInAnim = AnimationUtils.loadAnimation(this, R.anim.service_in_1);
		hintText.startAnimation(slideInAnim);

		carNumberLayout.startAnimation(slideInAnim);

		Animation submitSlideAnim = AnimationUtils.loadAnimation(this, R.anim.service_in_2);
		submitLayout.startAnimation(submitSlideAnim);

		Animation imageAlphaAnim = AnimationUtils
				.loadAnimation(this, R.anim.service_img_in_alpha);

		imageView.startAnimation(imageAlphaAnim);
	}

	/**
	 * 如果此前使用过该功能，再次进入时将保存在sp中的输入框信息显示出来
	 */
	private void restoreRememberedInput() {
		String title = getIntent().getStringExtra("title");
		titleView.setText(title);

		cityNameView.setOnClickListener(this);

		// 如果用户已选择记住输入信息（上次使用该功能时），自动将输入框内容填充出来
		boolean isRemember = (Boolean) PreferenceHelper.get(CarNumberQueryActivity.this,
				"is_remember_apply_code", false);
		// Only the stored flag decides whether to restore; the city and code fall back to empty
		// strings if their keys are absent.
		if (isRemember) {
			String cityName = (String) PreferenceHelper.get(CarNumberQueryActivity.this,
					"apply_code_city", "");
			cityNameView.setText(cityName);
			String applyCode = (String) PreferenceHelper.get(CarNumberQueryActivity.this,
					"apply_code", "");
			carNumberInput.setText(applyCode);
			rememberCheckBox.setChecked(true);
		} else {
			rememberCheckBox.setChecked(false);
		}

	}

	/**
	 * 显示摇号查询结果
	 */
	void showQueryResult(int resultCode) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// With a null listener, the button only closes the dialog.
		builder.setPositiveButton("确定", null);

		View contentView = View.inflate(this, R.layout.dialog_car_number_check_result, null);
		ImageView resultImageView = (ImageView) contentView
				.findViewById(R.id.iv);
		TextView contentText = (TextView) contentView
				.findViewById(R.id.result_content);
		// A code other than 0 or 1 leaves the image and text as the layout defines them.
		if (resultCode == 0) {
			resultImageView.setImageResource(R.drawable.cry_face);
			contentText.setText("很遗憾,本次摇号未中！");
		} else if (resultCode == 1) {
			resultImageView.setImageResource(R.drawable.smile_face);
			contentText.setText("恭喜您,本次摇号中签！");
		}

		builder.setView(contentView);

		builder.show();
	}
	/**
	 * 保存车号查询页面的输入信息到sp中（记住我功能）
	 * 
	 * @param isChecked
	 */
	void saveRememberedInput(boolean isChecked) {
		// All three keys are written together when checked and removed together otherwise, so the
		// flag never outlives the values it guards.
		if (isChecked) {
			rememberApplyCode = true;
			PreferenceHelper.put(
					CarNumberQueryActivity.this, "is_remember_apply_code",
					Boolean.valueOf(rememberApplyCode));
			PreferenceHelper.put(CarNumberQueryActivity.this,
					"apply_code", carNumberInput.getText().toString());
			PreferenceHelper.put(CarNumberQueryActivity.this,
					"apply_code_city", cityNameView.getText().toString());	
		} else {
			rememberApplyCode = false;
			PreferenceHelper.remove(
					CarNumberQueryActivity.this, "is_remember_apply_code");
			PreferenceHelper.remove(CarNumberQueryActivity.this,
					"apply_code");
			PreferenceHelper.remove(CarNumberQueryActivity.this,
					"apply_code_city");

		}
	}
	
	/**
	 * 初始化布局显示
	 */
	private void initViews() {
		setContentView(R.layout.activity_car_number_query);

		titleView = (TextView) findViewById(R.id.title_text);
		backButton = (ImageView) findViewById(R.id.title_left_btn);
		hintText = (TextView) this
				.findViewById(R.id.enter_car_number_hint);
		cityNameView = (TextView) this.findViewById(R.id.enter_city_name);
		carNumberInput = (EditText) findViewById(R.id.enter_car_number);
		carNumberLayout = (RelativeLayout) findViewById(R.id.car_number);
		rememberCheckBox = (CheckBox) findViewById(R.id.remember_my_info);
		submitLayout = (RelativeLayout) findViewById(R.id.submit);
		imageView = (ImageView) findViewById(R.id.iv);
		submitButton = (Button) findViewById(R.id.btn_submit);
	}

	/**
	 * 验证申请编码的有效性
	 * 
	 * @param applyCode
	 * @return
	 */
	private boolean isApplyCodeValid(String applyCode) {
		if (TextUtils.isEmpty(applyCode)) {
			ToastUtils.showToast(this, "申请编码不能为空");
			return false;
		} else if (applyCode.trim().length() != 13) {
			ToastUtils.showToast(this, "申请编码长度错误");
			return false;
		}
		return true;
	}

	private void showLoadingDialog() {
		// 显示加载画面
		View loadingView = View.inflate(this, R.layout.dialog_loading, null);
		TextView loadingText = (TextView) loadingView.findViewById(R.id.text_hint);
		loadingText.setText("查询中");
		loadingDialog = new LoadingDialog(this, -1, loadingView);
		// Back cannot dismiss the dialog, so it stays up until code elsewhere closes it.
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}
	
	/**
	 * 查询车号
	 */
	final void queryCarNumber() {
		String cityName = cityNameView.getText().toString();
		String carNum = carNumberInput.getText().toString();

		// The both-empty case is checked first so the user sees one combined prompt.
		if (TextUtils.isEmpty(cityName) && TextUtils.isEmpty(carNum)) {
			ToastUtils.showToast(AppContextUtils.getAppContext(), "请选择城市以及申请编码");
			return;
		} else if (TextUtils.isEmpty(cityName)) {
			ToastUtils.showToast(AppContextUtils.getAppContext(), "请选择城市");
			return;
		} else if (TextUtils.isEmpty(carNum)) {
			ToastUtils.showToast(AppContextUtils.getAppContext(), "请输入申请编码");
			return;
		}
		if (!isApplyCodeValid(carNum)) { // 验证申请编码
			return;
		}
		showLoadingDialog();
		ApiClient.sendRequest(
				"yaohaoCX",
				JsonHelper.buildRequest("type", toCityCode(cityName),
						"code", carNum),
				new CarNumberQueryResponseListener(this), new CarNumberQueryErrorListener(this));	
	}

	// 根据所选城市返回对应的编码
	private String toCityCode(String selectedCity) {
		// "北京" gives "1", "天津" gives "2" and "杭州" gives "3"; "广州" or any other text, including
		// empty, gives "4".
		return "北京".equals(selectedCity) ? "1"
				: ("天津".equals(selectedCity) ? "2" : ("杭州".equals(selectedCity) ? "3" : "4"));
	}

	// show the city picker dialog
	private void showCityPicker() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(cityNames, new CarNumberProvinceSelectListener(this));
		builder.show();
	}

	/**
	 * 点击事件监听器
	 */

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enter_city_name:
			showCityPicker();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Sends the analytics event on every pause of this screen.
		MobclickAgent.onEvent(this, "yhcx");
	}
	
}
