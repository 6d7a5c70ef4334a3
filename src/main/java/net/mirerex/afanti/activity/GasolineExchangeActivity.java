/*
 * Shows a result screen whose back arrow and call-service button each get a listener object bound
 * to this activity. callShowCallServiceDialog exposes the private showCallServiceDialog to other
 * classes in the package; it builds a confirm dialog whose cancel button gets a dismiss listener
 * and whose call button gets a listener holding the phone number and the dialog.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;

public class GasolineExchangeActivity extends GestureLockBaseActivity {

	private TextView titleText;
	private ImageView titleLeftButton;
	// 联系客服
	TextView callServiceButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initData();
	}

	private void initViews() {
		// The layout is set inside initViews, so it must run before any view is looked up.
		setContentView(R.layout.activity_successful);

		titleText = (TextView) findViewById(R.id.title_text);
		titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
		titleText.setText(AppContextUtils
				.getString(R.string.title_receive_gasoline));
		titleText.setTextColor(Color.BLACK);
		titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);
		titleLeftButton
				.setOnClickListener(new GasolineExchangeCloseClickListener(
						GasolineExchangeActivity.this));
		callServiceButton = (TextView) findViewById(R.id.call_service);
		
		callServiceButton.setOnClickListener(new GasolineExchangeSubmitClickListener(GasolineExchangeActivity.this));
	}

	private void initData() {

	}

	/**
	 * The public method with a single View parameter fits the signature Android needs for an
	 * onClick handler named in a layout; it closes this screen.
	 */
	public void confirm(View view) {
		this.finish();
	}
	
	/**
	 * 弹出电话确认对话框
	 * @param serverPhone
	 */
	private void showCallServiceDialog(String serverPhone) {

		// The phone number is never put into the dialog's views; it is only handed to the call
		// listener along with the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.dialog_call_service, null);
		Button sure = (Button) view.findViewById(R.id.sure);
		Button cancel = (Button) view.findViewById(R.id.cancel);
		builder.setView(view);
		final AlertDialog dialog = builder.create();
		dialog.show();
		// 取消拨打电话的监听事件
		cancel.setOnClickListener(new GasolineExchangeDialogDismissListener(
				GasolineExchangeActivity.this, dialog));
		// 拨打电话的监听事件
		sure.setOnClickListener(new CallSureClickListener(
				GasolineExchangeActivity.this, serverPhone, dialog));
	}

	// 供外部回调弹出电话确认对话框
	static void callShowCallServiceDialog(GasolineExchangeActivity activity,
			String serverPhone) {
		activity.showCallServiceDialog(serverPhone);
	}
}
