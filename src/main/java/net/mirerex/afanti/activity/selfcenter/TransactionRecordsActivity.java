/*
 * Shows a paged, pull-to-refresh list of the user's transaction records. initViews configures the
 * refresh frame and load-more container with handler objects built around this activity, registers
 * an event handler through EventCenter, and schedules an automatic refresh. requestRecords sends a
 * single page request to the "profit" API and passes its mode to both the response handler and the
 * error handler. parseRecords turns a response into TransactionInfo items and updates totalPages
 * along the way.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.GestureLockBaseActivity;
import net.mirerex.afanti.adapter.TransactionRecordAdapter;
import net.mirerex.afanti.domain.TransactionInfo;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionRecordsActivity extends GestureLockBaseActivity {

    int currentPage = 1;//当前第几页
    /**
     * Overwritten from the response's total_page each time parseRecords reaches that field.
     */
    int totalPages = 1;//有几页
    ListView recordListView;
    LinearLayout noRecordLayout;
    /**
     * The adapter is built from this list, so it must exist before initViews runs.
     */
    List<TransactionInfo> records;
    TransactionRecordAdapter recordAdapter;
    int pageIndex;
    PtrClassicFrameLayout refreshFrame;
    LoadMoreListViewContainer loadMoreContainer;
    private TextView titleText;
    private ImageView titleLeftButton;

    /**
     * Sets totalPages from body.total_page before reading body.list, then maps each entry to a
     * TransactionInfo, sending A_TYPE to content and lowercase times to times. On a JSONException
     * it stops and returns the items parsed so far. A bad third entry therefore yields two items,
     * and a missing list yields an empty list with totalPages already updated.
     */
    List<TransactionInfo> parseRecords(JSONObject obj) {
        List<TransactionInfo> ls = new ArrayList<TransactionInfo>();
        try {
            JSONObject body_obj = obj.getJSONObject("body");
            totalPages = Integer.parseInt(body_obj.getString("total_page"));
            JSONArray resultList = body_obj.getJSONArray("list");
            for (int i = 0; i < resultList.length(); i++) {
                TransactionInfo t = new TransactionInfo();
                JSONObject entry = resultList.getJSONObject(i);
                t.setType(entry.getString("TYPE"));
                t.setContent(entry.getString("A_TYPE"));
                t.setPrice(entry.getString("PRICE"));
                t.setTime(entry.getString("TIME"));
                t.setStatus(entry.getString("STATUS"));
                t.setCostType(entry.getString("COST_TYPE"));
                t.setTimes(entry.getString("times"));
                ls.add(t);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ls;
    }

    private void initViews() {
        refreshFrame = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);

        // A resistance of 2 makes the header move half as far as the finger, and a refresh needs
        // the header pulled to 1.2 times its height. With pull-to-refresh off, the refresh starts
        // on release rather than during the pull.
        refreshFrame.setResistance(2f);
        refreshFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        // The frame takes 200 ms to spring back and keeps the header for 1000 ms before closing it
        // after a refresh.
        refreshFrame.setDurationToClose(200);
        refreshFrame.setDurationToCloseHeader(1000);
        refreshFrame.setPullToRefresh(false);
        refreshFrame.setKeepHeaderWhenRefresh(true);
        refreshFrame.setLastUpdateTimeRelateObject(this);
        refreshFrame.setPtrHandler(new TransactionRefreshHandler(this));

        // This 20 dp blank header adds space above the first record and occupies list position 0.
        View headerView = new View(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                LocalDisplay.dp2px(20)));
        recordListView.addHeaderView(headerView);
        recordAdapter = new TransactionRecordAdapter(records);
        recordListView.setAdapter(recordAdapter);

        LoadMoreListViewContainer container = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        // The default footer shows load-more state; fetching the next page is left to
        // TransactionLoadMoreHandler, which is built with this activity.
        container.useDefaultFooter();
        container.setLoadMoreHandler(new TransactionLoadMoreHandler(this));

        // register the event handler
        EventCenter.bindContainerAndHandler(this, new TransactionEventHandler(this,
                container)).tryToRegisterIfNot();

        // trigger the auto refresh action
        refreshFrame.postDelayed(new AutoRefreshTask(this), 0);
    }

    /**
     * Asks for page pagenum with a page size of 10 and type "2"; for pagenum 3 the body carries
     * page_num "3". mode is not used here and is only passed on to both handlers. With no stored
     * token the method returns before sending, so neither handler is called for that attempt.
     */
    final void requestRecords(int pagenum, int mode) {
        String token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        JSONObject reqbody = JsonHelper.buildRequest("token", token, "type", "2", "page_num",
                pagenum + "", "page_size", "10");
        ApiClient.sendRequest("profit", reqbody, new TransactionListResponseHandler(this, mode),
                new TransactionErrorHandler(this, mode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaciton_recrods);
        titleText = (TextView) findViewById(R.id.title_text);
        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        titleText.setText(AppContextUtils.getString(R.string.title_transaction_records));
        titleText.setTextColor(Color.BLACK);
        titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);
        noRecordLayout = (LinearLayout) findViewById(R.id.no_record);
        titleLeftButton.setOnClickListener(new TransactionBackListener(this));
        recordListView = (ListView) findViewById(R.id.record_items);
        // records and recordListView must be set before initViews, which builds the adapter from
        // records and adds the header to recordListView.
        records = new ArrayList<TransactionInfo>();
        initViews();
    }
}
