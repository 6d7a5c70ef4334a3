/*
 * Lets the user redeem a fuel exchange code. onCreate looks up the views, sets the title from the
 * "title" intent extra, and then initData sends the "active_explain" request and attaches the
 * exchange button's listener. Submitting trims the typed code and rejects an empty one with a
 * toast. Otherwise it opens a loading dialog and sends "code_oil" with the stored token and the
 * code. The title bar's left button and right-hand text have their own listeners.
 */
package net.mirerex.afanti.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;

public class ExchangeGasolineActivity extends GestureLockBaseActivity implements View.OnClickListener {

    private ImageView titleLeftButton; // 标题栏左侧按钮
    private ImageView exchangeImage; // 汽油兑换图片
    private TextView titleText; // 标题
    private TextView titleRightText; // 标题兑换记录
    private EditText exchangeCodeInput; // 兑换码输入
    private Button exchangeButton; // 兑换按钮

    LinearLayout descriptionLayout; // 活动规则描述布局
    LinearLayout requestInfoLayout; // 加载或加载失败时的状态显示
    ProgressBar progressBar; // 进度条
    ImageButton retryButton; // 重新请求按钮
    ScrollView contentView; // 活动详情区域

    /**
     * 初始化组件
     */
    private void initView() {
        setContentView(R.layout.activity_exchange_gasoline);
        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        titleRightText = (TextView) findViewById(R.id.title_right_text);
        exchangeImage = (ImageView) findViewById(R.id.image_exchange_gasoline);
        exchangeCodeInput = (EditText) findViewById(R.id.gasoline_exchange_code);
        exchangeButton = (Button) findViewById(R.id.exchange);

        descriptionLayout = (LinearLayout) findViewById(R.id.ll_doing_description);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        requestInfoLayout = (LinearLayout) findViewById(R.id.request_info);
        contentView = (ScrollView) findViewById(R.id.content);
        retryButton = (ImageButton) findViewById(R.id.retry);

        String title = getIntent().getStringExtra("title");
        // If the intent has no "title" extra, getStringExtra returns null and the title shows as
        // empty.
        titleText.setText(title);

        titleLeftButton.setOnClickListener(new ExchangeCloseListener(this));
        titleRightText.setOnClickListener(new ExchangeRecordsOpenListener(this));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The rules request is sent before the button listener is set. Both happen inside
        // onCreate, so no tap can come in between.
        loadExplain();
        exchangeButton.setOnClickListener(this);
    }

    /**
     * 汽油兑换活动规则请求
     */
    final void loadExplain() {
        // The request is sent even with no stored token; the empty default then goes out as the
        // token.
        ApiClient.sendRequest("active_explain",
                JsonHelper.buildRequest("token", (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "")),
                new ExchangeActiveExplainCallback(this),
                new ExchangeErrorCallback(this));
    }

    private void submitExchangeCode() {
        // Trimming means a code of only spaces counts as empty, and the same trimmed text is what
        // gets sent.
        if (TextUtils.isEmpty(exchangeCodeInput.getText().toString().trim())) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "汽油兑换码不能为空");
        } else {
            // The loading dialog opened here is not closed by this method.
            DialogUtils.showLoadingDialog(this, AppContextUtils.getString(R.string.loading));

            ApiClient.sendRequest("code_oil",
                    JsonHelper.buildRequest(
                            "token", (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", ""),
                            "code", exchangeCodeInput.getText().toString().trim()),
                    new ExchangeResultCallback(this),
                    new ExchangeNetworkErrorCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the exchange button sends clicks here; the title bar views use separate listeners.
        switch (v.getId()) {
            case R.id.exchange:
                submitExchangeCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }
}
