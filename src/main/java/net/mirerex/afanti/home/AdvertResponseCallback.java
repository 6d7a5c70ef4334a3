/*
 * Handles a successful advert response. It first swaps the loading state for the banner and oil
 * panels. Only when the status code is 200 does it decrypt the payload, turn each entry of
 * body.info into an advert, and install a new pager adapter and indicator dots on the fragment.
 */
package net.mirerex.afanti.home;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

import net.mirerex.afanti.adapter.AdsPagerAdapter;
import net.mirerex.afanti.domain.AddsInfo;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;

import org.json.JSONArray;
import org.json.JSONException;

class AdvertResponseCallback implements SuccessCallback {

	AdvertResponseCallback(HomeFragment home) {
		this.home = home;
	}

	final HomeFragment home;

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		home.hideLoading();
		home.viewpagerContainer.setVisibility(View.VISIBLE);
		home.oilContainer.setVisibility(View.VISIBLE);
		home.requestInfo.setVisibility(View.GONE);
		// A non-200 status leaves the panels visible but does not touch the pager or the dots.
		if (200 == JsonHelper.getStatusCode(responseInfo.result)) {
			try {
				JSONArray infos = JsonHelper.decryptDataObject(
						responseInfo.result).getJSONObject("body")
						.getJSONArray("info");
				// A new list replaces the old one. If a JSONException stops the loop, this list
				// stays partly filled and the previous adapter stays on the pager.
				home.adverts = new ArrayList<AddsInfo>();
				for (int i = 0; i < infos.length(); i++) {
					AddsInfo addsInfo = new AddsInfo();
					addsInfo.setTitle(infos.getJSONObject(i).getString("TITLE"));
					addsInfo.setImageUrl(infos.getJSONObject(i).getString("IMG"));
					addsInfo.setUrl(infos.getJSONObject(i).getString("URL"));
					addsInfo.setSort(infos.getJSONObject(i).getString("SORT"));
					addsInfo.setIsNeedLogin(infos.getJSONObject(i).getString(
							"IS_LOGIN"));
					addsInfo.setPageType(infos.getJSONObject(i)
							.getString("TYPES"));
					addsInfo.setWhichPage(infos.getJSONObject(i)
							.getString("N_URL"));
					home.adverts.add(addsInfo);
				}

				home.adsAdapter = new AdsPagerAdapter(home.getActivity(),
						home.adverts);
				home.adsPager.setAdapter(home.adsAdapter);

				home.buildDots();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
