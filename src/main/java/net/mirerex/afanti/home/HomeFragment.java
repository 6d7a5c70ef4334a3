/*
 * Builds the home screen. createContentView finds the views, starts the banner auto-scroller and
 * calls reload, which fires the advert, slogan and totals requests. Separate callback classes
 * receive the fragment and write back into its package-visible fields. The advert callbacks
 * control the loading and retry panels, the slogan callback fills the slogans list and calls
 * applySlogans, and the user-info callback saves data that showCachedStats reads back from
 * preferences. Clicks open feature screens; when no one is logged in they open the login screen
 * instead, with the target screen's class name as an extra. onPause stops the scroller and
 * onResume restarts it, and the check-in button is greyed out once today's check-in is recorded.
 */
package net.mirerex.afanti.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.ChargeFlowVolumeActivity;
import net.mirerex.afanti.activity.DiscountRefuelingCardActivity;
import net.mirerex.afanti.activity.IncomeActivity;
import net.mirerex.afanti.activity.LoginActivity;
import net.mirerex.afanti.activity.SaveActivity;
import net.mirerex.afanti.activity.ScanActivity;
import net.mirerex.afanti.activity.selfcenter.MyCouponsActivity;
import net.mirerex.afanti.activity.selfcenter.MyPurchaseRecordActivity;
import net.mirerex.afanti.activity.selfcenter.MyUCionActivity;
import net.mirerex.afanti.adapter.AdsPagerAdapter;
import net.mirerex.afanti.domain.AddsInfo;
import net.mirerex.afanti.domain.CheckInRecordInfo;
import net.mirerex.afanti.domain.SloganInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.BitmapHelper;
import net.mirerex.afanti.util.DateUtils;
import net.mirerex.afanti.util.DensityUtil;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.LoginChecker;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页Fragment
 */
public class HomeFragment extends BaseListFragment implements
		View.OnClickListener {

	/**
	 * Banner area. The advert callbacks and showLoading show and hide it, which is why it is
	 * package-visible.
	 */
	RelativeLayout viewpagerContainer;

	LinearLayout oilContainer;

	/**
	 * Retry panel, shown when the advert request fails. It holds the retry button.
	 */
	LinearLayout requestInfo;

	private ProgressBar progressBar;

	private ImageButton retryButton;

	// 定时器 用于广告定时显示
	BannerAutoScroller adTimer;

	/**
	 * The current advert list. Each successful advert response replaces the whole list and hands
	 * it to the pager adapter.
	 */
	List<AddsInfo> adverts;

	/**
	 * A new adapter is built for each advert response; buildDots reads its advert count.
	 */
	AdsPagerAdapter adsAdapter;

	private LinearLayout dotWrapper;

	ViewPager adsPager;

	private ImageView scanCodeButton;

	TextView checkInButton;
	TextView myUcoinNumber;
	/**
	 * The last intent built by onClick. It is a field, so it persists between clicks and is
	 * started only when non-null.
	 */
	private Intent intent;
	private RelativeLayout gasolineLayout;// 加油布局
	private RelativeLayout buyMachineLayout;// 买机油布局
	private RelativeLayout myConsumeLayout;// 我的消耗布局
	private RelativeLayout myUcionLayout;// 我的优币布局
	private RelativeLayout myCouponLayout;// 我的优惠券布局
	private LinearLayout incomeAndSave;
	private TextView buyMachinePromiseInfo;
	private TextView promiseInfo;
	private TextView buyMachineDiscountInfo;
	private TextView discountInfo;
	private ImageView buyMachinePromiseIcon;
	private ImageView promiseIcon;
	private ImageView buyMachineDiscountIcon;
	private ImageView discountIcon;
	private TextView myConsumeNumber;
	private TextView myCouponsNumber;
	private TextView savedMoneyNumber;
	private TextView yesterdayIncomeNumber;
	private TextView buyMachineAdContent;
	private TextView buyMachineAdTitle;
	private TextView gasolineAdContent;
	private TextView gasolineAdTitle;
	private ImageView aboutUcoinIcon;
	private TextView addOneView;

	private boolean firstLoad = true;

	// 活动标语
	SloganInfo currentSlogan;
	/**
	 * The slogan callback clears and refills this list, and applySlogans reads it.
	 */
	List<SloganInfo> slogans = new ArrayList<SloganInfo>();

	boolean slogansLoaded = false;

	TextView gasolinePeopleCount;
	TextView machineOilPeopleCount;

	Handler handler = new Handler();

	/**
	 * 根据时间获取相应月份的天数（当前月份则返回今天是几号）
	 */
	private int daysOf(String date) {
		// Both month and year are matched against today. Calendar.MONTH counts from zero, hence
		// the plus one, so the month from DateUtils must be one-based for the current month to
		// match.
		if (DateUtils.getMonthFromDate(date) == Calendar.getInstance().get(
				Calendar.MONTH) + 1
				&& DateUtils.getYearFromDate(date) == Calendar.getInstance()
						.get(Calendar.YEAR)) {
			// For the current month the count stops at today: on the 15th it returns 15, so later
			// days get no slot.
			return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		}
		// Any other month gets its full length from DateUtils.
		return DateUtils.getMaxDayOfMonth(
				DateUtils.getYearFromDate(date),
				DateUtils.getMonthFromDate(date));
	}

	/**
	 * 解析签到记录
	 * 
	 * @return 签到记录
	 */
	List<CheckInRecordInfo> parseCheckInRecords(JSONObject jsonObject) {
		List<CheckInRecordInfo> recordInfos = new ArrayList<>();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
		// Only the current month is passed in, so the result has one entry per day, from the first
		// up to today.
		int totalDayOfMonth = daysOf(simpleDateFormat
				.format(new Date()));
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			// Builds one record per day index i, where index 0 is day 1. Each record starts
			// unchecked.
			for (int i = 0; i < totalDayOfMonth; i++) {
				CheckInRecordInfo recordInfo = new CheckInRecordInfo();
				// Scans every returned record for this index, so the work is days times records.
				// The break stops at the first match, and a duplicate day just marks the same slot
				// again.
				for (int surplus = 0; surplus < jsonArray.length(); surplus++) {
					JSONObject temp = jsonArray.getJSONObject(surplus);
					// Only the third dash-separated part of S_TIME is read as the day; year and
					// month are not compared. For a value ending in -03 the day is 3, which marks
					// index 2.
					String[] sTimes = temp.getString("S_TIME").split("-");
					int day = Integer.parseInt(sTimes[2]);
					if (i == day - 1) {
						recordInfo.setIsChecked(true);
						break;
					}
				}
				recordInfos.add(recordInfo);
			}
		} catch (JSONException e) {
			// If the list key is missing, the result is empty. A failure partway through returns
			// the days built so far.
			e.printStackTrace();
		}
		return recordInfos;
	}

	/**
	 * 设置当前所在位置的点
	 */
	void highlightDot(int index) {
		// Marks only the dot at index as selected and leaves the others as they are; resetDots
		// clears them. An index past the last dot returns null and is ignored.
		ImageView dotView = (ImageView) dotWrapper.getChildAt(index);
		if (dotView != null) {
			dotView.setImageResource(R.drawable.picture_indicator_selected);
		}
	}

	/**
	 * 重新加载
	 */
	final void reload() {
		// The check-in label text comes from the index_qd preference, or is empty when none is
		// stored.
		String checkInDate = (String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "index_qd", "");
		checkInButton.setText(checkInDate);
		// The three requests are independent of each other. Only the advert callbacks change the
		// loading and retry panels.
		loadAdverts();
		loadSigns();
		loadTotals();
	}

	/**
	 * 显示loading
	 */
	final void showLoading() {
		// Hides the content and retry panels while a reload runs; the advert callbacks later show
		// the right one again.
		progressBar.setVisibility(View.VISIBLE);
		viewpagerContainer.setVisibility(View.GONE);
		oilContainer.setVisibility(View.GONE);
		requestInfo.setVisibility(View.GONE);
	}

	/**
	 * 隐藏loading
	 */
	final void hideLoading() {
		// Hides only the spinner. The callers choose which panel to show.
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * 加载广告
	 */
	private void loadAdverts() {
		// On success the pager and dots are filled; on failure the retry panel is shown.
		ApiClient.sendRequest("advertInfo",
				JsonHelper.buildRequest(), new AdvertResponseCallback(this),
				new AdvertErrorCallback(this));
	}

	private void loadTotals() {
		// Called from both reload and onResume, so the totals can be requested more than once per
		// start.
		ApiClient.sendRequest("totalNums",
				JsonHelper.buildRequest(), new PetrolCountCallback(this),
				new IgnoreFailureCallback(this));
	}

	/**
	 * 重设所有点
	 */
	final void resetDots() {
		// Sets every dot to the unselected image. The cast assumes dotWrapper holds only
		// ImageViews, as buildDots adds.
		int childCount = dotWrapper.getChildCount();
		for (int i = 0; i < childCount; i++) {
			ImageView dot = (ImageView) dotWrapper.getChildAt(i);
			dot.setImageResource(R.drawable.picture_indicator_unselected);
		}
	}

	/**
	 * 根据广告数构建点
	 */
	final void buildDots() {
		// Creates one dot per advert in the adapter. Dots are appended to dotWrapper, and existing
		// children are not removed.
		int count = adsAdapter.getAdsCount();
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(AppContextUtils.getAppContext());
			// The first dot starts selected with no margin, matching pager page 0. Each later dot
			// gets a 3dp left margin for spacing, converted to pixels for the screen density.
			if (i == 0) {
				LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				margin.setMargins(0, 0, 0, 0);
				dot.setImageResource(R.drawable.picture_indicator_selected);
				dot.setLayoutParams(margin);
			} else {
				LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				margin.setMargins(DensityUtil.dip2px(
						AppContextUtils.getAppContext(), 3), 0, 0, 0);
				dot.setImageResource(R.drawable.picture_indicator_unselected);
				dot.setLayoutParams(margin);
			}
			dotWrapper.addView(dot);
		}
	}

	/**
	 * 执行签到
	 */
	private void signIn() {
		// The token falls back to an empty string when none is stored; onClick calls this only
		// when a user is logged in.
		String token = (String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "token", "");
		String types = "1";
		String signDate = DateUtils.getTodayDate();
		// The request carries the token, sign type 1 and today's date from DateUtils.
		// CheckInCallback and SignInFailureCallback handle the result.
		ApiClient.sendRequest("addUUB", JsonHelper.buildRequest(
				new Object[] { "token", token, "types", types, "signdate",
						signDate }), new CheckInCallback(this),
				new SignInFailureCallback(this));
	}

	/**
	 * 显示优币说明对话框
	 */
	private void showAboutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setPositiveButton("确定", null);
		// The dialog body is the about layout. Its single button has no listener, so it only
		// closes the dialog.
		builder.setView(View.inflate(AppContextUtils.getAppContext(),
				R.layout.dialog_about_uucoin, null));
		final AlertDialog dailog = builder.create();
		dailog.show();
	}

	/**
	 * 应用到标语
	 */
	final void applySlogans() {
		// Each slogan fills one panel according to its flag: 1 fills the gasoline panel and 2
		// fills the buy-machine panel, with titles, text and icons loaded through BitmapHelper.
		// Any other flag is skipped, and a later slogan with the same flag overwrites an earlier
		// one.
		if (slogans != null) {
			for (SloganInfo slogan : slogans) {
				if ("1".equals(slogan.getFlag())) {
					gasolineAdTitle.setText(slogan.getTitle());
					gasolineAdContent.setText(slogan.getDesrcibe());
					BitmapHelper.getBitmapUtils().display(discountIcon,
							slogan.getDiscountImageUrl());
					discountInfo.setText(slogan.getDiscountInfo());
					BitmapHelper.getBitmapUtils().display(promiseIcon,
							slogan.getPromiseImageUrl());
					promiseInfo.setText(slogan.getPrimiseInfo());
				} else if ("2".equals(slogan.getFlag())) {
					buyMachineAdTitle.setText(slogan.getTitle());
					buyMachineAdContent.setText(slogan.getDesrcibe());
					BitmapHelper.getBitmapUtils().display(
							buyMachineDiscountIcon, slogan.getDiscountImageUrl());
					buyMachineDiscountInfo.setText(slogan.getDiscountInfo());
					BitmapHelper.getBitmapUtils().display(
							buyMachinePromiseIcon, slogan.getPromiseImageUrl());
					buyMachinePromiseInfo.setText(slogan.getPrimiseInfo());
				}
			}
		}
	}

	/**
	 * 加载广告标签
	 */
	private void loadSigns() {
		// On success the slogans list is replaced and applySlogans runs. Failures are ignored, so
		// the panels keep whatever they last showed.
		ApiClient.sendRequest("appSigns", JsonHelper.buildRequest(),
				new SloganResponseCallback(this), new SloganErrorCallback(this));
	}

	/**
	 * 显示默认数据
	 */
	private void showPlaceholderStats() {
		// Shown when no token is stored. The dashes keep the unit suffixes that showCachedStats
		// uses. Yesterday's income is not reset here.
		myUcoinNumber.setText("--个");
		myConsumeNumber.setText("--");
		myCouponsNumber.setText("--张");
		savedMoneyNumber.setText("--");
	}

	/**
	 * 显示缓存数据
	 */
	final void showCachedStats() {
		// Reads the values that the user-info response saved to preferences, each defaulting to 0.
		// Each value is cast to String, so they must be stored as strings.
		String incomeRecord = (String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "yesterday_income", "0");
		String ucoin = (String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "uub", "0");
		String myConsume = (String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "money", "0");
		String myCoupons = (String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "coupans", "0");
		String savedMoneyRecord = (String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "save_money", "0");
		yesterdayIncomeNumber.setText(incomeRecord);
		savedMoneyNumber.setText(savedMoneyRecord);
		myConsumeNumber.setText(myConsume);
		myUcoinNumber.setText(ucoin + "个");
		myCouponsNumber.setText(myCoupons + "张");
		// Once today's check-in is recorded, the button is greyed and disabled; otherwise it is
		// white and clickable. setUserVisibleHint repeats this logic.
		if (isSignedInToday()) {
			checkInButton.setTextColor(Color.parseColor("#9994ff"));
			checkInButton.setClickable(false);
		} else {
			checkInButton.setTextColor(Color.parseColor("#ffffff"));
			checkInButton.setClickable(true);
		}
	}

	/**
	 * 今天是否签到
	 */
	private boolean isSignedInToday() {
		try {
			Date date = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// The default is a day far in the past, so with no stored check-in the result is
			// false.
			String checkedDay = (String) PreferenceHelper.get(
					AppContextUtils.getAppContext(), "checked_day",
					"1970-07-01");
			// The parsed day is midnight. Any later time on that same day is after it and formats
			// to the same string, giving true. On the next day the strings differ, giving false.
			if (date.after(dateFormat.parse(checkedDay))) {
				String day1 = dateFormat.format(dateFormat.parse(checkedDay));
				String day2 = dateFormat.format(date);
				return day1.equals(day2);
			} else {
				// A stored day that is not before now, such as one in the future, counts as signed
				// in.
				return true;
			}
		} catch (ParseException e) {
			// A stored day that cannot be parsed counts as not signed in.
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View contentView = inflater.inflate(R.layout.fragment_home, null);
		viewpagerContainer = (RelativeLayout) contentView
				.findViewById(R.id.viewpager_container);
		oilContainer = (LinearLayout) contentView
				.findViewById(R.id.oil_container);
		requestInfo = (LinearLayout) contentView
				.findViewById(R.id.request_info);
		progressBar = (ProgressBar) contentView
				.findViewById(R.id.progress_bar);
		retryButton = (ImageButton) contentView.findViewById(R.id.retry);
		// The scroller is created and started before any adverts load; onResume starts it again.
		adTimer = new BannerAutoScroller(this);
		adTimer.start();
		scanCodeButton = (ImageView) contentView.findViewById(R.id.scan_code);
		addOneView = (TextView) contentView.findViewById(R.id.add_one);
		checkInButton = (TextView) contentView.findViewById(R.id.check_in);
		yesterdayIncomeNumber = (TextView) contentView.findViewById(R.id.yesterday_income_number);
		aboutUcoinIcon = (ImageView)contentView.findViewById(R.id.about_uucoin);
		myUcoinNumber = (TextView) contentView
				.findViewById(R.id.my_ucoin_number);
		myConsumeLayout = (RelativeLayout) contentView
				.findViewById(R.id.rl_my_consume);
		myUcionLayout = (RelativeLayout) contentView
				.findViewById(R.id.rl_my_ucion);
		myCouponLayout = (RelativeLayout) contentView
				.findViewById(R.id.rl_my_coupon);
		myConsumeNumber = (TextView) contentView
				.findViewById(R.id.my_consume_number);
		myCouponsNumber = (TextView) contentView
				.findViewById(R.id.my_coupons_number);
		savedMoneyNumber = (TextView) contentView
				.findViewById(R.id.saved_money_number);
		gasolinePeopleCount = (TextView) contentView
				.findViewById(R.id.gasoline_people_count);
		machineOilPeopleCount = (TextView) contentView
				.findViewById(R.id.machine_oil_people_count);
		adsPager = (ViewPager) contentView
				.findViewById(R.id.viewpager_activity);
		dotWrapper = (LinearLayout) contentView.findViewById(R.id.dot_wraper);
		incomeAndSave = (LinearLayout) contentView.findViewById(R.id.income_and_save);
		discountIcon = (ImageView) contentView.findViewById(R.id.icon_discount);
		buyMachineDiscountIcon = (ImageView) contentView.findViewById(R.id.icon_buy_machine_discount);
		promiseIcon = (ImageView) contentView.findViewById(R.id.icon_promise);
		buyMachinePromiseIcon = (ImageView) contentView.findViewById(R.id.icon_buy_machine_promise);
		discountInfo = (TextView) contentView.findViewById(R.id.discount_info);
		buyMachineDiscountInfo = (TextView) contentView.findViewById(R.id.buy_machine_dicount_info);
		promiseInfo = (TextView) contentView.findViewById(R.id.promise_info);
		buyMachinePromiseInfo = (TextView) contentView.findViewById(R.id.buy_machine_promise_info);

		// These listeners receive the fragment itself and use its package-visible fields.
		retryButton.setOnClickListener(new RetryClickListener(this));
		adsPager.setOnTouchListener(new PagerTouchListener(this));
		adsPager.setOnPageChangeListener(new PagerPageChangeListener(this));

		gasolineLayout = (RelativeLayout) contentView
				.findViewById(R.id.rl_gasoline);
		buyMachineLayout = (RelativeLayout) contentView
				.findViewById(R.id.rl_buy_machine_oil);
		
		gasolineAdTitle = (TextView)contentView.findViewById(R.id.gasoline_ad_title);
		gasolineAdContent = (TextView)contentView.findViewById(R.id.gasoline_ad_content);
		buyMachineAdTitle = (TextView)contentView.findViewById(R.id.buy_machine_ad_title);
		buyMachineAdContent = (TextView)contentView.findViewById(R.id.buy_machine_ad_content);

		// All of these views route to onClick, which switches on the view id.
		scanCodeButton.setOnClickListener(this);
		checkInButton.setOnClickListener(this);
		yesterdayIncomeNumber.setOnClickListener(this);
		savedMoneyNumber.setOnClickListener(this);
		aboutUcoinIcon.setOnClickListener(this);
		gasolineLayout.setOnClickListener(this);
		buyMachineLayout.setOnClickListener(this);
		myConsumeLayout.setOnClickListener(this);
		myUcionLayout.setOnClickListener(this);
		myCouponLayout.setOnClickListener(this);
		// Runs last because reload and its callbacks use the views found above.
		this.reload();
		return contentView;
	}

	protected void loadMyInfo() {
		String token = (String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "token", "");
		// Without a stored token no request is sent, and the shown stats stay as they are.
		if (!TextUtils.isEmpty(token)) {
			// The token is also passed to the success callback, so the saved user info is tied to
			// the token this request used.
			ApiClient.sendRequest("myInfo", JsonHelper
					.buildRequest(new Object[] { "token", token }),
					new MyInfoResponseCallback(this, token),
					new MyInfoErrorCallback(this));
		}

	}

	@Override
	public void onClick(View v) {
		// Each protected screen needs a login. Without one, the login screen opens with the target
		// class name in intent_activity. Income and savings open the login screen with no extra,
		// and check-in passes an empty one.
		switch (v.getId()) {
		case R.id.scan_code:
			if (!LoginChecker.isLoggedIn()) {
				intent = new Intent(AppContextUtils.getAppContext(),
						LoginActivity.class);
				intent.putExtra("intent_activity",
						ScanActivity.class.getName());
			} else {
				intent = new Intent(getActivity(), ScanActivity.class);
			}
			break;
		case R.id.check_in:
			if (!LoginChecker.isLoggedIn()) {
				intent = new Intent(AppContextUtils.getAppContext(),
						LoginActivity.class);
				intent.putExtra("intent_activity", "");
			} else {
				// A logged-in check-in shows a loading dialog and sends the request instead of
				// opening a screen, so it returns before startActivity.
				DialogUtils.showLoadingDialog(getActivity(), "签到中……");
				signIn();
				return;
			}
			break;
		case R.id.yesterday_income_number:
			if (!LoginChecker.isLoggedIn()) {
				intent = new Intent(AppContextUtils.getAppContext(),
						LoginActivity.class);
			} else {
				intent = new Intent(getActivity(), IncomeActivity.class);
			}
			break;
		case R.id.saved_money_number:
			if (!LoginChecker.isLoggedIn()) {
				intent = new Intent(AppContextUtils.getAppContext(),
						LoginActivity.class);
			} else {
				intent = new Intent(getActivity(), SaveActivity.class);
			}
			break;
		case R.id.rl_my_consume:
			if (!LoginChecker.isLoggedIn()) {
				intent = new Intent(AppContextUtils.getAppContext(),
						LoginActivity.class);
				intent.putExtra("intent_activity",
						MyPurchaseRecordActivity.class.getName());
			} else {
				intent = new Intent(getActivity(), MyPurchaseRecordActivity.class);
			}
			break;
		case R.id.rl_my_ucion:
			if (!LoginChecker.isLoggedIn()) {
				intent = new Intent(AppContextUtils.getAppContext(),
						LoginActivity.class);
				intent.putExtra("intent_activity",
						MyUCionActivity.class.getName());
			} else {
				intent = new Intent(getActivity(), MyUCionActivity.class);
			}
			break;
		case R.id.about_uucoin:
			// The about dialog opens on this screen, so no intent is started.
			showAboutDialog();
			return;
		case R.id.rl_my_coupon:
			if (!LoginChecker.isLoggedIn()) {
				intent = new Intent(AppContextUtils.getAppContext(),
						LoginActivity.class);
				intent.putExtra("intent_activity",
						MyCouponsActivity.class.getName());
			} else {
				intent = new Intent(getActivity(), MyCouponsActivity.class);
			}
			break;
		case R.id.rl_gasoline:
			if (!LoginChecker.isLoggedIn()) {
				intent = new Intent(AppContextUtils.getAppContext(),
						LoginActivity.class);
				intent.putExtra("intent_activity",
						DiscountRefuelingCardActivity.class.getName());
			} else {
				intent = new Intent(getActivity(), DiscountRefuelingCardActivity.class);
				// The empty mGaslion_flag extra is added only for the logged-in refuelling screen.
				intent.putExtra("mGaslion_flag", "");
			}
			break;
		case R.id.rl_buy_machine_oil:
			if (!LoginChecker.isLoggedIn()) {
				intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("intent_activity",
						ChargeFlowVolumeActivity.class.getName());
			} else {
				intent = new Intent(getActivity(), ChargeFlowVolumeActivity.class);
			}
			break;
		}
		// Starts whichever intent the switch built. It stays null only until the first intent is
		// built.
		if (intent != null) {
			this.startActivity(intent);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the banner auto-scroll while the fragment is not in front.
		adTimer.stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// With a token, fresh user info is requested and the stats refresh when it arrives.
		// Without one, placeholders are shown.
		if (!TextUtils.isEmpty((String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "token", ""))) {
			loadMyInfo();
		} else {
			showPlaceholderStats();
		}
		// Totals are reloaded on every resume.
		loadTotals();
		firstLoad = false;
		adTimer.start();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This can run before the view exists, while checkInButton is still null, hence the check.
		// When the page becomes visible it refreshes the check-in button's state.
		if (isVisibleToUser && checkInButton != null) {
			if (isSignedInToday()) {
				checkInButton.setTextColor(Color.parseColor("#9994ff"));
				checkInButton.setClickable(false);
			} else {
				checkInButton.setTextColor(Color.parseColor("#ffffff"));
				checkInButton.setClickable(true);
			}
		}

	}
}
