/*
 * Binds BankCardInfo rows into SlideView items and sends set-default and delete requests for them.
 * parseCards turns the encrypted server reply into the list with the default card first and stores
 * that card in preferences. setDefaultCard and deleteCard post bankManage requests whose callbacks
 * receive the adapter and the row position. getView builds each row, closes the open slide, and
 * attaches click listeners that carry the row's card and position.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.BankCardManagmentActivity;
import net.mirerex.afanti.domain.BankCardInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.BitmapHelper;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.view.SlideView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bank card list with swipe-to-reveal rows; at most one row is tracked as slid open.
 */
public class BankCardManagementAdapter extends BaseAdapter {
	/**
	 * A row whose slide menu is open, or null, which getView closes on every bind.
	 */
	SlideView openedSlideView;
	Context context;
	/**
	 * The constructor never leaves this null, and the caller's list is kept by reference rather
	 * than copied.
	 */
	List<BankCardInfo> cards;
	private LayoutInflater inflater;

	public BankCardManagementAdapter(Context context, List<BankCardInfo> cards) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		if (cards == null) {
			this.cards = new ArrayList<BankCardInfo>();
		} else {
			this.cards = cards;
		}
	}

	/**
	 * Groups are matched from the left, so a remainder of one to three digits becomes the last
	 * group, and an empty number returns an empty string.
	 */
	private String formatCardNumber(String number) {
		// Puts a space after every group of four digits except at the end, e.g. "6222021234567"
		// becomes "6222 0212 3456 7".
		return number.replaceAll("\\d{4}(?!$)", "$0 ");
	}

	/**
	 * Decrypts the response and builds the card list, with the default card first; a parse error
	 * returns the cards read so far.
	 */
	protected List<BankCardInfo> parseCards(String original) {
		List<BankCardInfo> cards = new ArrayList<BankCardInfo>();

		JSONObject result = JsonHelper.decryptData(original);
		try {
			JSONObject body = result.getJSONObject("body");
			JSONArray list = body.getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				JSONObject object = list.getJSONObject(i);
				BankCardInfo card = new BankCardInfo();
				card.setBANK_NAME(object.getString("BANK_NAME"));
				card.setBANK_NUM(object.getString("BANK_NUM"));
				card.setNAME(object.getString("NAME"));
				card.setDefault(object.getString("STATUS"));
				card.setID(object.getString("ID"));
				card.setBANK_LOGO(object.getString("BANK_LOGO"));
				card.setPROVINCE(object.getString("PROVINCE"));
				card.setCITY(object.getString("CITY"));
				card.setInfo(object.getString("IS_INFO"));
				card.setSupport(object.getString("IS_SUPPORT"));
				// Each default card is moved to the front and saved to preferences, so if several
				// are marked default the last one read ends up first and stored.
				if (card.isDefault()) {
					cards.add(0, card);
					PreferenceHelper.put(AppContextUtils.getAppContext(), "banknum", card.getBANK_NUM());
					PreferenceHelper.put(AppContextUtils.getAppContext(), "bankid", card.getID());
					PreferenceHelper.put(AppContextUtils.getAppContext(), "bankname", card.getBANK_NAME());
					PreferenceHelper.put(AppContextUtils.getAppContext(), "banklogo", card.getBANK_LOGO());
					PreferenceHelper.put(AppContextUtils.getAppContext(), "IS_INFO", card.isInfo());
					PreferenceHelper.put(AppContextUtils.getAppContext(), "IS_SUPPORT", card.isSupport());
				} else {
					cards.add(card);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return cards;
	}

	/**
	 * Marks every card as not default before a new default is set.
	 */
	protected void clearDefaults() {
		// Only the list in memory changes, so the rows update only after the adapter is refreshed.
		if (cards != null) {
			for (BankCardInfo info : cards) {
				info.setDefault("0");
			}
		}
	}

	/**
	 * The context must be a BankCardManagmentActivity, or this cast throws.
	 */
	protected void setDefaultCard(BankCardInfo card, int position) {
		DialogUtils.showLoadingDialog((BankCardManagmentActivity) context, "提交中...");
		String token = (String) PreferenceHelper.get(context, "token", "");

		// The edit action carries only the token and the card id.
		JSONObject object = JsonHelper.buildRequest("token", token, "actions", "edit", "bankId", card.getID());

		// The card and position are passed on to SetDefaultCallback together with the adapter.
		ApiClient.sendRequest("bankManage", object, new SetDefaultCallback(this, card, position), new SetDefaultErrorCallback(this));
	}

	/**
	 * Follows the same flow as setDefaultCard with the del action, and context must again be a
	 * BankCardManagmentActivity; only the position goes to DeleteCallback.
	 */
	protected void deleteCard(BankCardInfo card, int position) {
		DialogUtils.showLoadingDialog((BankCardManagmentActivity) context, "提交中...");
		String token = (String) PreferenceHelper.get(context, "token", "");

		JSONObject object = JsonHelper.buildRequest("token", token, "actions", "del", "bankId", card.getID());

		ApiClient.sendRequest("bankManage", object, new DeleteCallback(this, position), new DeleteErrorCallback(this));
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int i) {
		return cards.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position serves as the id, so ids change whenever the list changes.
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		BankCardItemHolder holder;
		// Recycled rows are always SlideViews, since this method only returns SlideViews.
		SlideView slideView = (SlideView) convertView;
		if (slideView == null) {
			// A new row inflates the card layout with no parent, wraps it as the content of a
			// SlideView, and keeps its holder as the tag for later reuse.
			View itemView = inflater.inflate(R.layout.item_oilcard_management, null);
			slideView = new SlideView(context, R.layout.slide_view_merge);
			slideView.setContentView(itemView);
			holder = new BankCardItemHolder(slideView);
			// Each new row gets one SlideStateListener bound to this adapter.
			slideView.setOnSlideListener(new SlideStateListener(this));
			slideView.setTag(holder);
		} else {
			holder = (BankCardItemHolder) slideView.getTag();
		}
		BankCardInfo card = cards.get(i);
		holder.companyNameView.setText(card.getBANK_NAME());
		holder.userNameView.setText(card.getNAME());
		// The text size and every field are set again on each bind, because a recycled row still
		// holds the previous card's values.
		holder.numberView.setTextSize(21);
		holder.numberView.setText(formatCardNumber(card.getBANK_NUM()));
		holder.provinceView.setText(card.getPROVINCE());
		holder.cityView.setText(card.getCITY());
		BitmapHelper.getBitmapUtils().display(holder.logoView, card.getBANK_LOGO());

		// A default card hides the arrow, shows the status mark, and makes its set-default button
		// unclickable with the unclickable background.
		if (card.isDefault()) {
			holder.arrowView.setVisibility(View.GONE);
			holder.statusView.setVisibility(View.VISIBLE);
			holder.defaultView.setClickable(false);
			holder.defaultView.setBackgroundResource(R.drawable.set_defalut_bg_unclickable);
		} else {
			holder.arrowView.setVisibility(View.VISIBLE);
			holder.statusView.setVisibility(View.GONE);
			holder.defaultView.setClickable(true);
			holder.defaultView.setBackgroundResource(R.drawable.set_defalut_bg);
		}

		// Rebinding a row closes the open slide so a reused row does not show its menu.
		if (openedSlideView != null) {
			openedSlideView.close();
		}

		// Only non-default cards get a click listener; the default card's button is made not
		// clickable just above.
		if (holder.defaultView.isClickable()) {
			// setOnClickListener would make the view clickable again, which is why the default
			// card is skipped. Its button may keep a listener from a recycled row, but that
			// listener cannot fire while the view is not clickable.
			holder.defaultView.setOnClickListener(new SetDefaultClickListener(this, card, i));
		}

		// Listeners are created on every bind so they carry this row's card and position, not
		// those of the row the view came from.
		holder.deleteView.setOnClickListener(new DeleteClickListener(this, card, i));

		return slideView;
	}
}
