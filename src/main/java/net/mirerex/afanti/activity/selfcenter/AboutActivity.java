/*
 * Shows the About screen: the app name, the version, and a row that starts an update check.
 * showUpdateDialog builds the upgrade prompt from values kept in preferences. Its text is
 * upload_description, and is_dialog_can_dismiss decides whether the prompt can be closed. Clicks
 * go to separate listener classes that hold this activity, so the download, dismiss, back and
 * check-update actions are handled outside this class.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.GestureLockBaseActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.VersionUpgrade;

public class AboutActivity extends GestureLockBaseActivity {
	private TextView titleText;
	private ImageView backButton;
	private TextView versionInfo;
	private RelativeLayout updateLayout;

	String appDescription;
	/**
	 * Builds and shows the upgrade dialog. The dialog is created before the listeners are
	 * attached, so the cancel listener can receive the AlertDialog it must close.
	 */
	protected void showUpdateDialog(){
        AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(this);  
        View dialogView=View.inflate(this, R.layout.dialog_new_app_detected, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog=dialogBuilder.create();
        TextView title=(TextView) dialogView.findViewById(R.id.title);
        TextView content=(TextView) dialogView.findViewById(R.id.content);
        TextView btn_go_update = (TextView) dialogView.findViewById(R.id.btn_go_update);
        TextView btn_cancel = (TextView) dialogView.findViewById(R.id.btn_cancel);
        // Falls back to an empty string when no description is stored, so the content area is
        // blank rather than failing.
        content.setText((String) PreferenceHelper.get(AppContextUtils.getAppContext(), "upload_description", ""));
        btn_go_update.setOnClickListener(new ApkDownloadClickListener(this, btn_go_update));
        btn_cancel.setOnClickListener(new AboutDialogDismissListener(this, dialog));// 取消
        // A stored "1" makes the upgrade compulsory. Back and outside taps cannot close the dialog
        // and the cancel button is hidden, which leaves only the update action. A missing value
        // defaults to "0".
        if ("1".equals((String) PreferenceHelper.get(AppContextUtils.getAppContext(), "is_dialog_can_dismiss", "0"))) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            btn_cancel.setVisibility(View.GONE);
        } else {
            // In the optional case an outside tap closes the dialog and the cancel button is
            // visible.
            dialogBuilder.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            btn_cancel.setVisibility(View.VISIBLE);
        }
        dialog.show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(AppContextUtils.getString(R.string.title_about));
		titleText.setTextColor(Color.BLACK);
		backButton = (ImageView) findViewById(R.id.title_left_btn);
		backButton.setImageResource(R.drawable.black_back_arrow_selector);
		backButton.setOnClickListener(new AboutBackClickListener(this));
		
		versionInfo = (TextView) findViewById(R.id.version_info);
		// The label reads as the app name, two spaces, then the version name from VersionUpgrade.
		versionInfo.setText(AppContextUtils.getString(R.string.app_name) + "  "
				+ VersionUpgrade.getVersionName());

		updateLayout = (RelativeLayout) findViewById(R.id.rl_check_update);
		updateLayout.setOnClickListener(new AboutCheckUpdateListener(this));
	}
}
