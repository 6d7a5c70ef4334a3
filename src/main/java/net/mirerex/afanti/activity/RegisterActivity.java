/*
 * Runs the sign-up flow as fragments swapped into register_container, starting with
 * RegisterStepOneFragment. Fragments move the flow forward by calling switchStep with a code. Code
 * 1 shows the info form, 2 shows success, 3 leaves the flow, and 4 opens gesture-pattern setup.
 * Returning from pattern setup with request code 100 shows the info form again, whatever the
 * result code. goBack pops one fragment, or finishes when the back stack is empty. The first
 * fragment is not on the back stack, so goBack from it closes the activity.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import net.mirerex.afanti.R;
import net.mirerex.afanti.home.RegisterInfoFragment;
import net.mirerex.afanti.home.RegisterStepOneFragment;
import net.mirerex.afanti.home.RegisterSuccessFragment;
import net.mirerex.afanti.util.GesturePasswordHelper;

/**
 * 注册用 Activity
 */
public class RegisterActivity extends GestureLockBaseActivity {
	private View rootView;
	private FragmentManager fragmentManager;

	/**
	 * register码判断跳转
	 * 
	 * @param registerCode
	 */
	public void switchStep(int registerCode) {
		// Codes other than 1 to 4 do nothing.
		switch (registerCode) {
		case 1:
			/**
			 * register信息
			 */
			fragmentManager
					.beginTransaction()
					.replace(R.id.register_container, new RegisterInfoFragment())
					.addToBackStack(null).commit();

			break;
		case 2:
			/**
			 * registerSuccess
			 */
			fragmentManager
					.beginTransaction()
					.replace(R.id.register_container,
							new RegisterSuccessFragment()).addToBackStack(null)
					.commit();
			break;
		case 3:
			// The activity's own intent is reused with its class replaced, so all of its extras
			// are forwarded to the named activity. If the extra is empty, only the finish steps
			// run.
			String activity = getIntent().getStringExtra("intent_activity");
			if (!TextUtils.isEmpty(activity)) {
				Intent intent = getIntent();
				intent.setClassName(this, activity);
				startActivity(intent);
			}
			// 关闭注册Activity
			finish();
			
			//关闭登录页面
			if(null != LoginActivity.instance){
    			// A static reference to the login screen; it is closed only when it is not null.
    			LoginActivity.instance.finish();
    		}
			break;
		case 4:
			String title = "设置手势密码";
			Intent createPattenIntent = GesturePasswordHelper.createSetPatternIntent();
			// The string "0" is passed as the skip flag, and the result comes back through
			// onActivityResult with code 100.
			createPattenIntent.putExtra("is_can_skip", "0");
			createPattenIntent.putExtra("title", title);
			startActivityForResult(createPattenIntent, 100);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (100 == requestCode) {
			fragmentManager
				.beginTransaction()
				.replace(R.id.register_container, new RegisterInfoFragment())
				.addToBackStack(null).commit();
		}
	}

	public void goBack() {
		// With an empty stack, only the initial fragment is showing, so the whole activity closes.
		if (fragmentManager.getBackStackEntryCount() == 0) {
			finish();
		} else {
			fragmentManager.popBackStack();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = View.inflate(this, R.layout.activity_register, null);
		setContentView(rootView);
		fragmentManager = getSupportFragmentManager();
		// The first fragment is committed without addToBackStack, which keeps the back stack count
		// at zero until switchStep or onActivityResult adds a step.
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.register_container,
				new RegisterStepOneFragment());
		fragmentTransaction.commit();
	}

}
