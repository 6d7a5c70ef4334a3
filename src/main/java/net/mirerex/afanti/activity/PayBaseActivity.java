/*
 * Base class for payment screens, driven by events on the default EventBus. A String event starts
 * an Alipay payment on a worker thread, and its result comes back through PayHandler. A
 * YinLianTnEvent passes its transaction number through the same handler to start UnionPay. An
 * AccountPayEvent checks the real-name data and the pay password setup, then asks for the password
 * and sends checkPaypwd. Results end in showPayResult, and subclasses supply updateOrderStatus and
 * refreshPage.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.AccountExtractMoneyInfo;
import net.mirerex.afanti.domain.orders.FlowVolumeOrderInfo;
import net.mirerex.afanti.domain.orders.GasoilOrderInfo;
import net.mirerex.afanti.domain.orders.MachineoilOrderInfo;
import net.mirerex.afanti.domain.request.IMakeRequest;
import net.mirerex.afanti.event.AccountPayEvent;
import net.mirerex.afanti.event.PayResultEvent;
import net.mirerex.afanti.event.YinLianTnEvent;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.view.PasswordDialog;

import de.greenrobot.event.EventBus;

public abstract class PayBaseActivity extends GestureLockBaseActivity {
    /**
     * Static, so all pay screens share one flag. Each event handler below acts only while it is
     * false and then sets it, and nothing in this class sets it back to false.
     */
    public static boolean isHandlingEvent = false;

    protected String yinLianTn;

    /**
     * Receives message 1 from AlipayRunnable and message 2 from the YinLianTnEvent handler.
     */
    protected Handler handler = new PayHandler(this);

    /**
     * Holds the order from the latest AccountPayEvent that was accepted.
     */
    IMakeRequest orderRequest;

    PasswordDialog passwordDialog;

    /**
     * The argument is the entered password. It is sent as "pwd" with the saved token, which is
     * empty if none is stored.
     */
    private void checkPayPassword(String paymentGateway) {

        String token = (String) PreferenceHelper.get(this, "token", "");

        ApiClient.sendRequest(
                "checkPaypwd",
                JsonHelper.buildRequest("token", token, "pwd", paymentGateway),
                new PayResultCallback(this),
                new PaymentRechargeErrorCallback(this));
    }

    // 供同包回调类调用私有方法
    static void doCheckPayPassword(PayBaseActivity activity, String password) {
        activity.checkPayPassword(password);
    }

    /**
     * Sends the argument as the order id, with paytype "4" and the saved token.
     */
    private void payOrder(String paymentGateway) {
        ApiClient.sendRequest(
                "payOrder",
                JsonHelper.buildRequest("token",
                        (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", ""),
                        "orderid",
                        paymentGateway,
                        "paytype",
                        "4"),
                new BalanceQueryCallback(this),
                new BalanceErrorCallback(this));
    }

    static void doPayOrder(PayBaseActivity activity, String orderId) {
        activity.payOrder(orderId);
    }

    /**
     * Both the real name and the card number must be non-empty in preferences.
     */
    private boolean hasRealNameAndCard() {
        String realName = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "realName", "");
        String cardNo = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "cardNo", "");

        return !(TextUtils.isEmpty(realName) || TextUtils.isEmpty(cardNo));
    }


    /**
     * Confirm opens the set pay password screen; cancel only closes the dialog.
     */
    private void showSetPayPasswordDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = View.inflate(this, R.layout.dialog_remind, null);
        TextView view = (TextView) mView.findViewById(R.id.remind_content);

        view.setText(AppContextUtils.getString(R.string.title_please_set_pay_password));

        builder.setPositiveButton(AppContextUtils.getString(R.string.confirm), new SetPayPasswordClickListener(this));
        builder.setNegativeButton(AppContextUtils.getString(R.string.cancel), null);
        builder.setView(mView);

        AlertDialog alertDialog = builder.create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Success is recognised by matching the pay_succeed text, so callers must pass exactly that
     * string. Success refreshes the page without a dialog; any other text closes the loading
     * dialog and is shown in an alert.
     */
    final void showPayResult(String info) {
        if (info.equals(AppContextUtils.getString(R.string.pay_succeed))) {
            refreshPage();
        } else {

            DialogUtils.dismissLoadingDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(AppContextUtils.getString(R.string.pay_result_notification));            //设置对话框标题
            builder.setMessage(info);            //设置对话框显示的内容
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton(AppContextUtils.getString(R.string.confirm), new PayResultDialogClickListener(this, info));
            builder.create().show();
        }

    }

    public abstract void updateOrderStatus(String s);


    /**
     * Reloads the stored user info with the saved token; UserInfoCallback saves it on status 200,
     * and failures are ignored.
     */
    protected void loadMyInfo() {
        String token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");

        ApiClient.sendRequest("myInfo", JsonHelper.buildRequest("token", token),
                new UserInfoCallback(this, token), new NoopErrorCallback(this));
    }

    protected void startUnionPay(String tn, String serverMode) {
        UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, tn, serverMode);
    }

    public abstract void refreshPage();

    /**
     * Runs after the superclass's gesture handling and reads pay_result from any returned intent.
     * For example, "SUCCESS" matches case-insensitively: it sets order status "2", reloads user
     * info and passes pay_succeed on, which refreshes the page. An unknown value leaves info
     * empty, so an empty result dialog is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String info = "";
            String result = data.getExtras().getString("pay_result");
            if (!TextUtils.isEmpty(result)) {
                if (result.equalsIgnoreCase("success")) {
                    info = AppContextUtils.getString(R.string.pay_succeed);
                    updateOrderStatus("2");
                    loadMyInfo();
                } else if (result.equalsIgnoreCase("fail")) {
                    info = AppContextUtils.getString(R.string.pay_failed);

                } else if (result.equalsIgnoreCase("cancel")) {
                    info = AppContextUtils.getString(R.string.user_cancelled);
                }
                showPayResult(info);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy; the onEventMainThread methods below are
        // the subscribers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any String posted on the bus is treated as Alipay order info and paid on a new thread.
     */
    public void onEventMainThread(String info) {
        if (!isHandlingEvent) {
            new Thread(new AlipayRunnable(this, info)).start();
            isHandlingEvent = true;
        }
    }

    public void onEventMainThread(AccountPayEvent event) {
        if (!isHandlingEvent) {
            orderRequest = event.getAccountPayInfo();

            // Without real-name data the user is sent to RealNameActivity and the flag stays
            // false, so a later event can try again.
            if (!hasRealNameAndCard()) {
                startActivity(new Intent(this, RealNameActivity.class));
            } else {
                if ((Boolean) PreferenceHelper.get(AppContextUtils.getAppContext(), "isPayPwd", false)) {
                    String title = null;
                    // The dialog title follows the order type, and an order of none of these types
                    // gets a null title.
                    if (orderRequest instanceof FlowVolumeOrderInfo.ResponseBody.FlowVolumeOrderBean) {

                        title = AppContextUtils.getString(R.string.flow_volume);
                    } else if (orderRequest instanceof GasoilOrderInfo) {
                        title = AppContextUtils.getString(R.string.buy_gasoline);

                    } else if (orderRequest instanceof MachineoilOrderInfo) {
                        title = AppContextUtils.getString(R.string.buy_machine_oil);

                    } else if (orderRequest instanceof AccountExtractMoneyInfo) {
                        title = AppContextUtils.getString(R.string.withdraw_cash);
                    }

                    passwordDialog = new PasswordDialog(title, orderRequest.getOrderPayMoney(), this, R.style.PasswordDialogStyle, R.layout.customdialog);
                    passwordDialog.setInputConfirmCallback(new PayPasswordInputCallback(this));

                    passwordDialog.show();
                    passwordDialog.setCanceledOnTouchOutside(false);
                    // The flag is set only once the password dialog is showing; the set-password
                    // prompt leaves it false.
                    isHandlingEvent = true;
                } else {
                    showSetPayPasswordDialog();
                }

            }
        }

    }

    public void onEventMainThread(PayResultEvent event) {
        if (!isHandlingEvent) {
            DialogUtils.dismissLoadingDialog();
            String info = event.getPayResult();
            showPayResult(info);
            isHandlingEvent = true;
        }
    }

    public void onEventMainThread(YinLianTnEvent event) {
        if (!isHandlingEvent) {
            // The transaction number is queued as message 2, so UnionPay starts only after this
            // event method returns.
            Message message = handler.obtainMessage();
            message.obj = event.getTn();
            message.what = 2;
            handler.sendMessage(message);
            DialogUtils.dismissLoadingDialog();
            isHandlingEvent = true;
        }
    }
}
