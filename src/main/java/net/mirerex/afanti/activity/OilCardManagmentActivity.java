/*
 * Lists, adds and confirms the user's oil cards through the "oilManage" endpoint, with the
 * "actions" value picking the operation. Every request carries the stored token, or an empty
 * string if none is stored. Replies go to separate callback classes constructed with this
 * activity, which can reach its package-private views and fields. parseOilCards turns an encrypted
 * reply into cards with the default card first. Tapping a card sends its number, id and type back
 * to the caller with result code 1 and closes the screen.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.OilCardAdapter;
import net.mirerex.afanti.domain.OilCardInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;
import net.mirerex.afanti.view.SwipeListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 油卡管理界面
 */
public class OilCardManagmentActivity extends GestureLockBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView titleView;

    private ImageView backButton;

    EditText cardNumberInput;

    ImageView addOilCardButton;

    ProgressBar progressBar;

    LinearLayout requestInfoLayout;

    private LinearLayout noRecordLayout;

    private LinearLayout addButtonLayout;

    SwipeListView listView;

    TextView carLengthView;
    ImageButton retryButton;

    TextView oilCompanyNameView;

    ImageView oilCompanyLogo;

    TextView queryFailInfoView;

    LinearLayout warnMessageLayout;

    TextView hintView;

    TextView oilUserNameView;

    private TextView warmPointView;

    String username;
    String cardType;
    OilCardAdapter oilCardAdapter;
    List<OilCardInfo> oilCards;
    private boolean isLoading = false;

    /**
     * Writes every card flagged as default to preferences under "num", "num_id" and "num_type". If
     * several are flagged, the last one wins. An empty list writes nothing, so earlier stored
     * values stay.
     */
    final void saveDefaultCard(List<OilCardInfo> cards) {

        for (OilCardInfo oilCard : cards) {
            if (oilCard.isDefault()) {
                PreferenceHelper.put(AppContextUtils.getAppContext(), "num", oilCard.getOilCardNum());
                PreferenceHelper.put(AppContextUtils.getAppContext(), "num_id", oilCard.getOilCarId());
                PreferenceHelper.put(AppContextUtils.getAppContext(), "num_type", oilCard.getOilType());
            }
        }
    }

    /**
     * Sends the card number with action "confirm". The result is handled by the query callbacks.
     */
    final void confirmOilCard(final String oilCardNumber) {

        OilCardQueryCallback callback = new OilCardQueryCallback(this);
        OilCardQueryFailureCallback failureCallback = new OilCardQueryFailureCallback(this);
        ApiClient.sendRequest("oilManage", JsonHelper.buildRequest("token", (String) PreferenceHelper.get(this, "token", ""), "carNum", oilCardNumber, "actions", "confirm"), callback, failureCallback);
    }

    /**
     * Views are looked up after setContentView. The list request starts at the end, so its
     * callbacks find every view assigned. Both hint texts come from preferences and default to
     * empty.
     */
    final void initViews() {
        setContentView(R.layout.activity_oilcard_management);
        listView = (SwipeListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this);
        titleView = (TextView) findViewById(R.id.title_text);
        backButton = (ImageView) findViewById(R.id.title_left_btn);
        cardNumberInput = (EditText) findViewById(R.id.input);
        addOilCardButton = (ImageView) findViewById(R.id.add_oilcard);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        requestInfoLayout = (LinearLayout) findViewById(R.id.request_info);
        noRecordLayout = (LinearLayout) findViewById(R.id.no_record);
        addButtonLayout = (LinearLayout) findViewById(R.id.add_btn);
        retryButton = (ImageButton) findViewById(R.id.retry);
        oilCompanyNameView = (TextView) findViewById(R.id.oil_company_name);
        oilCompanyLogo = (ImageView) findViewById(R.id.oil_company_logo);
        addOilCardButton.setOnClickListener(this);
        titleView.setText("油卡管理");
        titleView.setTextColor(Color.BLACK);

        warnMessageLayout = (LinearLayout) findViewById(R.id.warn_message);
        backButton.setImageResource(R.drawable.black_back_arrow_selector);
        addButtonLayout.setOnClickListener(this);
        carLengthView = (TextView) findViewById(R.id.car_length);
        queryFailInfoView = (TextView) findViewById(R.id.query_fail_info);
        hintView = (TextView) findViewById(R.id.hint);
        oilUserNameView = (TextView) findViewById(R.id.oil_user_name);
        warmPointView = (TextView) findViewById(R.id.warm_point);
        carLengthView.setVisibility(View.GONE);

        hintView.setText((String) PreferenceHelper.get(AppContextUtils.getAppContext(), "index_wyjy_tjyk", ""));
        warmPointView.setText((String) PreferenceHelper.get(AppContextUtils.getAppContext(), "index_wyjy_bdyk_ykgl", ""));
        cardNumberInput.addTextChangedListener(new OilCardTextWatcher(this));
        backButton.setOnClickListener(new OilCardCloseListener(this));
        loadOilCards();
    }

    /**
     * Sends the username and cardType fields exactly as they are at call time, together with the
     * card number.
     */
    private void addOilCard(final String oilCardNumber) {
        OilCardAddCallback callback = new OilCardAddCallback(this);
        OilCardAddFailureCallback failureCallback = new OilCardAddFailureCallback(this);
        ApiClient.sendRequest("oilManage", JsonHelper.buildRequest("token", (String) PreferenceHelper.get(this, "token", ""), "username", username, "type", cardType, "actions", "add", "carNum", oilCardNumber), callback, failureCallback);
    }

    private void loadOilCards() {
        OilCardListCallback callback = new OilCardListCallback(this);
        OilCardListFailureCallback failureCallback = new OilCardListFailureCallback(this);
        ApiClient.sendRequest("oilManage", JsonHelper.buildRequest("token", (String) PreferenceHelper.get(this, "token", ""), "actions", "list"), callback, failureCallback);
    }

    /**
     * Decrypts the reply and reads body.info. Each default card is inserted at index 0, others are
     * appended. For example, A, then B (default), then C gives B, A, C. A missing field throws a
     * JSONException that is caught, and the cards parsed so far are returned, possibly none.
     */
    public List<OilCardInfo> parseOilCards(String data) {
        List<OilCardInfo> cards = new ArrayList<OilCardInfo>();
        JSONObject object = JsonHelper.decryptData(data);
        try {
            JSONObject body = object.getJSONObject("body");
            JSONArray cardList = body.getJSONArray("info");
            for (int i = 0; i < cardList.length(); i++) {
                JSONObject oilCardData = cardList.getJSONObject(i);
                OilCardInfo oilCard = new OilCardInfo();
                oilCard.setOilType(oilCardData.getString("OIL_TYPE"));
                oilCard.setOilCarId(oilCardData.getString("O_ID"));
                oilCard.setOilCardNum(oilCardData.getString("O_NUM"));
                oilCard.setDefault(oilCardData.getString("U_STATUS"));
                if (oilCard.isDefault()) {
                    cards.add(0, oilCard);
                } else {
                    cards.add(oilCard);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cards;
    }

    /**
     * The empty view and the list swap visibility, so only one of them shows.
     */
    public void showEmptyState() {
        noRecordLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    public void showListState() {
        noRecordLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.add_btn:
            String oilCardNumber = cardNumberInput.getText().toString().trim();
            // Accepts only 16 or 19 digits after trimming. For example, "1234" or a 16-character
            // value containing a letter is rejected with a toast and no request.
            if ((oilCardNumber.length() != 16 && oilCardNumber.length() != 19) || !oilCardNumber.matches("[0-9]+")) {
                ToastUtils.showToast(this, "请输入正确的油卡号");
                break;
            }
            // The loading dialog is shown before the add request goes out.
            DialogUtils.showLoadingDialog(OilCardManagmentActivity.this, "提交中...");
            addOilCard(oilCardNumber);
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The card comes from the list's own item lookup. The launching intent is reused as the
        // result data.
        OilCardInfo oilCard = (OilCardInfo) listView.getItemAtPosition(position);
        Intent data = getIntent();
        data.putExtra("oil_card", oilCard.getOilCardNum());
        data.putExtra("oil_card_id", oilCard.getOilCarId());
        data.putExtra("oil_company_name", oilCard.getOilType());
        setResult(1, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
