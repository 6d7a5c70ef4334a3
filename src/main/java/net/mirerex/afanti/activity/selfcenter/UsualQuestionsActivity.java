/*
 * Shows a help page in a WebView. The URL and an optional title come from the launching intent,
 * JavaScript and DOM storage are turned on, and zoom works by gesture without on-screen buttons.
 * The back key steps back through the page history before it leaves the screen, and the WebView is
 * paused and destroyed along with the activity.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import net.mirerex.afanti.activity.GestureLockBaseActivity;

public class UsualQuestionsActivity extends GestureLockBaseActivity {
	WebView webView;
	ProgressBar progressBar;
	LinearLayout requestInfoLayout;
	ImageButton retryButton;
	private TextView titleText;
	private ImageView backButton;
	private WebSettings webSettings;

	private void initView() {
		// ADJUST_RESIZE shrinks the window when the keyboard opens, and STATE_HIDDEN keeps the
		// keyboard closed when the screen is entered.
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
								| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_ping_an_insurance);
		titleText = (TextView) findViewById(R.id.title_text);
		// This fixed title is set first; the code below replaces it only when the intent carries a
		// non-empty title.
		titleText.setText("常见问题");
		titleText.setTextColor(Color.BLACK);
		
		backButton = (ImageView) findViewById(R.id.title_left_btn);
		backButton.setImageResource(R.drawable.black_back_arrow_selector);
		backButton.setOnClickListener(new UsualQuestionsBackListener(this));

		webView = (WebView) findViewById(R.id.web_view);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		requestInfoLayout = (LinearLayout) findViewById(R.id.request_info);
		retryButton = (ImageButton) findViewById(R.id.retry);
		webSettings = webView.getSettings(); // WebSettings用于设置WebView的属性
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true); // 设置可以使用localStorage

		webSettings.setBuiltInZoomControls(true); // 显示放大缩小
		webSettings.setSupportZoom(true); // 可以缩放
		webSettings.setDisplayZoomControls(false); // 隐藏webview缩放按钮

		// The client is set before loadUrl, so the very first page load already goes through
		// UsualQuestionsWebClient.
		webView.setWebViewClient(new UsualQuestionsWebClient(this));
		Intent intent = getIntent();
		String title = intent.getStringExtra("usual_question_title");
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		}
		
		String url = intent.getStringExtra("usual_question_url");
		webView.loadUrl(url);
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All setup runs in initView, after the base class's onCreate has run.
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// destroy runs after super.onDestroy; once it is destroyed, the WebView must not be used
		// again.
		webView.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			// Returning true consumes the key, so the activity stays open while there is page
			// history to go back through.
			return true;
		}
		// If it wasn't the Back key or there's no web page history, bubble up to
		// the default
		// system behavior (probably exit the activity)
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing the WebView makes a best-effort stop of work such as animations while the screen
		// is hidden; this does not pause JavaScript.
		webView.onPause();
	}
}
