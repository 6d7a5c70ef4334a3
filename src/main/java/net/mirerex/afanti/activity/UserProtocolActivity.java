/*
 * onCreate does all the setup: it sets the title from the extra in black, adds a black back arrow
 * handled by UserProtocolCloseListener, and sets up the WebView with JavaScript and
 * UserProtocolWebViewClient before loading the URL. The progress bar, retry panel and retry button
 * are looked up here and left package-private so other classes in this package can reach them.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.mirerex.afanti.R;

/**
 * 协议页面: shows the protocol page named by the "protocol_url" extra under the "title" extra,
 * with a retry panel when loading fails.
 */
public class UserProtocolActivity extends GestureLockBaseActivity {
	WebView webView;
	ProgressBar progressBar;
	LinearLayout requestInfoLayout;
	ImageButton retryButton;
	private TextView titleText;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is the one used by the insurance page, and it supplies the web view, progress
		// bar and retry panel ids.
		setContentView(R.layout.activity_ping_an_insurance);
		Intent intent = getIntent();
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(intent.getStringExtra("title"));
		titleText.setTextColor(Color.BLACK);
		backButton = (ImageView) findViewById(R.id.title_left_btn);
		backButton.setImageResource(R.drawable.black_back_arrow_selector);
		backButton.setOnClickListener(new UserProtocolCloseListener(this));
		webView = (WebView) findViewById(R.id.web_view);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		requestInfoLayout = (LinearLayout) findViewById(R.id.request_info);
		retryButton = (ImageButton) findViewById(R.id.retry);
		// JavaScript and the client are set before loadUrl so they already apply to the first
		// page.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new UserProtocolWebViewClient(this));
		webView.loadUrl(intent.getStringExtra("protocol_url"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed together with the activity so it releases its resources.
		webView.destroy();
	}
}
