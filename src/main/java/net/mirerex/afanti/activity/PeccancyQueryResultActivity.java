/*
 * Shows the result of a violation query. On creation it binds the title, list, progress bar and
 * empty-state views. It then reads the "params" intent extra as JSON and sends it to the "wzxc"
 * API through ApiClient, which takes separate success and failure callbacks built with this
 * activity.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.PeccancyQueryInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.NetworkUtils;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询违章的结果展示界面
 */
public class PeccancyQueryResultActivity extends GestureLockBaseActivity {
    private TextView titleText;
    private ImageView backButton;
    ImageView smileImage;
    TextView noPeccancyText;
    List<PeccancyQueryInfo> results;
    ListView peccancyList;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first because bindListeners attaches a listener to the back button and
        // starts the request.
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        // 设置监听器
        backButton.setOnClickListener(new ResultCloseListener(this));
        Intent intent = getIntent();
        // The extra is expected to be JSON text; a string that cannot be parsed is logged and
        // leaves mergeJson null.
        String params = intent.getStringExtra("params");
        queryPeccancy(params);
    }

    private void queryPeccancy(String params) {
        // 判断网络连接情况
        if (!NetworkUtils.isNetworkConnected(this)) {
            // When offline, the only effect shown here is the toast.
            ToastUtils.showToast(this, AppContextUtils.getResources().getString(R.string.net_problem));
        }
        JSONObject mergeJson = null;
        try {
            mergeJson = new JSONObject(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.sendRequest("wzxc", mergeJson, new PeccancyResultCallback(this),
                new PeccancyResultFailureCallback(this));
    }

    private void initViews() {
        setContentView(R.layout.activiy_peccancy_query_result);
        titleText = (TextView) findViewById(R.id.title_text);
        backButton = (ImageView) findViewById(R.id.title_left_btn);
        titleText.setText("查询结果");
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // This screen uses a black title and a dark back arrow on its own layout.
        titleText.setTextColor(Color.BLACK);
        backButton.setImageResource(R.drawable.back_arrow_black);
        smileImage = (ImageView) findViewById(R.id.iv_smile);
        peccancyList = (ListView) findViewById(R.id.lv_peccancy);
        noPeccancyText = (TextView) findViewById(R.id.tv_no_peccancy);
    }
}
