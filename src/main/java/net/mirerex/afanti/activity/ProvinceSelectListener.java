/*
 * Applies the province and city chosen in a dialog. It copies regionName and cityName into the two
 * text views and looks up the org name and province code from them. It then shows the code in
 * codeText and closes the dialog.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;

/**
 * 选择省份的监听
 *
 */
class ProvinceSelectListener implements DialogInterface.OnClickListener {

	final PeccancyQueryActivity activity;

	ProvinceSelectListener(PeccancyQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.provinceText.setText(activity.regionName);
		activity.cityText.setText(activity.cityName);
		activity.orgName = activity.getOrgName(activity.cityName);
		activity.provinceCode = activity.getProvinceCode(activity.regionName);
		activity.codeText.setText(activity.provinceCode);
		dialog.dismiss();
	}

}
