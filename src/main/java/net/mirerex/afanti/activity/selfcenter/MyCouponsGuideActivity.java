/*
 * Shows the coupon usage guide. Its submit button opens the coupons screen with a custom
 * transition and closes the guide; if the checkbox is ticked, it first stores false under
 * coupons_guide.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.GestureLockBaseActivity;
import net.mirerex.afanti.util.PreferenceHelper;

/**
 * 优惠券使用说明页面
 */
public class MyCouponsGuideActivity extends GestureLockBaseActivity implements View.OnClickListener {

    private Button submitButton;
    private CheckBox guideCheckBox;

    private void initView() {
        setContentView(R.layout.activity_coupons_guide);
        guideCheckBox = (CheckBox) findViewById(R.id.coupons_guide_check);
        submitButton = (Button) findViewById(R.id.submit);

        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An unticked box writes nothing and leaves whatever value coupons_guide already had.
        if (guideCheckBox.isChecked()) {
            PreferenceHelper.put(this, "coupons_guide", false);
        }

        startActivity(new Intent(this, MyCouponsActivity.class));
        overridePendingTransition(R.anim.animin, R.anim.animout);
        // finish removes the guide from the back stack, so going back from the coupons screen
        // skips it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        initView();
    }
}
