/*
 * Lets the user choose the return target: either the account balance, shown in a list header, or
 * one of the user's oil cards fetched from the server. onCreate finds the views and fills the
 * header from preferences, and onResume requests the card list each time the screen comes back.
 * parseOilCards turns the decrypted response into cards, with default cards first. onItemClick
 * counts the header as position 0, returns the choice with result code 1 and finishes.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.OilCardInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择返还方式的activity,可以选择账户余额或者用户的加油卡
 */
public class SelectReturnWayActivity extends GestureLockBaseActivity implements AdapterView.OnItemClickListener{

    ListView returnWayList;
    private TextView titleText;
    private View headerView;
    private TextView accountBalance;
    // 预警
    private TextView warmPoint;
    private ImageView backButton;
    net.mirerex.afanti.adapter.OilCardSelectAdapter adapter;
    // 服务器返回数据状态
    ProgressBar progressBar;
    LinearLayout requestInfo;
    ImageButton retryButton;
    // 用户的加油卡列表
    List<OilCardInfo> oilCards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because setupTitleAndHeader writes to views that initViews
        // looks up and would otherwise meet null fields.
        initViews();
        setupTitleAndHeader();
    }

    private TextView addOilCardButton;

    private void initViews() {
        setContentView(R.layout.activity_select_return_way);
        returnWayList = (ListView) findViewById(R.id.list_view);
        titleText = (TextView) findViewById(R.id.title_text);
        backButton = (ImageView) findViewById(R.id.title_left_btn);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        requestInfo = (LinearLayout) findViewById(R.id.request_info);
        retryButton = (ImageButton) findViewById(R.id.retry);
        addOilCardButton = (TextView) findViewById(R.id.add_oil_card);
        // The header is inflated unattached and added as the list's first row, so every card sits
        // one position below its index in oilCards.
        headerView = View.inflate(this, R.layout.select_return_way_account_header, null);
        accountBalance = (TextView) this.headerView.findViewById(R.id.account_balance);
        warmPoint = (TextView) this.headerView.findViewById((R.id.warm_point));
        returnWayList.addHeaderView(this.headerView);
        returnWayList.setOnItemClickListener(this);
        addOilCardButton.setOnClickListener(new ReturnWayOilCardManagementClickListener(this));
    }

    private void setupTitleAndHeader() {
        titleText.setText(AppContextUtils.getString(R.string.title_select_return_way));
        titleText.setTextColor(Color.BLACK);
        backButton.setImageResource(R.drawable.black_back_arrow_selector);
        // The balance comes from preferences with "0.00" as the fallback and gets a ¥ prefix. A
        // stored "12.50" shows as ¥12.50, and a missing value shows as ¥0.00.
        accountBalance.setText("¥" + PreferenceHelper.get(AppContextUtils.getAppContext(),
                "balance", "0.00"));
        // 设置预警
        warmPoint.setText((String) PreferenceHelper.get(AppContextUtils.getAppContext(),
                "index_wyjy_xzfh", ""));
        backButton.setOnClickListener(new SelectReturnWayBackListener(this));
    }

    /**
     * 加载用户的加油卡列表
     */
    final void loadOilCards() {
        // Sends the oilManage request with actions set to list and the stored token, which is
        // empty when none is saved. The response and error listeners receive this activity.
        ApiClient.sendRequest(
                "oilManage",
                JsonHelper.buildRequest("token",
                        (String) PreferenceHelper.get(SelectReturnWayActivity.this,
                                "token", ""), "actions", "list"), new ReturnWayResponseListener(this),
                new ReturnWayErrorListener(this));
    }

    /**
     * 解析用户加油卡列表,默认的加油卡排在最前面
     */
    protected List<OilCardInfo> parseOilCards(String result) {
        List<OilCardInfo> cards = new ArrayList<OilCardInfo>();
        JSONObject resultJson = JsonHelper.decryptDataObject(result);
        try {
            // Expects body.info to be an array. A missing key or field stops parsing, only the
            // exception is logged, and the cards built so far are returned.
            JSONObject body = resultJson.getJSONObject("body");
            JSONArray cardsJson = body.getJSONArray("info");
            for (int i = 0; i < cardsJson.length(); i++) {
                JSONObject cardJson = cardsJson.getJSONObject(i);
                OilCardInfo card = new OilCardInfo();
                card.setOilType(cardJson.getString("OIL_TYPE"));
                card.setOilCarId(cardJson.getString("O_ID"));
                card.setOilCardNum(cardJson.getString("O_NUM"));
                card.setDefault(cardJson.getString("U_STATUS"));
                // Default cards go to index 0, so among several defaults the last one read ends up
                // first. For example, server order A, B (default), C (default) becomes C, B, A.
                if (card.isDefault()) {
                    cards.add(0, card);
                } else {
                    cards.add(card);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cards;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The result reuses the launching intent, so any extras it carried go back together with
        // the choice.
        Intent resurnIntent = getIntent();
        // Position 0 is the header, and an empty card number with no card id means the account
        // balance. Other positions map to oilCards at position - 1, so position 3 returns the card
        // at index 2. When oilCards is empty, taps below the header do nothing.
        if (position == 0) {
            // 列表头:返还到账户余额
            resurnIntent.putExtra("oil_card_number", "");
            // Both branches return result code 1, not RESULT_OK.
            setResult(1, resurnIntent);
            finish();
        } else if (oilCards.size() != 0) {
            // 选中的加油卡,位置需减去列表头
            resurnIntent.putExtra("oil_card_number", oilCards.get(position - 1).getOilCardNum());
            resurnIntent.putExtra("oil_card_id", oilCards.get(position -1).getOilCarId());
            setResult(1, resurnIntent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        // This also runs right after onCreate, so the first card load happens here as well.
        super.onResume();
        // 每次回到页面时重新加载加油卡列表
        loadOilCards();
    }
}
