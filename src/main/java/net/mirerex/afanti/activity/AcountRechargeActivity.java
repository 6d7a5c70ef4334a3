/*
 * Lets the user top up the account balance: they pick a payment method from a dialog, enter an
 * amount, and submit it to the "accountRecharge" API. The response goes to callback classes that
 * receive this activity. This class then offers three payment paths: Alipay (an RSA-signed order
 * string sent from a worker thread), WeChat (a PayReq sent through the application's API object)
 * and UnionPay (result read in onActivityResult). The method list and PayResultEvent arrive
 * through EventBus, so registration in onCreate must come before any such event. A successful
 * result adds the entered amount to the balance stored in preferences and opens the status screen;
 * any other result shows a dialog. orderId, bankTn, extraInfo and zhifubaoInfo are package-visible
 * and never assigned here, so they hold whatever other package code sets before confirmPayment and
 * startZhifubaoPay read them.
 */
package net.mirerex.afanti.activity;

import org.json.JSONObject;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import net.mirerex.afanti.AFanTiApplication;
import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.PayMethodAdapter;
import net.mirerex.afanti.config.ApiUrls;
import net.mirerex.afanti.domain.PayMethodInfo;
import net.mirerex.afanti.domain.ZhifubaoInfo;
import net.mirerex.afanti.domain.response.WXPayInfo;
import net.mirerex.afanti.event.PayResultEvent;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.Md5Utils;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.TextFormatter;
import net.mirerex.afanti.util.ToastUtils;
import net.mirerex.afanti.pay2.AlipaySigner;
import net.mirerex.afanti.pay2.PayMethodFetcher;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AcountRechargeActivity extends GestureLockBaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleText;
	private EditText payMoneyEdit;
	private RelativeLayout payWayLayout;
	private Button nextButton;
	TextView payWayText;
	private String token;
	private ListView payMethodList;
	AlertDialog payMethodDialog;
	/**
	 * Replaced each time a method list arrives in onEventMainThread(List), which also builds a new
	 * adapter around it.
	 */
	private List<PayMethodInfo> payMethods;
	PayMethodAdapter payMethodAdapter;
	private ProgressBar progressBar;
	/**
	 * Not assigned in this class. onClick dereferences it once validateInput passes, and that only
	 * requires payWayText to be non-empty, so whatever fills payWayText must also set this.
	 */
	PayMethodInfo selectedPayMethod;
	ZhifubaoInfo zhifubaoInfo;
	Handler handler = new RechargeHandler(this);
	final String baseUrl = ApiUrls.appCode;
	String orderId;
	String extraInfo;
	String bankTn;

	
	/**
	 * setContentView has to run first, since every findViewById below searches the layout it
	 * installs.
	 */
	private void initView() {
		setContentView(R.layout.activity_acount_recharge);
		backButton = (ImageView) findViewById(R.id.title_left_btn);
		titleText = (TextView) findViewById(R.id.title_text);
		payWayText = (TextView) findViewById(R.id.pay_way);
		payWayLayout = (RelativeLayout) findViewById(R.id.rl_choose_pay_way);
		payMoneyEdit = (EditText) findViewById(R.id.pay_money);
		nextButton = (Button) findViewById(R.id.next);
		
		titleText.setText(AppContextUtils.getString(R.string.title_account_recharge));
		titleText.setTextColor(Color.BLACK);
		backButton.setImageResource(R.drawable.black_back_arrow_selector);
		// The back button has its own listener; only the pay-way row and the next button are
		// routed through onClick.
		backButton.setOnClickListener(new RechargeCloseListener(this));
		payWayLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
	}

	/**
	 * Joins each pair as name=value& in list order and appends the "key=" suffix. It then
	 * MD5-hashes the bytes in the platform default charset and returns uppercase hex. Because the
	 * hash covers pairs in insertion order, a caller must add them in the order the signature
	 * scheme expects; startWxPay adds them alphabetically.
	 */
	private static String signParams(List<NameValuePair> params) {
		StringBuilder tempParams = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			tempParams.append(params.get(i).getName());
			tempParams.append('=');
			tempParams.append(params.get(i).getValue());
			tempParams.append('&');
		}
		tempParams.append("key=");
		tempParams.append("");
		// toUpperCase turns the hex digits a to f into A to F, e.g. "3f9a" becomes "3F9A".
		final String sign = Md5Utils.md5Hex(tempParams.toString().getBytes())
				.toUpperCase();
		Log.e("orion", sign);
		return sign;
	}
	
	/**
	 * The price is the trimmed amount text, and zhifubaoInfo must already be set because
	 * buildOrderParams reads it. rsaPrivate is the key passed in by the caller.
	 */
	final void startZhifubaoPay(String subject, String rsaPrivate) {
			
		String price = payMoneyEdit.getText().toString().trim();
		String orderInfo = AlipaySigner.buildOrderParams("", "", price,
				subject, zhifubaoInfo);
		// The signature is URL-encoded before it is embedded. UTF-8 is a charset every Java
		// platform must support, so the catch branch, which would leave the raw signature, is not
		// reached in practice.
		String sign = AlipaySigner.rsaSign(orderInfo, rsaPrivate);
		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Produces orderInfo&sign="<encoded>"&<sign type parameter>, with the signature wrapped in
		// double quotes.
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ AlipaySigner.signTypeParam();
		// The payment call runs inside AlipayPayRunnable on a new thread rather than on the UI
		// thread.
		AlipayPayRunnable runnable = new AlipayPayRunnable(this,payInfo);
		Thread payThread = new Thread(runnable);
		payThread.start();
	}

	/**
	 * Copies six fields from the server response body into the PayReq. It computes a local MD5
	 * over the same six fields in alphabetical key order and logs it next to the server's
	 * signature.
	 */
	final void startWxPay(WXPayInfo product) {
		PayReq req = new PayReq();
		
		req.appId =  product.getBody().getAppid();
		req.partnerId =product.getBody().getMch_id();
		req.prepayId = product.getBody().getPrepay_id();
		req.nonceStr = product.getBody().getNonce_str();
		req.packageValue =product.getBody().getPackagevalue();
		req.timeStamp = product.getBody().getTimestamp();
		
		// LinkedList keeps insertion order, which signParams relies on when it builds the hashed
		// string.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
		String sign = signParams(signParams);
		Log.e("payUTils", "callWXPay: " + sign);
		Log.e("payUTils", "callWXPay: " + product.getBody().getSign());
		// The request carries the signature supplied in the server response, not the locally
		// computed one.
		req.sign = product.getBody().getSign();
		
		// Hands the request to the WeChat client through the application-wide API object. No
		// result comes back here; the outcome is reported separately.
		AFanTiApplication.getWxApi().sendReq(req);
		
	}

	/**
	 * Stores the saved token in the token field (empty string if none) and posts "payAction" with
	 * token and paymode. The response goes to ZhifubaoResponseCallback, which receives this
	 * activity and the pay way.
	 */
	final void requestPayAction(String payway) {
		token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(),
				"token", "");
		ZhifubaoResponseCallback listener = new ZhifubaoResponseCallback(
				this, payway);
		NetErrorToastCallback errorListener = new NetErrorToastCallback(this);
		JSONObject parameters = JsonHelper.buildRequest(
				"token",token,
				"paymode", payway);
		ApiClient.sendRequest("payAction", parameters, listener, errorListener);
	}

	/**
	 * The amount is sent as the trimmed text, not a parsed number. The response handler receives
	 * the pay type so it can choose the payment path.
	 */
	private void submitRecharge(final String payway) {
		// In this class the loading dialog is dismissed by handlePayResult's failure branch and by
		// onEventMainThread(PayResultEvent).
		DialogUtils.showLoadingDialog(this, "");
		JSONObject parameters = JsonHelper.buildRequest(
				"token",
				(String) PreferenceHelper.get(AppContextUtils.getAppContext(),
						"token", ""),
				"money", payMoneyEdit.getText().toString().trim(),
				"paytype",payway);
		
		RechargeOrderCallback listener = new RechargeOrderCallback(
				this, payway);
		NetErrorCallback errorListener = new NetErrorCallback(this);
		ApiClient.sendRequest("accountRecharge", parameters,
				listener, errorListener);
	}
	/**
	 * Updates the stored balance locally instead of waiting for the server. For example, stored
	 * "100.5" plus entered "20" gives 120.5, which is saved in formatted form.
	 */
	final void gotoRechargeStatus() {
		// getRechargeMoney parses the text field and throws NumberFormatException if it is not
		// numeric. On the submit path validateInput has already rejected such text.
		double afterBanlace = getBalance() + getRechargeMoney();
		PreferenceHelper.put(AppContextUtils.getAppContext(), "balance", TextFormatter.formatDecimal(afterBanlace));
		Intent intent = new Intent(this,
				AcountRechargeStatusActivity.class);
		// The "balance" extra is read after the put above, so it is the updated balance (120.5 in
		// the example), not the old one.
		intent.putExtra("charge_count", getRechargeMoney());
		intent.putExtra("balance", getBalance());
		startActivity(intent);
		// finish removes this screen, so the back key from the status screen does not return to a
		// filled-in form.
		finish();
	}
	/**
	 * Reuses the dialog_real_name layout, swapping in the failure image and the given message.
	 */
	final void showPayFailure(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View dialogView = View.inflate(this, R.layout.dialog_real_name, null);
		ImageView imageView = (ImageView) dialogView
				.findViewById(R.id.real_name_status_image);
		TextView textView = (TextView) dialogView
				.findViewById(R.id.real_name_status_text);
		imageView.setImageResource(R.drawable.scan_pay_failure);
		textView.setText(msg);
		Button sure = (Button) dialogView.findViewById(R.id.sure);
		builder.setView(dialogView);
		AlertDialog dialog = builder.create();
		dialog.show();
		// The listener receives the created dialog so the sure button can act on that dialog
		// instance.
		sure.setOnClickListener(new RechargeDialogDismissListener(this, dialog));
	}
	///获得余额
	private double getBalance(){
		// The balance is stored as a string under "balance", defaulting to "0". Non-numeric stored
		// text makes parseDouble throw, and the boxed Double is unboxed on return.
		return Double.valueOf(Double.parseDouble((String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "balance", "0")));
	}
    ///订单支付
	final void requestOrderPay(String orderid) {
		// Pay type is fixed to "3" here; the response goes to WxPayResponseCallback.
		JSONObject parameters = JsonHelper.buildRequest("token",
				(String) PreferenceHelper.get(AppContextUtils.getAppContext(),
						"token", ""), "orderid", orderid,
				"paytype", "3");
		WxPayResponseCallback listener = new WxPayResponseCallback(this);
		// Errors from this request are passed to NoOpErrorCallback rather than to a callback that
		// receives the activity.
		NoOpErrorCallback errorListener = new NoOpErrorCallback();
		ApiClient.sendRequest("payOrder", parameters, listener,
				errorListener);

	}
	/**
	 * Re-reads and parses the field on every call, so every caller sees the current text.
	 */
	private double getRechargeMoney() {
		return Double.parseDouble(payMoneyEdit.getText().toString().trim());
	}
	/**
	 * 处理支付结果
	 * @param result
	 */
	final void handlePayResult(String result) {
		// Success is an exact match with the localized pay_succeed string; any other text,
		// including another language's wording, takes the failure branch and is shown as the
		// message.
		if (result.equals(AppContextUtils.getString(R.string.pay_succeed))) {
			gotoRechargeStatus();
		} else {
			// Only this branch dismisses the loading dialog itself; the success path leaves the
			// screen through finish in gotoRechargeStatus.
			DialogUtils.dismissLoadingDialog();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(AppContextUtils
					.getString(R.string.pay_result_notification));
			builder.setMessage(result);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton(
					AppContextUtils.getString(R.string.confirm),
					new RechargeDialogCancelListener(this));
			builder.create().show();
		}
	}
	
	/**
	 * Checks run in order and the first failure decides the message; an empty string means every
	 * check passed. The emptiness test uses untrimmed text, so a whitespace-only amount gets past
	 * it and fails the decimal check on its trimmed form.
	 */
	private String validateInput() {
		String errMsg = "";
		// An empty pay-way label is taken to mean no method has been chosen yet.
		if (payWayText.getText().toString().equals("")) {
			errMsg = AppContextUtils.getString(R.string.please_select_pay_method);
		} else if (TextUtils.isEmpty(payMoneyEdit.getText().toString())) {
			errMsg = AppContextUtils.getString(R.string.please_enter_recharge_money);
		} else if(!TextFormatter.isValidDecimal(payMoneyEdit.getText().toString().trim())) {
			errMsg = AppContextUtils.getString(R.string.error_recharge_money);
		} else if (Double.parseDouble(payMoneyEdit.getText().toString().trim()) <=0) {
			errMsg = AppContextUtils.getString(R.string.error_recharge_money);
		}
		return errMsg;
	}
	/**
	 * payMethodList and progressBar are reassigned every time the dialog is built.
	 * onEventMainThread(List) writes into whichever views were assigned last, so they are set here
	 * before the request goes out.
	 */
	private void showPayMethodDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View dialogView = View.inflate(this,
				R.layout.dialog_select_pay_method, null);
		payMethodList = (ListView) dialogView.findViewById(R.id.pay_method_list);
		progressBar = (ProgressBar) dialogView.findViewById(R.id.progress_bar);
		// The list is filled later, when the fetched methods arrive as an EventBus event; until
		// then the progress bar stays visible.
		PayMethodFetcher.requestPayMethods("2");
		// PayMethodItemClickListener receives this activity.
		payMethodList
				.setOnItemClickListener(new PayMethodItemClickListener(this));
		builder.setView(dialogView);
		payMethodDialog = builder.create();
		payMethodDialog.setCanceledOnTouchOutside(true);
		payMethodDialog.show();
	}

	/**
	 * Posts "myInfo" with the stored token; SaveResponseCallback receives this activity and that
	 * token.
	 */
	protected void loadUserInfo() {

		final String token = (String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "token", "");
		JSONObject parameters = JsonHelper.buildRequest(
				"token", token);
		SaveResponseCallback listener = new SaveResponseCallback(this,token);
		EmptyErrorCallback errorListener = new EmptyErrorCallback(this);
		ApiClient.sendRequest("myInfo", parameters,
				listener, errorListener);

	}

	/**
	 * Starts the UnionPay PayActivity with the transaction number tn and mode type. The outcome
	 * comes back through onActivityResult as the "pay_result" extra.
	 */
	protected void startUnionPay(Handler handler, String tn, String type) {
		UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, tn,
				type);
	}


	/**
	 * Sends orderId and bankTn as they currently stand, so both must be set before this call;
	 * "payTure" is the API name the server uses.
	 */
	protected void confirmPayment(String payway) {
		JSONObject parameters = JsonHelper.buildRequest(
				"token",PreferenceHelper.get(this, "token", ""), "orderid", orderId,
				"banktn", bankTn,
				"paytype", payway);
		PayConfirmCallback listener = new PayConfirmCallback(this);
		NoOpErrorCallback errorListener = new NoOpErrorCallback();
		ApiClient.sendRequest("payTure", parameters,
				listener, errorListener);
	}


	
	/**
	 * A null intent or an unrecognised result returns early and shows nothing. An empty msg marks
	 * success below.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String msg = "";
		/*
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		String str = data == null ? null : data.getStringExtra("pay_result");
		// On success the confirm and user-info requests are only fired, not awaited; the status
		// screen opens right away with the locally updated balance.
		if ("success".equalsIgnoreCase(str)) {
			// "2" is the pay type sent for a UnionPay confirmation.
			confirmPayment("2");
			msg = "";
			loadUserInfo();
		} else if ("fail".equalsIgnoreCase(str)) {
			msg = AppContextUtils.getString(R.string.pay_failed);
		} else if ("cancel".equalsIgnoreCase(str)) {
			msg = AppContextUtils.getString(R.string.pay_cancelled);
		} else {
			return;
		}
		// "fail" and "cancel" both set a non-empty message and go to the failure dialog.
		if("".equals(msg)){
			gotoRechargeStatus();
		}else{
			showPayFailure(msg);
		}
	}



	@Override
	public void onClick(View v) {
		// A single handler serves both clickable views, told apart by view id.
		switch (v.getId()) {
		case R.id.rl_choose_pay_way:
			// Opening only when no dialog is showing prevents a second dialog on top of the first.
			if (null == payMethodDialog || !payMethodDialog.isShowing()) {
				showPayMethodDialog();
			}
			break;
		case R.id.next:
			String errMsg = validateInput();
			if (TextUtils.isEmpty(errMsg)) {
				// The type of the selected method decides which server-side recharge path is
				// requested.
				submitRecharge(selectedPayMethod.getPayType());
			} else {
				// validateInput runs a second time to get the toast text. The inputs have not
				// changed, so it returns the same message.
				ToastUtils.showToast(AppContextUtils.getAppContext(),
						validateInput());
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration happens before the views exist, so an event delivered before initView
		// finishes would find null view fields.
		EventBus.getDefault().register(this);
		initView();
		c();
	}
	private void c() {
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate, so the bus does not keep delivering to a
		// destroyed activity.
		EventBus.getDefault().unregister(this);
	}
	/**
	 * EventBus calls methods named onEventMainThread on the main thread, so the views can be
	 * touched directly.
	 */
	public void onEventMainThread(List<PayMethodInfo> payMethods) {
		progressBar.setVisibility(View.GONE);
		payMethodList.setVisibility(View.VISIBLE);
		this.payMethods = payMethods;
		payMethodAdapter = new PayMethodAdapter(
				AcountRechargeActivity.this.payMethods);
		payMethodList.setAdapter(payMethodAdapter);
	}

	/**
	 * Closes the loading dialog shown by submitRecharge before the result is handled.
	 */
	public void onEventMainThread(PayResultEvent event) {
		DialogUtils.dismissLoadingDialog();
		handlePayResult(event.getPayResult());
	}

}
