/*
 * Lists the user's bound bank cards and leads to the add-card screen. Each onResume sends a
 * "bankManage" request with actions "list" and hands the reply to the list callbacks.
 * parseBankCards turns a reply into cards with the default first. showListView and showEmptyView
 * switch between the list and the no-record view. Parsing also stores the default card's details
 * in preferences. The add button reads two of those stored values to decide whether the next card
 * is the first one.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.BankCardManagementAdapter;
import net.mirerex.afanti.domain.BankCardInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.view.SwipeListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardManagmentActivity extends GestureLockBaseActivity implements
		OnClickListener {

	private TextView titleText;
	private ImageView backButton;

	SwipeListView bankListView;
	BankCardManagementAdapter bankAdapter;
	List<BankCardInfo> bankCards;
	LinearLayout requestInfo;
	private LinearLayout noRecordView;
	private LinearLayout warnMessage;
	ProgressBar progressBar;
	ImageButton retryButton;
	private ImageView companyLogo;
	private TextView companyNameText;
	private TextView addBankCardButton;
	private RelativeLayout contentView;
	private boolean initialized = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	final void initViews() {
		setContentView(R.layout.activity_bank_card_managment);
		bankListView = (SwipeListView) findViewById(R.id.list);
		titleText = (TextView) findViewById(R.id.title_text);
		backButton = (ImageView) findViewById(R.id.title_left_btn);

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		requestInfo = (LinearLayout) findViewById(R.id.request_info);
		noRecordView = (LinearLayout) findViewById(R.id.no_record);
		retryButton = (ImageButton) findViewById(R.id.retry);
		companyNameText = (TextView) findViewById(R.id.oil_company_name);
		companyLogo = (ImageView) findViewById(R.id.oil_company_logo);

		titleText.setText("银行卡管理");
		titleText.setTextColor(Color.BLACK);
		warnMessage = (LinearLayout) findViewById(R.id.warn_message);
		backButton.setImageResource(R.drawable.black_back_arrow_selector);
		addBankCardButton = (TextView) findViewById(R.id.add_bank_card);

		contentView = (RelativeLayout) findViewById(R.id.content);

		addBankCardButton.setOnClickListener(this);

		backButton.setOnClickListener(new BankCardManagmentBackListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate refreshes the cards whenever the screen returns to
		// the foreground, for example after adding a card.
		loadBankCards();
	}

	void loadBankCards() {
		// 接口
		ApiClient.sendRequest("bankManage", JsonHelper.buildRequest("token",
				(String) PreferenceHelper.get(this, "token", ""), "actions",
				"list"), new BankCardManagementListCallback(this),
				new BankCardListErrorCallback(this));
	}

	/**
	 * Reads body.info into BankCardInfo objects and puts the default card first: with cards A, B
	 * (default), C the list is B, A, C. If several are marked default, the last one ends at the
	 * front and its values are the ones left in preferences. A malformed entry stops parsing but
	 * keeps the cards already read.
	 */
	protected List<BankCardInfo> parseBankCards(String result) {
		List<BankCardInfo> bankList = new ArrayList<>();
		// 解密数据
		JSONObject decryptBody = JsonHelper.decryptData(result);
		try {
			JSONObject bodyObject = decryptBody.getJSONObject("body");
			JSONArray jsonlist = bodyObject.getJSONArray("info");
			BankCardInfo info;

			for (int i = 0; i < jsonlist.length(); i++) {
				JSONObject jsonInfo = jsonlist.getJSONObject(i);
				info = new BankCardInfo();
				info.setBANK_NAME(jsonInfo.getString("BANK_NAME"));
				info.setBANK_NUM(jsonInfo.getString("BANK_NUM"));
				info.setNAME(jsonInfo.getString("NAME"));
				info.setDefault(jsonInfo.getString("STATUS"));
				info.setID(jsonInfo.getString("ID"));
				info.setBANK_LOGO(jsonInfo.getString("BANK_LOGO"));
				info.setPROVINCE(jsonInfo.getString("PROVINCE"));
				info.setCITY(jsonInfo.getString("CITY"));
				info.setInfo(jsonInfo.getString("IS_INFO"));
				info.setSupport(jsonInfo.getString("IS_SUPPORT"));

				if (info.isDefault()) {
					// 放第一位
					bankList.add(0, info);
					// 保存用户的默认卡到偏好设置中
					PreferenceHelper.put(AppContextUtils.getAppContext(),
							"banknum", info.getBANK_NUM());
					PreferenceHelper.put(AppContextUtils.getAppContext(),
							"bankid", info.getID());
					PreferenceHelper.put(AppContextUtils.getAppContext(),
							"bankname", info.getBANK_NAME());
					// 保存银行卡的图标
					PreferenceHelper.put(AppContextUtils.getAppContext(),
							"banklogo", info.getBANK_LOGO());

					PreferenceHelper.put(AppContextUtils.getAppContext(),
							"IS_INFO", info.isInfo());

					PreferenceHelper.put(AppContextUtils.getAppContext(),
							"IS_SUPPORT", info.isSupport());

				} else {
					bankList.add(info);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return bankList;
	}

	/**
	 * The two views are toggled together so that only one of the list and the no-record view is
	 * visible.
	 */
	public void showEmptyView() {
		noRecordView.setVisibility(View.VISIBLE);
		bankListView.setVisibility(View.GONE);
	}

	public void showListView() {
		noRecordView.setVisibility(View.GONE);
		bankListView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_bank_card:
			Intent intent = new Intent(BankCardManagmentActivity.this,
					AddBankCardActivity.class);
			// 判断是否是添加第一张卡
			String bankNum = (String) PreferenceHelper.get(
					AppContextUtils.getAppContext(), "banknum", "");
			String bankName = (String) PreferenceHelper.get(
					AppContextUtils.getAppContext(), "bankname", "");
			// 如果银行卡或者银行名称为空就是第一张卡
			if (TextUtils.isEmpty(bankNum) || TextUtils.isEmpty(bankName)) {
				// 传递是否是第一次绑卡的标识
				intent.putExtra("first_card", "1");
			}
			startActivity(intent);
			break;
		}
	}
}
