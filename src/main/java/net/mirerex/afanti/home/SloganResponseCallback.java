/*
 * Parses a successful slogan response. For status 200 it decrypts the body, rebuilds the
 * fragment's slogans list from the info array and applies it to the panels. Any other status
 * leaves everything unchanged.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.domain.SloganInfo;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;

import org.json.JSONArray;
import org.json.JSONException;

class SloganResponseCallback implements SuccessCallback {

	SloganResponseCallback(HomeFragment home) {
		this.home = home;
	}

	final HomeFragment home;

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (JsonHelper.getStatusCode(responseInfo.result) == 200) {

			try {
				// Cleared first so that a repeat load does not add duplicates. If parsing then
				// fails, the list is left empty or partly filled and applySlogans is not called.
				home.slogans.clear();
				JSONArray infos = JsonHelper
						.decryptDataObject(responseInfo.result)
						.getJSONObject("body").getJSONArray("info");
				for (int i = 0; i < infos.length(); i++) {

					// currentSlogan is reused as the working object and ends up holding the last
					// entry parsed. Every key read below must exist, or a JSONException stops the
					// loop.
					home.currentSlogan = new SloganInfo();
					home.currentSlogan.setTitle(infos.getJSONObject(i)
							.getString("TITLE"));
					home.currentSlogan.setDesrcibe(infos.getJSONObject(i)
							.getString("SLAVE_TITLE"));
					home.currentSlogan.setDiscountInfo(infos.getJSONObject(i)
							.getString("SLAVE_TITLE1"));
					home.currentSlogan.setDiscountImageUrl(infos.getJSONObject(
							i).getString("ICON1"));
					home.currentSlogan.setPrimiseInfo(infos.getJSONObject(i)
							.getString("SLAVE_TITLE2"));
					home.currentSlogan.setPromiseImageUrl(infos.getJSONObject(i).getString("ICON2"));
					// STATUS becomes the flag that applySlogans uses to choose the panel.
					home.currentSlogan.setFlag(infos.getJSONObject(i).getString("STATUS"));
					home.slogans.add(home.currentSlogan);
				}
				home.applySlogans();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
