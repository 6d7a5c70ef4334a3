/*
 * Lets the user spend the "uub" balance held in preferences to top up an oil card. onCreate finds
 * the views, attaches listeners, runs the entrance animations and restores a remembered card
 * number along with the displayed balance. submit checks the card number and amount, compares the
 * amount with the stored balance, then shows a confirmation dialog whose listener receives both
 * values. recharge sends the "oilCharge" request only when the network is connected, with a "save"
 * flag read from "remember_oil_card". parseBalance reads "uub" from a decrypted response body.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.NetworkUtils;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LargessOilActivity extends GestureLockBaseActivity {
    private ImageView leftButton;
    private TextView titleText;
    private TextView remindText;
    private LinearLayout availableUCoinRemind;
    private CheckBox rememberCarNumber;
    private Button submitButton;
    private ImageView decorImage;
    EditText rechargeNumber, oilCardNumber;
    TextView maxChargeNum, exchangeRmbNum;

    /**
     * One text animation instance is shared by five views so they start together; the button and
     * image have their own.
     */
    private void startAnimations() {
        // 动画: 文字
        Animation animation1 = AnimationUtils.loadAnimation(this,
                R.anim.service_in_1);
        oilCardNumber.startAnimation(animation1);
        rechargeNumber.startAnimation(animation1);
        remindText.startAnimation(animation1);
        availableUCoinRemind.startAnimation(animation1);
        rememberCarNumber.startAnimation(animation1);
        // 动画: 按钮
        Animation animation2 = AnimationUtils.loadAnimation(this,
                R.anim.service_in_2);
        submitButton.startAnimation(animation2);

        // 动画： 图片
        Animation a3 = AnimationUtils.loadAnimation(this,
                R.anim.service_img_in_alpha);
        decorImage.startAnimation(a3);
    }

    /**
     * The box is checked only when a non-empty card number was stored under "card_num". Both
     * balance views show the same "uub" preference, defaulting to "0". The checked-change listener
     * is attached after setChecked, so restoring the state here does not trigger it.
     */
    private void restoreSavedData() {
        String cardNumber = (String) PreferenceHelper.get(this,
                "card_num", "");
        if (!TextUtils.isEmpty(cardNumber)) {
            oilCardNumber.setText(cardNumber);
            rememberCarNumber.setChecked(true);
        } else
            rememberCarNumber.setChecked(false);
        maxChargeNum.setText((String) PreferenceHelper.get(
                this, "uub", "0"));
        exchangeRmbNum.setText((String) PreferenceHelper.get(
                this, "uub", "0"));
        rememberCarNumber
                .setOnCheckedChangeListener(new LargessOilRememberCheckListener(this));
    }

    /**
     * Card number is checked before amount. Amount and stored balance are compared as integers,
     * with the balance defaulting to "0": amount "50" against a balance of "30" gives 50 > 30 and
     * shows the balance prompt, while "30" against "30" passes. The confirmation text repeats the
     * amount, once as the coin cost and once as the top-up value.
     */
    final void submit() {
        String orderNumber = oilCardNumber.getText().toString();
        String sum = rechargeNumber.getText().toString();
        if (TextUtils.isEmpty(orderNumber)) {
            Toast.makeText(this, "请输入您的加油卡号", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(sum)) {
            Toast.makeText(this, "请输入油卡充值金额", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (Integer.parseInt(sum) > Integer
                    .parseInt((String) PreferenceHelper.get(
                            this, "uub", "0"))) {
                Toast.makeText(this, "余额不足", Toast.LENGTH_SHORT).show();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this);
            View view = View.inflate(this,
                    R.layout.dialog_remind, null);
            TextView content = (TextView) view
                    .findViewById(R.id.remind_content);
            content.setText("您确认花费" + rechargeNumber.getText().toString()
                    + "优优币，为您的油卡" + oilCardNumber.getText().toString()
                    + "充值" + rechargeNumber.getText().toString() + "元吗？");

            // The listener gets the values read at the start of submit, not values re-read when
            // the button is pressed.
            builder.setPositiveButton("确定",
                    new LargessOilConfirmDialogListener(this, orderNumber, sum));

            builder.setView(view);
            builder.show();
        }
    }

    /**
     * Decrypts the response, then reads body.uub as a string and parses it. A missing "body" or
     * "uub" entry throws JSONException, which is printed and turned into -1.
     */
    protected int parseBalance(String response) {
        try {
            JSONObject job = JsonHelper.decryptData(response);
            JSONObject joBody = job.getJSONObject("body");
            String balance = joBody.getString("uub");
            return Integer.parseInt(balance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * With no network it shows the net_problem string and sends nothing. The "save" value comes
     * from the "remember_oil_card" preference, defaulting to "0", not from the checkbox directly.
     */
    protected void recharge(String orderNumber, String sum) {
        if(!NetworkUtils.isNetworkConnected(this))
            ToastUtils.showToast(this,AppContextUtils.getResources().getString(R.string.net_problem));
        else
        ApiClient.sendRequest(
                "oilCharge",
                JsonHelper.buildRequest(
                        "token",
                        (String) PreferenceHelper.get(this,
                                "token", ""), "car", orderNumber,
                        "sum", sum, "save",
                        (String) PreferenceHelper
                                .get(this, "remember_oil_card", "0")),
                new LargessOilResponseHandler(this), new LargessOilFailureHandler(this));
    }

    /**
     * All views must be found before startAnimations and restoreSavedData, which use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_largess_gasoline);
        String title = getIntent().getStringExtra("title");
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(title);
        leftButton = (ImageView) findViewById(R.id.title_left_btn);
        availableUCoinRemind = (LinearLayout) findViewById(R.id.available_u_coin_remind);
        remindText = (TextView) findViewById(R.id.remind);
        oilCardNumber = (EditText) findViewById(R.id.oil_card_number);
        rechargeNumber = (EditText) findViewById(R.id.recharge_number);
        maxChargeNum = (TextView) findViewById(R.id.max_charge_num);
        exchangeRmbNum = (TextView) findViewById(R.id.exchange_rmb_num);
        rememberCarNumber = (CheckBox) findViewById(R.id.remember_car_number);
        submitButton = (Button) findViewById(R.id.btn_submit);
        decorImage = (ImageView) findViewById(R.id.iv);

        leftButton.setOnClickListener(new LargessOilCloseClickListener(this));
        submitButton.setOnClickListener(new LargessOilSubmitClickListener(this));
        // The watcher receives this activity so it can act on the amount as it is typed.
        rechargeNumber.addTextChangedListener(new RechargeNumberWatcher(this));

        startAnimations();
        restoreSavedData();
    }

}
