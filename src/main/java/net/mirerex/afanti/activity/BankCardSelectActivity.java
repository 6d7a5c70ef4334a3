/*
 * Shows the user's bank cards and returns the tapped card's number, logo and bank name to the
 * activity that started this one. onCreate calls initViews, which binds the layout, wires the back
 * button and sends a card-list request with the stored token, handing the reply to two callback
 * objects built with this activity. parseBankCards turns a response string into card objects, and
 * the two show methods switch between the empty-state layout and the list.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.SimpleBankCardAdapter;
import net.mirerex.afanti.domain.BankCardInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardSelectActivity extends GestureLockBaseActivity implements AdapterView.OnItemClickListener {

    ListView listView;
    private TextView titleText;
    private TextView companyNameText;
    private ImageView titleLeftButton;
    private ImageView companyLogo;
    ProgressBar progressBar;
    SimpleBankCardAdapter adapter;
    LinearLayout requestInfoLayout;
    private LinearLayout noRecordLayout;
    private LinearLayout warnMessageLayout;
    ImageButton retryButton;
    private RelativeLayout contentLayout;
    List<BankCardInfo> bankCards;

    private boolean loaded = false;

    final void initViews() {
        setContentView(R.layout.activity_bank_card_select);
        listView = (ListView) findViewById(R.id.list);
        titleText = (TextView) findViewById(R.id.title_text);
        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        requestInfoLayout = (LinearLayout) findViewById(R.id.request_info);
        noRecordLayout = (LinearLayout) findViewById(R.id.no_record);
        retryButton = (ImageButton) findViewById(R.id.retry);
        companyNameText = (TextView) findViewById(R.id.oil_company_name);
        companyLogo = (ImageView) findViewById(R.id.oil_company_logo);
        titleText.setText("银行卡选择");
        titleText.setTextColor(Color.BLACK);
        warnMessageLayout = (LinearLayout) findViewById(R.id.warn_message);
        titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);
        contentLayout = (RelativeLayout) findViewById(R.id.content);
        titleLeftButton.setOnClickListener(new BankCardSelectCloseListener(this));
        // The request goes out before the item click listener is attached; the reply reaches this
        // activity only through the callback objects.
        requestBankCards();
        listView.setOnItemClickListener(this);
    }

    private void requestBankCards() {
        // If no token was ever stored, the empty-string default is sent as the token.
        String token = (String) PreferenceHelper.get(this, "token", "");
        // The arguments pair keys with values, giving a request with token set to the stored value
        // and actions set to list.
        JSONObject request = JsonHelper.buildRequest("token", token, "actions", "list");
        ApiClient.sendRequest("bankManage", request, new BankCardSelectCallback(this), new BankCardSelectErrorCallback(this));
    }

    /**
     * Expects the decrypted response to hold an array under body.info, with every listed field
     * present on each card.
     */
    protected List<BankCardInfo> parseBankCards(String result) {

        List<BankCardInfo> cards = new ArrayList<BankCardInfo>();

        JSONObject json = JsonHelper.decryptData(result);

        try {
            JSONArray array = json.getJSONObject("body").getJSONArray("info");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                BankCardInfo car = new BankCardInfo();
                car.setBANK_NAME(obj.getString("BANK_NAME"));
                car.setBANK_NUM(obj.getString("BANK_NUM"));
                car.setNAME(obj.getString("NAME"));
                car.setDefault(obj.getString("STATUS"));
                car.setID(obj.getString("ID"));
                car.setBANK_LOGO(obj.getString("BANK_LOGO"));
                // the default card is listed first
                if (car.isDefault()) {
                    // Inserting at index 0 means that if several cards report default, the one
                    // parsed last ends up first: A (default), B, C (default) gives C, A, B.
                    cards.add(0, car);
                } else {
                    cards.add(car);
                }
            }

        } catch (JSONException e) {
            // A missing field or wrong shape stops the loop, but cards parsed before the failure
            // are still returned; a bad third card yields a list of the first two.
            e.printStackTrace();
        }

        return cards;
    }

    public void showEmptyView() {
        noRecordLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    public void showListView() {
        noRecordLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BankCardInfo o = (BankCardInfo) listView.getItemAtPosition(position);
        // The launching intent is reused as the result, so any extras it already carried go back
        // to the caller together with the three card fields.
        Intent intent = getIntent();
        intent.putExtra("bankNum", o.getBANK_NUM());
        intent.putExtra("bankIcon", o.getBANK_LOGO());
        intent.putExtra("bankname", o.getBANK_NAME());
        // The result code is 1, not RESULT_OK (-1), so the caller must check for 1 to pick up the
        // card.
        this.setResult(1, intent);
        this.finish();
    }
}
