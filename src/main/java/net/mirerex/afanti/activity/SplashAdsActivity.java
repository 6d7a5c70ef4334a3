/*
 * Shows the boot advert whose image URL, link, title and display time were saved in preferences
 * (IMG, URL, TITLE, R_SECOND). A countdown timer runs for one second longer than the display time,
 * and SplashAdsNavigateTask, posted on delayHandler, moves on after the display time ends. A skip
 * button and, when both an image and a link exist, a click on the image offer other ways out,
 * while the back key is swallowed.
 */
package net.mirerex.afanti.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.BitmapHelper;
import net.mirerex.afanti.util.PreferenceHelper;

public class SplashAdsActivity extends GestureLockBaseActivity {
	private ImageView adsImage;
	TextView skipButton;
	Runnable skipRunnable;
	Handler delayHandler;
	CountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_ads);

		adsImage = (ImageView) findViewById(R.id.ads_image);
		// 隐藏底部的NavigationBar
		adsImage.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		skipButton = (TextView) findViewById(R.id.skip_button);

		String imgUrl = (String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "IMG", "");
		String skipTime = (String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "R_SECOND", "3");
		// An empty R_SECOND falls back to 3 seconds; a value that is not a number makes
		// Double.parseDouble below throw.
		skipTime = TextUtils.isEmpty(skipTime) ? "3" : skipTime;
		String linkUrl = (String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "URL", "");
		String adsTitle = (String) PreferenceHelper.get(
				AppContextUtils.getAppContext(), "TITLE", "");

		// The cast applies to the sum before multiplying by 1000, so "3" gives (long)4.0*1000 =
		// 4000 ms and "3.5" gives (long)4.5*1000 = 4000 ms, with a tick every 1000 ms.
		countDownTimer = new SplashAdsCountDownTimer(this,
				(long) (Double.parseDouble(skipTime) + 1) * 1000, 1000)
				.start();

		if (!TextUtils.isEmpty(imgUrl)) {
			BitmapHelper.getBitmapUtils().display(adsImage, imgUrl);

			// 如果有广告图片，并且有链接提供，那么为广告图片设置单击事件
			if (!TextUtils.isEmpty(linkUrl)) {
				adsImage.setOnClickListener(new SplashAdsClickListener(this,
						linkUrl, adsTitle));
			}
		}
		// 为“跳过”按钮设置单击事件
		skipButton.setOnClickListener(new SplashAdsSkipListener(this));

		// 倒计时结束后自动跳转
		delayHandler = new Handler();
		skipRunnable = new SplashAdsNavigateTask(this);
		// Here the cast comes before the multiplication, so fractional seconds are cut off: "3.5"
		// gives 3*1000 = 3000 ms.
		delayHandler.postDelayed(skipRunnable, (long) Double
				.parseDouble(skipTime) * 1000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses are consumed, so the user can leave only by skipping, tapping the advert or
		// waiting.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
