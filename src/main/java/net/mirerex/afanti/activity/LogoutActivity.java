/*
 * Shows a blocking notice whose text comes from the "content" intent extra. Outside touches do not
 * finish it and the back key is swallowed, so leaving depends on the confirm button's listener.
 */
package net.mirerex.afanti.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import net.mirerex.afanti.R;

public class LogoutActivity extends GestureLockBaseActivity {
	private TextView contentText;
	private TextView confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.force_logout_dialog_activity);
                setFinishOnTouchOutside(false);
		contentText = (TextView) findViewById(R.id.content);
		confirmButton = (TextView) findViewById(R.id.confirm_btn);
		contentText.setText(getIntent().getStringExtra("content"));
		confirmButton.setOnClickListener(new LogoutClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes back presses; every other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
