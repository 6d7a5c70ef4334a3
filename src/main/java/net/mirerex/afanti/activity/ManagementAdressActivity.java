/*
 * Shows the signed-in user's saved addresses in a swipeable list and lets the user add one from
 * the title bar or open one by tapping it. Each onResume sends the "list" action of the
 * "myAddress" service with the stored token, and handler objects that receive this activity deal
 * with the reply or error. parseAddresses turns a reply into AddressInfo items with default
 * addresses moved to the front. markSelected checks the item whose id came in the "address_id"
 * extra. showLoading, showNoRecord and showList switch between the progress bar, the empty view
 * and the list; they are not private, so other classes can call them.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.AddressAdapter;
import net.mirerex.afanti.domain.AddressInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.view.SwipeListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>管理地址
 */
public class ManagementAdressActivity extends GestureLockBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    SwipeListView addressListView = null;
    AddressAdapter addressAdapter = null;
    ArrayList<AddressInfo> addressList;
    private TextView titleRightText;
    private ImageView titleLeftButton, titleRightButton;
    private TextView titleText;
    private Intent intent;
    /**
     * Set in initViews from the "address_id" extra, so it is null when the screen is opened
     * without one.
     */
    private String addressId;
    private LinearLayout noRecord;
    ProgressBar progressBar;
    LinearLayout requestInfo;
    ImageButton retryButton;

    private void initViews() {
        setContentView(R.layout.activity_select_address);
        addressListView = (SwipeListView) findViewById(R.id.address_list);
        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        titleRightText = (TextView) findViewById(R.id.title_right_text);
        titleRightButton = (ImageView) findViewById(R.id.title_right_btn);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        requestInfo = (LinearLayout) findViewById(R.id.request_info);
        noRecord = (LinearLayout) findViewById(R.id.no_record);
        retryButton = (ImageButton) findViewById(R.id.retry);
        titleText.setText(AppContextUtils.getString(R.string.title_manage_address));
        titleRightText.setText(AppContextUtils.getString(R.string.add));
        titleText.setTextColor(Color.BLACK);
        titleRightText.setVisibility(View.VISIBLE);
        titleRightButton.setVisibility(View.GONE);
        titleRightText.setTextColor(Color.BLACK);
        titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);
        titleRightText.setOnClickListener(this);
        titleLeftButton.setOnClickListener(new AddressFinishClickListener(this));
        // Read once at creation, so every later reload marks the same address as selected.
        addressId = getIntent().getStringExtra("address_id");
        addressListView.setOnItemClickListener(this);
    }

    /**
     * Builds the request from the preference token and the "list" action and returns at once;
     * results arrive only through the two handler objects.
     */
    private void loadAddresses() {
        String token = (String) PreferenceHelper.get(this, "token", "");
        JSONObject params = JsonHelper.buildRequest("token", token, "actions", "list");
        ApiClient.sendRequest("myAddress", params, new AddressListResponseHandler(this), new AddressLoadErrorHandler(this));
    }


    /**
     * Hides the retry panel and shows the progress bar before a new load starts.
     */
    final void showLoading() {
        requestInfo.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loadAddresses();
    }


    /**
     * Decrypts the reply, then reads body.info entry by entry. A default entry is inserted at
     * index 0 and any other entry is appended. For example, entries A, B (default), C give B, A,
     * C. If two entries are default, the later one ends up first.
     */
    protected ArrayList<AddressInfo> parseAddresses(String jsonData) {
        ArrayList<AddressInfo> addressList = new ArrayList<AddressInfo>();
        JSONObject jsonObject = JsonHelper.decryptData(jsonData);
        JSONObject body;
        try {
            body = jsonObject.getJSONObject("body");
            JSONArray infos = body.getJSONArray("info");
            for (int i = 0; i < infos.length(); i++) {
                JSONObject address = infos.getJSONObject(i);
                AddressInfo info = new AddressInfo();
                info.setPhonenumber(address.getString("PHONE"));
                info.setId(address.getString("ID"));
                info.setdefualt(address.getString("IS_DEFAULT"));
                info.setUserId(address.getString("USER_ID"));
                info.setUsername(address.getString("CONSIGNEE"));
                info.setAdressdetail(address.getString("ADDRESS"));
                if (info.isdefault()) {
                    addressList.add(0, info);
                } else {
                    addressList.add(info);
                }
            }
        } catch (JSONException e) {
            // A missing field or wrong type stops the loop at that entry, and the addresses built
            // before it are still returned in their order.
            e.printStackTrace();
        }
        return addressList;
    }


    public void showNoRecord() {
        noRecord.setVisibility(View.VISIBLE);
        addressListView.setVisibility(View.GONE);
    }


    /**
     * Sets exactly the items whose id equals addressId to checked and clears all others. With a
     * null addressId every flag is left unchanged.
     */
    protected void markSelected(List<AddressInfo> data) {
        if (addressId != null) {
            for (AddressInfo info : data) {
                if (addressId.equals(info.getId())) {
                    info.setChecked(true);
                } else {
                    info.setChecked(false);
                }
            }
        }
    }


    public void showList() {
        noRecord.setVisibility(View.GONE);
        addressListView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_text:
                intent = new Intent(this, AddAdressActivity.class);
                // Flag 0 starts the add screen without an address; onItemClick sends flag 1 along
                // with the tapped item and its position.
                intent.putExtra("flag", 0);
                startActivity(intent);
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
        AddressInfo info = (AddressInfo) addressListView.getItemAtPosition(position);
        intent = new Intent(this, AddAdressActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("position", position);
        // This putExtra overload needs AddressInfo to be Serializable or Parcelable.
        intent.putExtra("address_info", info);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate does not load data, so this call also performs the first load. Repeating it on
        // every resume refreshes the list after returning from the add or edit screen.
        loadAddresses();
    }
}
