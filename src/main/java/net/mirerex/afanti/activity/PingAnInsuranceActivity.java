/*
 * Shows an insurance purchase page inside a WebView with JavaScript, DOM storage and pinch zoom,
 * loading a fixed start page without cache. The title bar arrow closes the activity through its
 * own listener, while the hardware back key moves through page history using backPressCount
 * together with InsuranceWebViewClient. The WebView is paused along with the activity and
 * destroyed when the activity is destroyed.
 */
package net.mirerex.afanti.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.Logger;

/**
 * 购买保险的跳转界面，用户打开此界面后就是平安保险的购买链接
 */
public class PingAnInsuranceActivity extends GestureLockBaseActivity {
    private TextView titleText;
    private ImageView backButton;
    WebView webView;
    ProgressBar loadingBar;
    ImageButton retryButton;
    LinearLayout requestInfoLayout;
    private WebSettings webSettings;
    /**
     * Fixed start page loaded on every launch.
     */
    String insuranceUrl = "https://u.pingan.com/upingan/upingan/insureAdLogin.html?kuai=11&mediasource=EC03-GDT-00";
    /**
     * Starts at 1 for the start page, so back on that page closes the activity.
     */
    int backPressCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // The keyboard is hidden at start and the window resizes when it appears, so page fields
        // stay visible.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_ping_an_insurance);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("购买保险");
        titleText.setTextColor(Color.BLACK);
        backButton = (ImageView) findViewById(R.id.title_left_btn);
        backButton.setImageResource(R.drawable.black_back_arrow_selector);
        backButton.setOnClickListener(new InsuranceCloseListener(this));
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        //处理WebView界面的缩放比例
        webView = (WebView) findViewById(R.id.web_view);
        // Scales a page laid out 640 px wide to the screen: 1080 px gives 1080/640 × 100 = 168.75,
        // cast to 168 percent; 720 px gives 112.
        webView.setInitialScale((int) (((double) screenWidth / 640) * 100));
        loadingBar = (ProgressBar) findViewById(R.id.progress_bar);
        requestInfoLayout = (LinearLayout) findViewById(R.id.request_info);
        retryButton = (ImageButton) findViewById(R.id.retry);
        //WebView
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // Zoom works by gesture without on-screen zoom buttons.
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        // LOAD_NO_CACHE makes every load come from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new InsuranceWebViewClient(this));
        webView.loadUrl(insuranceUrl);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super returns and must not be used after this point.
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // The back key closes the activity while backPressCount is 1 or less (the start page).
        // Above that it navigates back in the page history and decrements the count;
        // InsuranceWebViewClient raises it for each other page loaded.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // The history list is only logged; the back decision uses backPressCount.
            WebBackForwardList forwardList = webView.copyBackForwardList();
            Logger.debug("forwardList.getSize()==" + forwardList.getSize());
            if (backPressCount <= 1) {
                flag = super.onKeyDown(keyCode, event);
            } else {
                webView.goBack();
                backPressCount--;
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView's processing along with the activity; an analytics event is sent on
        // every pause.
        webView.onPause();
        MobclickAgent.onEvent(this, "gmbx");
    }


}
