/*
 * Lists the user's oil cards and redeems the gasoline offer passed in the "message" extra onto a
 * chosen card. loadOilCards sends an "oillist" request with the stored token, and its response
 * handler receives this activity. parseOilCards turns a decrypted response into OilCardInfo
 * objects, and oilCards maps list rows to cards. Tapping a row opens a confirmation dialog whose
 * confirm listener calls rechargeOil with the card number. rechargeOil then sends an "oil_draw"
 * request with the offer id. The list is fetched in onCreate and again in every onResume.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.OilCardSelectAdapter;
import net.mirerex.afanti.domain.GasolineExchangeInfo;
import net.mirerex.afanti.domain.OilCardInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveGasolineActivity extends GestureLockBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The fields without private access can be reached by the handler and listener classes in this
     * package, which are given this activity.
     */
    ListView oilCardListView;
    private TextView titleText;
    private TextView addOilCardText;
    private ImageView backButton;
    LinearLayout requestInfoLayout;
    ProgressBar progressBar;
    TextView hintText;
    ImageButton retryButton;

    /**
     * Filled from the "oillist" response. Row n maps to oilCards.get(n).
     */
    List<OilCardInfo> oilCards;

    OilCardSelectAdapter oilCardAdapter;

    /**
     * The "message" extra; rechargeOil reads its id.
     */
    private GasolineExchangeInfo gasolineExchangeInfo;

    private void initViews() {
        setContentView(R.layout.activity_receive_gasoline);
        oilCardListView = (ListView) findViewById(R.id.oil_card_list_view);
        titleText = (TextView) findViewById(R.id.title_text);
        backButton = (ImageView) findViewById(R.id.title_left_btn);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        requestInfoLayout = (LinearLayout) findViewById(R.id.request_info);
        retryButton = (ImageButton) findViewById(R.id.retry);
        hintText = (TextView) findViewById(R.id.hint);
        // The offer is read once here, and rechargeOil later takes its id from this object.
        gasolineExchangeInfo = (GasolineExchangeInfo) getIntent().getSerializableExtra("message");
        addOilCardText = (TextView) findViewById(R.id.add_oil_card);
        titleText.setText(AppContextUtils.getString(R.string.title_receive_gasoline));
        titleText.setTextColor(Color.BLACK);
        backButton.setImageResource(R.drawable.black_back_arrow_selector);
        backButton.setOnClickListener(new GasolineFinishClickListener(this));
        oilCardListView.setOnItemClickListener(this);
        // The add-card text opens card management; onResume refetches the list when this screen is
        // shown again.
        addOilCardText.setOnClickListener(new OilCardManagementClickListener(this));
    }

    /**
     * position is a list row index; row 0 maps to the first card.
     */
    private void showRechargeDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = View.inflate(this, R.layout.dialog_receive_gasoline, null);
        TextView gasolineCardText = (TextView) dialogView.findViewById(R.id.tv_gasoline_card);
        Button rechargeButton = (Button) dialogView.findViewById(R.id.sure);
        Button cancelButton = (Button) dialogView.findViewById(R.id.cancel);
        builder.setView(dialogView);
        // The card number is captured here and passed to the confirm listener, so a reload of
        // oilCards while the dialog is open does not change which card is used.
        final String oilCardNum = oilCards.get(position).getOilCardNum();
        // The dialog text is the card number followed by a fixed question suffix.
        gasolineCardText.setText(oilCardNum + "充值吗");
        final AlertDialog dialog = builder.create();
        dialog.show();
        cancelButton.setOnClickListener(new ReceiveGasolineDismissListener(this, dialog));

        rechargeButton.setOnClickListener(new ReceiveGasolineConfirmListener(this, oilCardNum, dialog));

    }

    private void loadData() {
        loadOilCards();
    }

    /**
     * The loading dialog is shown before the request is sent. The token defaults to an empty
     * string, and unlike the real-name submit, the request is still sent when it is empty.
     */
    final void rechargeOil(String oilCardNum) {
        DialogUtils.showLoadingDialog(this, AppContextUtils.getString(R.string.loading));
        String token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
        ApiClient.sendRequest("oil_draw", JsonHelper.buildRequest("token", token,
                "cid", gasolineExchangeInfo.getId(), "oilcode", oilCardNum),
                new GasolineExchangeResponseHandler(this),
                new ReceiveGasolineFailCallback(this));

    }

    final void loadOilCards() {
        ApiClient.sendRequest("oillist", JsonHelper.buildRequest(
                "token", (String) PreferenceHelper.get(this, "token", "")),
                new GasolineListResponseHandler(this),
                new GasolineListFailCallback(this));
    }

    /**
     * The response is first decrypted by JsonHelper.decryptData, then read as body.oillist, with
     * each entry's "O_NUM" becoming one card. On a JSONException, the cards parsed so far are
     * returned. Example: if the second of three entries has no "O_NUM", the result holds only the
     * first card.
     */
    protected List<OilCardInfo> parseOilCards(String response) {
        List<OilCardInfo> data = new ArrayList<OilCardInfo>();
        JSONObject respObject = JsonHelper.decryptData(response);
        try {
            JSONObject bodyObject = respObject.getJSONObject("body");
            JSONArray oillist = bodyObject.getJSONArray("oillist");

            for (int i = 0; i < oillist.length(); i++) {
                JSONObject oilCardObject = oillist.getJSONObject(i);
                OilCardInfo cardInfo = new OilCardInfo();
                cardInfo.setOilCardNum(oilCardObject.getString("O_NUM"));
                data.add(cardInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The no-card placeholder row does not map to a card.
        if (position < oilCards.size()) {
            showRechargeDialog(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch this runs right after the request from onCreate, so the list is
        // requested twice.
        loadOilCards();
    }
}
