/*
 * Shows a bank card received in the "bank_info" extra for confirmation, and on tapping add sends a
 * "bankManage" request with action "add" for that card's ID. onCreate builds the views before
 * loadBankInfo fills them from the intent. Listener objects built with this activity handle the
 * response. parseBankCards decrypts a card-list response into BankCardInfo objects, with default
 * cards first.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.BankCardInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmBankCardInfoActivity extends GestureLockBaseActivity implements View
        .OnClickListener {

    private TextView titleText;
    private ImageView titleLeftButton;
    private TextView addButton;
    private TextView nameText;
    private TextView carNumText;
    private TextView bankNameText;
    private TextView provinceText;
    private TextView cityText;
    private BankCardInfo bankCardInfo;
    private String bankNum;
    private String bankName;
    String firstCard;
    private String bankCardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadBankInfo();
    }

    private void initViews() {
        setContentView(R.layout.activity_confirm_bank_card_info);
        titleText = (TextView) findViewById(R.id.title_text);
        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        titleText.setText("确认信息");
        titleText.setTextColor(Color.BLACK);
        titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);
        addButton = (TextView) findViewById(R.id.add);
        nameText = (TextView) findViewById(R.id.name);
        carNumText = (TextView) findViewById(R.id.car_num);
        bankNameText = (TextView) findViewById(R.id.bank_name);
        provinceText = (TextView) findViewById(R.id.account_province);
        cityText = (TextView) findViewById(R.id.account_city);

        /* Initialize listeners */
        titleLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addButton.setOnClickListener(this);
    }

    private String formatCardNumber(String number) {
        // Adds a space after each group of four digits except the last one. Example:
        // "1111222233334444" becomes "1111 2222 3333 4444", and an 18-digit number ends with a
        // group of two.
        number = number.replaceAll("\\d{4}(?!$)", "$0 ");
        return number;
    }

    private void loadBankInfo() {
        // The card must be passed as the "bank_info" extra. Its number, bank, region and holder
        // name fill the views.
        bankCardInfo = (BankCardInfo) getIntent().getSerializableExtra("bank_info");
        bankNum = bankCardInfo.getBANK_NUM();
        carNumText.setText(formatCardNumber(bankNum));
        bankName = bankCardInfo.getBANK_NAME();
        bankNameText.setText(bankName);
        provinceText.setText(bankCardInfo.getPROVINCE());
        cityText.setText(bankCardInfo.getCITY());
        nameText.setText(bankCardInfo.getNAME());
        firstCard = getIntent().getStringExtra("first_card");

        // This card ID is what submitBankCard sends as "bankId".
        bankCardId = bankCardInfo.getID();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // The loading dialog is shown before the request goes out.
                DialogUtils.showLoadingDialog(this, "正在提交..");
                submitBankCard(bankCardId);
                break;
        }
    }

    private void submitBankCard(final String bankId) {

        // The request sends the stored token ("" if none), the card ID and the bank name, with
        // action "add".
        ApiClient.sendRequest("bankManage", JsonHelper.buildRequest(
                "token", (String) PreferenceHelper.get
                (ConfirmBankCardInfoActivity.this, "token", ""),
                "bankId", bankId,
                "bankName", bankName,
                "actions", "add"
        ), new ConfirmBankCardResponseListener(this), new ConfirmBankCardErrorListener(this));
    }

    // 	Parse the bank card information
    protected List<BankCardInfo> parseBankCards(String inputString) {
        // Decrypts the response and reads body.info. A card marked default is inserted at index 0,
        // so the last default parsed comes first and the others keep server order. On malformed
        // JSON the cards parsed so far are returned.
        List<BankCardInfo> bankList = new ArrayList<BankCardInfo>();
        JSONObject jsonObject = JsonHelper.decryptData(inputString);

        try {
            JSONObject bodyObject = jsonObject.getJSONObject("body");
            JSONArray jsonArray = bodyObject.getJSONArray("info");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objectInfo = jsonArray.getJSONObject(i);
                BankCardInfo cardInfo = new BankCardInfo();
                cardInfo.setBANK_NAME(objectInfo.getString("BANK_NAME"));
                cardInfo.setBANK_NUM(objectInfo.getString("BANK_NUM"));
                cardInfo.setNAME(objectInfo.getString("NAME"));
                cardInfo.setDefault(objectInfo.getString("STATUS"));
                cardInfo.setID(objectInfo.getString("ID"));
                cardInfo.setBANK_LOGO(objectInfo.getString("BANK_LOGO"));
                cardInfo.setPROVINCE(objectInfo.getString("PROVINCE"));
                cardInfo.setCITY(objectInfo.getString("CITY"));

                if (cardInfo.isDefault()) {
                    bankList.add(0, cardInfo);
                } else {
                    bankList.add(cardInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bankList;
    }
}
