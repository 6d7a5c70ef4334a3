/*
 * Form for adding or editing a delivery address. An intent "flag" of 0 means add; any other value,
 * including a missing flag (-1), means edit an AddressInfo passed as "address_info". Submitting
 * checks that all three fields are filled and the phone is valid, then posts "myAddress" with
 * actions "add" or "edit". The edit request also carries the address id.
 */
package net.mirerex.afanti.activity;

import org.json.JSONObject;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.AddressInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.TextFormatter;
import net.mirerex.afanti.util.ToastUtils;

public class AddAdressActivity extends GestureLockBaseActivity implements View.OnClickListener {

    private TextView titleText;
    private ImageView backButton;
    private Button submitButton;
    private TextView userNameText;
    private TextView phoneNumberText;
    private TextView addressDetailText;
    private CheckBox rememberCheckBox;
    private int position;    //当前编辑的收货地址的位置
    /**
     * Only assigned in edit mode and null when adding; onClick reads it only in its edit branch.
     */
    private AddressInfo addressInfo;


    private void initData() {
        Intent intent = getIntent();
        // A missing flag reads as -1 and takes the edit branch, so callers must pass flag 0 to
        // add. Any other value requires an "address_info" extra.
        if (intent.getIntExtra("flag", -1) == 0) {
            titleText.setText("添加收货地址");
        } else {
            titleText.setText("编辑收货地址");
            addressInfo = (AddressInfo) intent.getSerializableExtra("address_info");
            userNameText.setText(addressInfo.getUsername());
            phoneNumberText.setText(addressInfo.getPhonenumber());
            addressDetailText.setText(addressInfo.getAdressdetail());
            // 直接编辑默认地址，不允许编辑为非默认地址
            rememberCheckBox.setChecked(addressInfo.isdefault());
            if (addressInfo.isdefault()) {
                rememberCheckBox.setClickable(false);
            }
        }
        // Defaults to -1 when the caller passes no position.
        position = intent.getIntExtra("position", -1);
    }

    private void initView() {
        setContentView(R.layout.activity_editor_delivery_address);

        backButton = (ImageView) findViewById(R.id.title_left_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        addressDetailText = (TextView)findViewById(R.id.address_detail);
        userNameText = (TextView)findViewById(R.id.user_name);
        phoneNumberText = (TextView)findViewById(R.id.phone_number);
        rememberCheckBox = (CheckBox)findViewById(R.id.remember_info);
        submitButton = (Button)findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        titleText.setTextColor(Color.BLACK);

        backButton.setImageResource(R.drawable.black_back_arrow_selector);
        // Only the submit button is wired to onClick, which is why onClick does not check the view
        // id.
        backButton.setOnClickListener(new AddAddressCloseListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        // The emptiness check comes first; a phone that fails isValidPhone then stops the submit
        // with a toast before any loading dialog or request.
        if (checkInputFilled()) {
            if (!TextUtils.isEmpty(phoneNumberText.getText().toString()) && !TextFormatter.isValidPhone(phoneNumberText
                    .getText()
                    .toString())) {
                ToastUtils.showToast(AppContextUtils.getAppContext(), "请输入合法手机号");
                return;
            }
            // Both callbacks receive this activity; the loading dialog is shown before the request
            // is sent.
            DialogUtils.showLoadingDialog(this, "");
            AddAddressResponseCallback listener = new AddAddressResponseCallback(this);
            AddAddressErrorCallback errorListener = new AddAddressErrorCallback(this);
            JSONObject parameters;
            // The mode is re-read from the intent, using the same flag-0 rule as initData.
            if (getIntent().getIntExtra("flag", -1) == 0) {
                // Trimmed field text is sent, and is_default becomes "1" or "0" from the checkbox.
                parameters = JsonHelper.buildRequest(
                        "token",
                        (String) PreferenceHelper.get(this, "token", ""),
                        "actions",
                        "add",
                        "name", userNameText.getText().toString().trim(),
                        "phone", phoneNumberText.getText().toString().trim(),
                        "address", addressDetailText.getText().toString().trim(),
                        "is_default", rememberCheckBox.isChecked() ? "1" : "0"
                );

            } else {
                // Same fields as the add request, plus "ids" carrying the id of the address being
                // edited.
                parameters = JsonHelper.buildRequest(
                        "token",
                        (String) PreferenceHelper.get(this, "token", ""),
                        "actions",
                        "edit",
                        "name", userNameText.getText().toString().trim(),
                        "phone", phoneNumberText.getText().toString().trim(),
                        "address", addressDetailText.getText().toString().trim(),
                        "is_default", rememberCheckBox.isChecked() ? "1" : "0",
                        "ids", addressInfo.getId()
                );
            }
            ApiClient.sendRequest("myAddress", parameters, listener, errorListener);

        } else {
            ToastUtils.showToast(this, "信息不能为空");
        }
    }

    /**
     * All three fields must be non-empty after trimming, so whitespace-only input counts as empty.
     */
    private boolean checkInputFilled() {
        return !TextUtils.isEmpty(userNameText.getText().toString().trim())
                && !TextUtils.isEmpty(phoneNumberText.getText().toString().trim())
                && !TextUtils.isEmpty(addressDetailText.getText().toString().trim());
    }

}
