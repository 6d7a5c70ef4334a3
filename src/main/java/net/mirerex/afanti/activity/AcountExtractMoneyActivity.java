/*
 * Drives a withdrawal form across several network requests and two pickers. onCreate reads the
 * balance and the stored card from preferences and loads the province list, either from a cache
 * file or from the prov_city request. Tapping the bank row opens a dialog that the bankManage list
 * request fills; tapping the area row opens two linked wheels built from provinceNames and
 * cityMap. Submit runs getValidationError, then either opens the password dialog or asks the user
 * to set a pay password first. checkPayPassword and requestExtract send the server calls, and
 * separate callback classes handle their replies through the package-visible fields.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import net.mirerex.afanti.domain.AccountExtractMoneyInfo;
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
import net.mirerex.afanti.view.PasswordDialog;
import net.mirerex.afanti.view.WheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdrawal: the user picks one of the bound bank cards and the card's area, enters an amount
 * and confirms it with the pay password; the money leaves the balance and the status screen shows
 * when it arrives.
 */
public class AcountExtractMoneyActivity extends GestureLockBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnWheelChangedListener {

    private TextView titleText;
    private ImageView backButton;
    private TextView balanceText;
    private RelativeLayout bankLayout;
    private TextView bankNameText;
    /**
     * These views, like the dialog views and the lists below, are package-visible so the separate
     * listener and callback classes can read and update them.
     */
    RelativeLayout areaLayout;
    TextView areaHintText;
    TextView provinceText;
    TextView cityText;
    EditText extractMoneyInput;
    private Button submitButton;

    /**
     * Replaced each time showBankDialog runs; onItemClick dismisses whichever dialog was created
     * last.
     */
    private AlertDialog bankDialog;
    ProgressBar progressBar;
    TextView hintInfo;
    ListView bankList;
    List<BankCardInfo> bankCards;
    BankCardAdapter bankCardAdapter;

    /**
     * The parsed province list; fillProvinceData turns it into provinceNames and cityMap.
     */
    List<AccountProvinceModel.ResponseBody.AccountProvinceBean> provinceList;
    private String[] provinceNames;
    /**
     * Maps each province name to its city names. A duplicate province name overwrites the earlier
     * entry.
     */
    private Map<String, String[]> cityMap = new HashMap<>();
    private WheelView provinceWheel;
    private WheelView cityWheel;
    /**
     * The current wheel selection. requestExtract sends the texts of provinceText and cityText,
     * not these two fields.
     */
    String selectedProvince;
    String selectedCity;

    PasswordDialog passwordDialog;
    AccountExtractMoneyInfo extractMoneyInfo;
    String bankLogo;
    String bankName;
    String bankNum;
    /**
     * An empty bankId means no card is chosen, and getValidationError rejects that before anything
     * else.
     */
    private String bankId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acount_extract_money);
        titleText = (TextView) findViewById(R.id.title_text);
        backButton = (ImageView) findViewById(R.id.title_left_btn);
        balanceText = (TextView) findViewById(R.id.balance);
        bankLayout = (RelativeLayout) findViewById(R.id.rl_account_bank);
        bankNameText = (TextView) findViewById(R.id.please_select_account_bank);
        areaLayout = (RelativeLayout) findViewById(R.id.rl_account_area);
        areaHintText = (TextView) findViewById(R.id.please_select_account_area);
        provinceText = (TextView) findViewById(R.id.account_province);
        cityText = (TextView) findViewById(R.id.account_city);
        extractMoneyInput = (EditText) findViewById(R.id.extract_money);
        submitButton = (Button) findViewById(R.id.submit_btn);

        titleText.setText(AppContextUtils.getString(R.string.withdraw_cash));
        titleText.setTextColor(Color.BLACK);
        backButton.setImageResource(R.drawable.black_back_arrow_selector);
        backButton.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The balance is stored as text; getValidationError later parses this text with
        // parseDouble, so the stored value must be numeric.
        balanceText.setText((String) PreferenceHelper.get(AppContextUtils.getAppContext(), "balance", "0"));
        // The default card, if any, is preselected.
        bankNum = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "banknum", "");
        bankName = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "bankname", "");
        bankLogo = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "banklogo", "");
        bankId = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "bankid", "");
        // Only a non-empty bankId makes the stored name appear; otherwise the row keeps its layout
        // text.
        if (!TextUtils.isEmpty(bankId)) {
            bankNameText.setText(bankName);
        }
        // Provinces load up front so the area picker has names to show; until they arrive,
        // showCityPicker returns without opening anything.
        loadProvinceData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.rl_account_bank:
                showBankDialog();
                break;
            case R.id.rl_account_area:
                showCityPicker();
                break;
            case R.id.submit_btn:
                // An empty result means the form is valid. Any message is shown as a toast and
                // nothing else happens.
                String error = getValidationError();
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.showToast(AppContextUtils.getAppContext(), error);
                } else if ((Boolean) PreferenceHelper.get(AppContextUtils.getAppContext(), "isPayPwd", false)) {
                    passwordDialog = new PasswordDialog(AppContextUtils.getString(R.string.withdraw_cash),
                            extractMoneyInput.getText().toString().trim(), this, R.style.PasswordDialogStyle,
                            R.layout.customdialog);
                    passwordDialog.setInputConfirmCallback(new ExtractPasswordCallback(this));
                    passwordDialog.show();
                    // Set after show, so a tap outside does not close the password dialog.
                    passwordDialog.setCanceledOnTouchOutside(false);
                } else {
                    new AlertDialog.Builder(this).setMessage("请先设置支付密码")
                            .setPositiveButton(AppContextUtils.getString(R.string.confirm),
                                    new AcountExtractMoneySetPasswordListener(this))
                            .create().show();
                }
                break;
        }
    }

    /**
     * Runs the checks in order and returns the first failure: card, area, empty amount, format and
     * positive value, then not above the balance. For example, with a balance of "100.00", an
     * input of "150" passes the format check and fails the last one.
     */
    private String getValidationError() {
        if (TextUtils.isEmpty(bankId)) {
            return "请选择提现银行卡";
        }
        // The hint stays visible until an area is confirmed, so its visibility serves as the "no
        // area chosen" flag.
        if (areaHintText.getVisibility() == View.VISIBLE) {
            return "请选择开户地区";
        }
        String money = extractMoneyInput.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            return "请输入提现金额";
        }
        // isValidDecimal is checked first and || short-circuits, so parseDouble only sees text the
        // formatter accepted. An input of "0" passes the format check and is then rejected by <=
        // 0.
        if (!TextFormatter.isValidDecimal(money) || Double.parseDouble(money) <= 0) {
            return "请输入正确的提现金额";
        }
        // If the balance text is not a number, parseDouble throws here.
        if (Double.parseDouble(money) > Double.parseDouble(balanceText.getText().toString())) {
            return "提现金额不能大于账户余额";
        }
        return "";
    }

    /**
     * Inflates a new dialog view on each call and rebinds bankList, progressBar and hintInfo to
     * it, so the request callbacks touch the latest dialog's views.
     */
    private void showBankDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_select_bankname, null);
        ((TextView) dialogView.findViewById(R.id.title_msg)).setText("选择银行卡");
        bankList = (ListView) dialogView.findViewById(R.id.bank_list);
        progressBar = (ProgressBar) dialogView.findViewById(R.id.progress_bar);
        hintInfo = (TextView) dialogView.findViewById(R.id.hint_info);
        // Both buttons are hidden, so a card is picked only by tapping a row.
        dialogView.findViewById(R.id.btn_cancel).setVisibility(View.INVISIBLE);
        dialogView.findViewById(R.id.btn_confirm).setVisibility(View.INVISIBLE);
        bankList.setOnItemClickListener(this);
        // The list request starts before the dialog is shown; its callbacks fill the views bound
        // just above.
        loadBankList();
        bankDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        bankDialog.show();
    }

    /**
     * Sends the bankManage request with action "list" and the stored token.
     */
    final void loadBankList() {
        ApiClient.sendRequest("bankManage", JsonHelper.buildRequest("token",
                (String) PreferenceHelper.get(this, "token", ""), "actions", "list"),
                new AcountExtractMoneyResponseCallback(this), new AcountExtractMoneyFailureHandler(this));
    }

    /**
     * Replaces the spinner and the list with a tap-to-retry hint. It needs showBankDialog to have
     * run first, because these views are bound there.
     */
    final void showLoadError() {
        progressBar.setVisibility(View.GONE);
        bankList.setVisibility(View.GONE);
        hintInfo.setVisibility(View.VISIBLE);
        hintInfo.setText("网络异常,点击重试");
        hintInfo.setOnClickListener(new ExtractMoneyTabClickListener(this));
    }

    /**
     * Decrypts the reply, then reads body.info as an array and copies each card's ID, name,
     * number, logo and IS_SUPPORT. A missing key raises a JSONException, which is caught, so the
     * caller gets the cards read so far: possibly an empty list, but never null.
     */
    final List<BankCardInfo> parseBankCards(String result) {
        List<BankCardInfo> cards = new ArrayList<>();
        try {
            JSONArray list = JsonHelper.decryptData(result).getJSONObject("body").getJSONArray("info");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                BankCardInfo info = new BankCardInfo();
                info.setID(item.getString("ID"));
                info.setBANK_NAME(item.getString("BANK_NAME"));
                info.setBANK_NUM(item.getString("BANK_NUM"));
                info.setBANK_LOGO(item.getString("BANK_LOGO"));
                info.setSupport(item.getString("IS_SUPPORT"));
                cards.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cards;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the card from the list's adapter by position and copies its fields, so the later
        // withdrawal request sends this card's ID.
        BankCardInfo card = (BankCardInfo) bankList.getItemAtPosition(position);
        bankId = card.getID();
        bankNum = card.getBANK_NUM();
        bankName = card.getBANK_NAME();
        bankLogo = card.getBANK_LOGO();
        bankNameText.setText(bankName);
        bankDialog.dismiss();
    }

    /**
     * Uses account_province.json in the app cache directory when it has content. Otherwise it
     * shows a loading dialog and sends prov_city, passing that file to the response listener.
     */
    private void loadProvinceData() {
        File provinceFile = new File(AppContextUtils.getAppContext().getCacheDir().getAbsolutePath(),
                "/account_province.json");
        String cached = UpdateFileUtils.readFileToString(provinceFile);
        if (!TextUtils.isEmpty(cached)) {
            // Gson parses the cached JSON into AccountProvinceModel; a malformed cache makes
            // fromJson throw here.
            provinceList = new Gson().fromJson(cached, AccountProvinceModel.class).getBody().getList();
            fillProvinceData();
        } else {
            DialogUtils.showLoadingDialog(this, AppContextUtils.getString(R.string.loading));
            ApiClient.sendRequest("prov_city", JsonHelper.buildRequest(),
                    new AcountExtractMoneyProvinceResponseListener(this, provinceFile),
                    new ExtractMoneyProvinceErrorCallback(this));
        }
    }

    /**
     * Builds provinceNames in list order and cityMap from each name to its cities, then preselects
     * the first province and its first city, or "" if it has none. For example, provinces A with
     * cities [a1, a2] and B with none give provinceNames [A, B], with A and a1 selected. A null or
     * empty list returns early and leaves provinceNames null.
     */
    final void fillProvinceData() {
        if (provinceList == null || provinceList.isEmpty()) {
            return;
        }
        provinceNames = new String[provinceList.size()];
        for (int i = 0; i < provinceNames.length; i++) {
            provinceNames[i] = provinceList.get(i).getREGION_NAME();
            List<AccountCityModel> cities = provinceList.get(i).getCity();
            String[] names = new String[cities.size()];
            for (int j = 0; j < names.length; j++) {
                names[j] = cities.get(j).getREGION_NAME();
            }
            cityMap.put(provinceNames[i], names);
        }
        selectedProvince = provinceNames[0];
        selectedCity = cityMap.get(selectedProvince).length > 0 ? cityMap.get(selectedProvince)[0] : "";
    }

    private void showCityPicker() {
        // No provinces loaded yet means no picker opens.
        if (provinceNames == null) {
            return;
        }
        View wheelContainer = View.inflate(getApplicationContext(), R.layout.province_item, null);
        provinceWheel = (WheelView) wheelContainer.findViewById(R.id.id_province);
        cityWheel = (WheelView) wheelContainer.findViewById(R.id.id_city);
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, provinceNames));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        // The last chosen province and city are shown again.
        ExtractAmountRange last = new ExtractAmountRange(this,
                Math.max(0, ArrayUtils.indexOf(provinceNames, selectedProvince)),
                Math.max(0, ArrayUtils.indexOf(cityMap.get(selectedProvince), selectedCity)));
        // Both indexes are clamped to at least 0 by Math.max before going through
        // ExtractAmountRange. getStart then positions the province wheel and getEnd the city
        // wheel.
        provinceWheel.setCurrentItem(last.getStart());
        // Must run after setCurrentItem, because updateCities reads the province wheel's current
        // item.
        updateCities(last.getEnd());
        // The listeners are added only after the initial positions are set, so those
        // setCurrentItem calls never reach onChanged.
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("请选择城市")
                .setPositiveButton(AppContextUtils.getString(R.string.confirm), new ExtractDialogConfirmListener(this))
                .create();
        // Zero spacing lets the wheel layout fill the dialog.
        dialog.setView(wheelContainer, 0, 0, 0, 0);
        dialog.show();
    }

    /**
     * Takes the province from the province wheel, gives the city wheel a new adapter for that
     * province and moves it to index. selectedCity becomes "" when the province has no cities, and
     * index must lie within the city list.
     */
    private void updateCities(int index) {
        selectedProvince = provinceNames[provinceWheel.getCurrentItem()];
        String[] cities = cityMap.get(selectedProvince);
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        cityWheel.setCurrentItem(index);
        selectedCity = cities.length > 0 ? cities[cityWheel.getCurrentItem()] : "";
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change resets the city wheel to its first entry; a city change only updates
        // selectedCity from the current position.
        if (wheel == provinceWheel) {
            updateCities(0);
        } else {
            String[] cities = cityMap.get(selectedProvince);
            selectedCity = cities[cityWheel.getCurrentItem()];
        }
    }

    /** Checks the pay password with the server before the withdrawal is sent. */
    final void checkPayPassword(String pwd) {
        ApiClient.sendRequest("checkPaypwd", JsonHelper.buildRequest("token",
                (String) PreferenceHelper.get(this, "token", ""), "pwd", pwd),
                new ExtractMoneyCallback(this), new ExtractMoneyErrorCallback(this));
    }

    /**
     * Sends the trimmed amount, bankId and the province and city texts as shown on screen, so only
     * an area that has been confirmed reaches the server.
     */
    final void requestExtract() {
        ApiClient.sendRequest("extractMoney", JsonHelper.buildRequest("token",
                (String) PreferenceHelper.get(this, "token", ""),
                "money", extractMoneyInput.getText().toString().trim(),
                "bankId", bankId, "prov", provinceText.getText().toString().trim(),
                "city", cityText.getText().toString().trim()),
                new ExtractMoneyResponseListener(this), new ExtractMoneyFailCallback(this));
    }
}
