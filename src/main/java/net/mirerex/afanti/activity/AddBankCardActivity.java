/*
 * Lets the user bind a bank card: pick a bank from a server list in a bottom dialog, pick a
 * province and city on two linked wheels, type the card number, and submit. Province and city data
 * come from a cached JSON file in the cache directory or, when that is empty, from a "prov_city"
 * request. initCityMap turns that data into provinceNames and cityMap, which the wheel picker
 * reads. Submit validates the form and sends a "bank" request. parseBankInfo fills fields from a
 * response, and goToConfirm packs them into a BankCardInfo for the confirmation screen. The dialog
 * field is shared by the bank dialog and the city picker, so it refers to whichever was created
 * last.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.ArrayWheelAdapter;
import net.mirerex.afanti.adapter.BankCardAdapter;
import net.mirerex.afanti.domain.AccountCityModel;
import net.mirerex.afanti.domain.AccountProvinceModel;
import net.mirerex.afanti.domain.BankCardInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ArrayUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.TextFormatter;
import net.mirerex.afanti.util.ToastUtils;
import net.mirerex.afanti.util.UpdateFileUtils;
import net.mirerex.afanti.view.OnWheelChangedListener;
import net.mirerex.afanti.view.WheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCardActivity extends GestureLockBaseActivity implements OnClickListener,
		OnItemClickListener, OnWheelChangedListener {

	private TextView titleText;
	private ImageView backButton;
	private TextView userNameText;
	private TextView bankNameText;
	TextView provinceText;
	TextView cityText;
	private EditText cardNumberEdit;
	private Button submitButton;
	/**
	 * Holds the bank dialog or the city picker dialog, whichever was shown last; onItemClick
	 * dismisses through it.
	 */
	private AlertDialog dialog;
	private RelativeLayout bankRow;

	/**
	 * These dialog views are bound anew each time showBankDialog inflates its layout, so loading,
	 * error and list updates act on the dialog that is currently open.
	 */
	private TextView titleMsg;
	ProgressBar progressBar;
	TextView hintInfo;
	ListView bankListView;
	List<BankCardInfo> bankList;
	BankCardAdapter cityAdapter;
	private TextView cancelButton;
	private TextView confirmButton;
	private Intent intent;
	private String userRealName;
	private String cardNo;

	/**
	 * The six fields from here to bankId are filled by parseBankInfo from a server response and
	 * read by goToConfirm.
	 */
	private String province;
	private String city;
	private String bankName;
	private String bankNum;
	private String realName;
	private String bankId;
	// 第一次绑卡的标识
	private String firstCardFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be bound before initData runs, because it writes the masked name into
		// userNameText.
		initViews();

		initData();
	}

	private void initViews() {
		setContentView(R.layout.activity_add_bank_card);
		titleText = (TextView) findViewById(R.id.title_text);
		backButton = (ImageView) findViewById(R.id.title_left_btn);
		titleText.setText(AppContextUtils.getString(R.string.title_addBank));
		titleText.setTextColor(Color.BLACK);
		backButton.setImageResource(R.drawable.black_back_arrow_selector);

		userNameText = (TextView) findViewById(R.id.user_name);
		bankRow = (RelativeLayout) findViewById(R.id.rl_account_bank);
		bankNameText = (TextView) findViewById(R.id.please_select_account_bank);

		areaRow = (RelativeLayout) findViewById(R.id.rl_account_area);
		areaHintText = (TextView) findViewById(R.id.please_select_account_area);
		provinceText = (TextView) findViewById(R.id.account_province);
		cityText = (TextView) findViewById(R.id.account_city);
		cardNumberEdit = (EditText) findViewById(R.id.bank_card_number);
		submitButton = (Button) findViewById(R.id.submit_btn);

		backButton.setOnClickListener(new BankCardCloseListener(this));
		bankRow.setOnClickListener(this);
		areaRow.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private void initData() {
		// Province loading starts at creation so the picker can have data when the area row is
		// tapped; until provinceNames is set, showCityPicker does nothing.
		loadProvinceData();
		intent = getIntent();
		firstCardFlag = intent.getStringExtra("first_card");
		userRealName = (String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "realName", "");
		cardNo = (String) PreferenceHelper.get(AppContextUtils.getAppContext(),
				"cardNo", "");
		userNameText.setText(TextFormatter.maskAllButLast(userRealName));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 请选择银行
		case R.id.rl_account_bank:
			showBankDialog();
			break;
		// 请选择开户地区
		case R.id.rl_account_area:
			showCityPicker();
			break;
		case R.id.submit_btn:
			// An empty string means every check passed; the message is computed a second time in
			// order to show it.
			if (!TextUtils.isEmpty(getValidationError())) {
				// 验证用户输入的信息
				ToastUtils.showToast(AppContextUtils.getAppContext(),
						getValidationError());
			} else {
				submitBankCard();
			}
			break;
		}
	}

	private void showBankDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View dialogView = View.inflate(this, R.layout.dialog_select_bankname,
				null);
		titleMsg = (TextView) dialogView.findViewById(R.id.title_msg);
		bankListView = (ListView) dialogView.findViewById(R.id.bank_list);
		progressBar = (ProgressBar) dialogView.findViewById(R.id.progress_bar);
		hintInfo = (TextView) dialogView.findViewById(R.id.hint_info);
		cancelButton = (TextView) dialogView.findViewById(R.id.btn_cancel);
		confirmButton = (TextView) dialogView.findViewById(R.id.btn_confirm);

		// 添加控件改变内容
		titleMsg.setText(AppContextUtils.getString(R.string.bank_list));
		// 取消、确定不显示
		cancelButton.setVisibility(View.INVISIBLE);
		confirmButton.setVisibility(View.INVISIBLE);
		loadBankList();

		// 设置列表点击监听器
		bankListView.setOnItemClickListener(this);
		builder.setView(dialogView);
		dialog = builder.create();
		Window win = dialog.getWindow();

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// The bottom gravity is applied to the dialog's window after show.
		win.setGravity(Gravity.BOTTOM);
	}

	// 获取银行列表
	final void loadBankList() {
		String token = (String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "token", "");
		// Without a stored token no request is sent and the list in the dialog stays unfilled.
		if (!TextUtils.isEmpty(token)) {
			ApiClient.sendRequest("bankList",
					JsonHelper.buildRequest("token", token),
					new BankCardListCallback(this), new BankCardRetryCallback(
							this));
		}
	}

	// 显示加载失败
	final void showLoadError() {
		// Replaces both the spinner and the list with a clickable hint, and hands a tap on it to a
		// retry listener.
		progressBar.setVisibility(View.GONE);
		bankListView.setVisibility(View.GONE);
		hintInfo.setVisibility(View.VISIBLE);
		hintInfo.setText("网络异常,点击重试");
		hintInfo.setClickable(true);
		// 设置点击重新加载
		hintInfo.setOnClickListener(new BankCardRetryClickListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BankCardInfo item = (BankCardInfo) bankListView
				.getItemAtPosition(position);
		// Showing the chosen bank replaces the 请选择 placeholder that getValidationError checks for,
		// so the bank step then passes.
		bankNameText.setText(item.getBANK_NAME());
		// 改变文字尺寸
		bankNameText.setTextSize(14);
		dialog.dismiss();
	}

	private String getValidationError() {
		// Checks run in order and the first failure is returned. With a bank chosen but the area
		// hint still visible, the result is 请选择开户地区 and the card number is not looked at.
		if ("请选择".equals(bankNameText.getText().toString().trim())) {
			return "请选择开户银行";
		}

		// 判断是否填写地区
		if (areaHintText.getVisibility() == View.VISIBLE) {
			return "请选择开户地区";
		}

		if (TextUtils.isEmpty(cardNumberEdit.getText().toString().trim())) {
			return "银行卡号不能为空";
		}

		return "";
	}

	private void submitBankCard() {
		// 添加进度动画
		DialogUtils.showLoadingDialog(this,
				AppContextUtils.getResources().getString(R.string.submiting));

		// Province and city are read from the displayed labels, not from selectedProvince and
		// selectedCity, so the request carries whatever those labels show.
		ApiClient.sendRequest("bank", JsonHelper.buildRequest("token",
				(String) PreferenceHelper.get(AddBankCardActivity.this,
						"token", ""), "name", userRealName, "openbank",
				bankNameText.getText().toString().trim(), "prov", provinceText
						.getText().toString().trim(), "city", cityText
						.getText().toString().trim(), "bankNum", cardNumberEdit
						.getText().toString().trim()),
				new BankCardSaveCallback(this), new BankCardSaveErrorCallback(
						this));
	}

	/**
	 * Reads body.info from the decrypted response. If a key is missing, the fields assigned before
	 * it keep their new values and the rest keep their older ones.
	 */
	final void parseBankInfo(String result) {
		// 解密数据
		JSONObject decryptBody = JsonHelper.decryptData(result);
		JSONObject jsonInfo;
		try {
			JSONObject bodyObject = decryptBody.getJSONObject("body");
			jsonInfo = bodyObject.getJSONObject("info");
			bankName = jsonInfo.getString("BANK_NAME");
			bankNum = jsonInfo.getString("BANK_NUM");
			realName = jsonInfo.getString("NAME");
			bankId = jsonInfo.getString("ID");
			province = jsonInfo.getString("PROVINCE");
			city = jsonInfo.getString("CITY");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the fields set by parseBankInfo, so that parse must have run for the current
	 * response; the first-card flag received at start is passed on unchanged.
	 */
	final void goToConfirm() {
		intent = new Intent(AddBankCardActivity.this,
				ConfirmBankCardInfoActivity.class);
		BankCardInfo bankCardInfo = new BankCardInfo();
		bankCardInfo.setBANK_NAME(bankName);
		bankCardInfo.setBANK_NUM(bankNum);
		bankCardInfo.setNAME(realName);
		bankCardInfo.setID(bankId);
		bankCardInfo.setPROVINCE(province);
		bankCardInfo.setCITY(city);
		intent.putExtra("bank_info", bankCardInfo);
		intent.putExtra("first_card", firstCardFlag);
		startActivity(intent);
	}

	/**
	 * Maps each body.list entry's BANKID and BANKNAME to a BankCardInfo. On a malformed entry the
	 * cards already parsed are still returned, and an unreadable body gives an empty list.
	 */
	List<BankCardInfo> parseBankCards(String result) {
		List<BankCardInfo> bankList = new ArrayList<>();
		// 解密数据
		JSONObject decryptBody = JsonHelper.decryptData(result);
		try {
			JSONObject bodyObject = decryptBody.getJSONObject("body");
			JSONArray jsonlist = bodyObject.getJSONArray("list");

			for (int i = 0; i < jsonlist.length(); i++) {
				JSONObject jsonInfo = jsonlist.getJSONObject(i);
				BankCardInfo info = new BankCardInfo();
				info.setID(jsonInfo.getString("BANKID"));
				info.setBANK_NAME(jsonInfo.getString("BANKNAME"));
				bankList.add(info);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return bankList;
	}

	RelativeLayout areaRow;
	TextView areaHintText;
	/**
	 * Kept in server order; provinceNames and the province wheel positions share these indices.
	 */
	List<AccountProvinceModel.ResponseBody.AccountProvinceBean> provinceList;
	protected String[] provinceNames;
	/**
	 * Maps a province name to its city names, in the order given by the province's city list.
	 */
	protected Map<String, String[]> cityMap = new HashMap<>();
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private View wheelContainer;

	/**
	 * Track the wheels' current selection; updateCities and updateSelectedCity keep them in step
	 * as the wheels move.
	 */
	protected String selectedProvince;
	protected String selectedCity;

	/**
	 * Takes the province from the province wheel's current position, rebuilds the city wheel for
	 * it and moves the city wheel to index. For example, province position 2 looks up cityMap
	 * under provinceNames[2]. A province with no entry gets a single blank city.
	 */
	private void updateCities(int index) {
		int pCurrent = provinceWheel.getCurrentItem();
		selectedProvince = provinceNames[pCurrent];

		String[] cities = cityMap.get(selectedProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		cityWheel.setCurrentItem(index);
		updateSelectedCity();
	}

	/**
	 * The current labels are looked up so that reopening the picker starts at the province and
	 * city shown last.
	 */
	protected void showCityPicker() {
		if (provinceNames == null) {
			return;
		}

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("请选择城市");
		initWheelView();

		bindWheelListeners();

		// 上次选择的省市
		String lastProvince = provinceText.getText().toString().trim();
		String lastCity = cityText.getText().toString().trim();

		int provinceIndex = ArrayUtils.indexOf(provinceNames, lastProvince);
		// getCityNames searches by selectedProvince, so this index is found within the currently
		// selected province rather than within lastProvince.
		int cityIndex = ArrayUtils.indexOf(getCityNames(), lastCity);

		restoreSelection(new BankCardRangeItem(this, provinceIndex, cityIndex));

		dialogBuilder.setPositiveButton("确定", new BankCardDialogConfirmListener(this));

		dialog = dialogBuilder.create();
		// Zero spacing lets the wheel layout fill the dialog.
		dialog.setView(wheelContainer, 0, 0, 0, 0);

		dialog.show();
	}

	/**
	 * Both wheels show seven rows. The province position is set first so that updateCities
	 * rebuilds the city list for that province before the city position is applied.
	 */
	private void restoreSelection(PagedDimensions pickedCity) {
		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,
				provinceNames));
		provinceWheel.setVisibleItems(7);

		// The range item's count and span serve as the province and city positions.
		int select = pickedCity.getItemCount();
		int cSelect = pickedCity.getItemSpan();
		provinceWheel.setCurrentItem(select);
		cityWheel.setCurrentItem(cSelect);
		cityWheel.setVisibleItems(7);

		updateCities(cSelect);
		updateSelectedCity();
	}

	private void bindWheelListeners() {
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
	}

	private void initWheelView() {

		wheelContainer = View.inflate(getApplicationContext(),
				R.layout.province_item, null);

		provinceWheel = (WheelView) wheelContainer
				.findViewById(R.id.id_province);
		cityWheel = (WheelView) wheelContainer.findViewById(R.id.id_city);
	}

	/**
	 * Linear search of provinceList, matching names against selectedProvince; returns null when
	 * the list is empty or no name matches.
	 */
	private List<AccountCityModel> findSelectedCities() {
		if (provinceList != null && provinceList.size() > 0) {
			for (int i = 0; i < provinceList.size(); i++) {
				if (selectedProvince.equals(provinceList.get(i)
						.getREGION_NAME())) {
					return provinceList.get(i)
							.getCity();
				}

			}
		}
		return null;
	}

	/**
	 * Returns an empty array rather than null when no cities are found.
	 */
	private String[] getCityNames() {
		List<AccountCityModel> cities = findSelectedCities();
		String[] cityNames;
		if (cities != null && cities.size() > 0) {
			cityNames = new String[cities.size()];
			for (int i = 0; i < cities.size(); i++) {
				cityNames[i] = cities.get(i).getREGION_NAME();
			}
		} else {
			cityNames = new String[] {};
		}
		return cityNames;
	}

	private void updateSelectedCity() {
		int cCurrent = cityWheel.getCurrentItem();
		// Unlike updateCities, this has no null fallback: a selectedProvince missing from cityMap,
		// or an index past the end of a non-empty array, throws here. An empty array gives "".
		String[] cities = cityMap.get(selectedProvince);
		selectedCity = cities.length == 0 ? "" : cities[cCurrent];
	}

	private void loadProvinceData() {

		File provinceFile = new File(AppContextUtils.getAppContext()
				.getCacheDir().getAbsolutePath(), "/account_province.json");

		String dataJsonString = UpdateFileUtils.readFileToString(provinceFile);

		// An empty or missing cache falls through to the network request, and the loading dialog
		// is shown before that request starts.
		if (!TextUtils.isEmpty(dataJsonString)) {
			Gson gson = new Gson();
			AccountProvinceModel provinceModel = gson.fromJson(dataJsonString,
					AccountProvinceModel.class);
			provinceList = provinceModel.getBody().getList();

			initCityMap();
		} else {
			// 添加进度动画
			DialogUtils.showLoadingDialog(this,
					AppContextUtils.getString(R.string.loading));

			ApiClient.sendRequest("prov_city", JsonHelper.buildRequest(),
					new ProvinceListCallback(this, provinceFile),
					new AddBankCardErrorCallback(this));
		}

	}

	/**
	 * Defaults the selection to the first province and its first city, so the first province must
	 * have at least one city. A repeated province name overwrites the earlier entry in cityMap.
	 */
	protected void initCityMap() {
		if (provinceList != null && provinceList.size() > 0) {

			selectedProvince = provinceList.get(0).getREGION_NAME();
			selectedCity = provinceList.get(0).getCity().get(0).getREGION_NAME();

			provinceNames = new String[provinceList.size()];
			for (int i = 0; i < provinceNames.length; i++) {
				provinceNames[i] = provinceList.get(i).getREGION_NAME();
				List<AccountCityModel> cities = provinceList.get(i).getCity();
				String[] cities_array = new String[cities.size()];

				for (int j = 0; j < cities_array.length; j++) {
					cities_array[j] = cities.get(j).getREGION_NAME();
				}

				cityMap.put(provinceList.get(i).getREGION_NAME(), cities_array);
			}

		}
	}

	/**
	 * Moving the province wheel resets the city wheel to its first city; moving the city wheel
	 * only updates selectedCity.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateCities(0);
		} else if (wheel == cityWheel) {
			updateSelectedCity();
		}
	}
}
