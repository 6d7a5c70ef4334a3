/*
 * Shows a web page from the "URL" extra under a title from the "adds_info" extra, with JavaScript,
 * DOM storage and pinch zoom enabled and no caching. Back steps through the page history first.
 * When no history is left, it opens MainActivity and finishes this screen. The WebView is paused
 * and destroyed along with the activity.
 */
package net.mirerex.afanti.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;

public class AdsActivity extends Activity {
	ProgressBar progressBar;
	LinearLayout requestInfo;
	ImageButton retryButton;
	WebView webView;
	private WebSettings webSettings;
	private TextView titleView;
	private ImageView backButton;

	private void initViews() {
		setContentView(R.layout.activity_ads);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		Intent intent = getIntent();
		String title = intent.getStringExtra("adds_info");

		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText(title);
		titleView.setTextColor(Color.BLACK);
		backButton = (ImageView) findViewById(R.id.title_left_btn);
		backButton.setImageResource(R.drawable.black_back_arrow_selector);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		requestInfo = (LinearLayout) findViewById(R.id.request_info);
		retryButton = (ImageButton) findViewById(R.id.retry);
		backButton.setOnClickListener(new AdsSkipClickListener(this));

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int width = displayMetrics.widthPixels;

		webView = (WebView) findViewById(R.id.web_view);
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// 开启本地DOM存储
		webSettings.setDomStorageEnabled(true);
		// 设置支持缩放
		webSettings.setBuiltInZoomControls(true);
		// 将缩放的控件隐藏
		webSettings.setDisplayZoomControls(false);
		// 设置双击缩放
		webSettings.setSupportZoom(true);
		// 设置使用预览模式
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		/*
		 * 缓存模式如下：
		 * LOAD_CACHE_ONLY:不使用网络，只读取本地缓存数据
		 * LOAD_DEFAULT:（默认）根据cache-control决定是否从网络上取数据。
		 * LOAD_NO_CACHE:不使用缓存，只从网络获取数据.
		 * LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
		 */
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new AdsWebViewClient(this));
		String url = intent.getStringExtra("URL");
		webView.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ads);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed in both branches, so the default back handling does not run; other keys
		// go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 直接回到主页
			startActivity(new Intent(AppContextUtils.getAppContext(),
					MainActivity.class));
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the WebView's processing together with the activity.
		webView.onPause();
	}
}
