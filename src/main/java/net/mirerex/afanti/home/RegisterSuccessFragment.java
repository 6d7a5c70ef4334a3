/*
 * Third registration step, a success page. createContentView binds the title, the countdown label
 * and the finish area, whose tap goes to FinishClickListener. onResume starts a four second
 * RegisterCountDownTimer that updates countdownView each second and moves to step 3 on its own.
 * The shared countDownTimer field lets the finish tap cancel the timer before it switches steps.
 */
package net.mirerex.afanti.home;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.mirerex.afanti.R;

public class RegisterSuccessFragment extends BaseListFragment {
	private TextView titleView;
	private ImageView titleLeftButton;

	private TextView toMainPageView;

	private LinearLayout finishLayout;
	/**
	 * Package-visible so FinishClickListener can cancel it; it stays null until onResume runs.
	 */
	CountDownTimer countDownTimer;
	/**
	 * Package-visible so RegisterCountDownTimer can write the remaining seconds into it.
	 */
	TextView countdownView;

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.fragment_register_step_3,
				null);

		titleView = (TextView) rootView.findViewById(R.id.title_text);
		titleView.setText("注册");
		titleView.setTextColor(Color.BLACK);

		titleLeftButton = (ImageView) rootView
				.findViewById(R.id.title_left_btn);
		titleLeftButton.setVisibility(View.INVISIBLE);

		countdownView = (TextView) rootView.findViewById(R.id.tv_count_time);

		toMainPageView = (TextView) rootView.findViewById(R.id.to_main_page);

		finishLayout = (LinearLayout) rootView
				.findViewById(R.id.register_finish);

		finishLayout.setOnClickListener(new FinishClickListener(this));

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 4秒倒计时
		long maxtime = 4000;
		// A new timer is created on each resume: 4000 ms total with a 1000 ms tick interval, so
		// the label counts down about once a second until RegisterCountDownTimer reaches zero.
		countDownTimer = new RegisterCountDownTimer(this, maxtime, 1000)
				.start();
	}
}
