/*
 * Lists shops with name, address and distance in km, and a tap on a row hands that row's shop to
 * the hosting SelectShopActivity. The adapter keeps its own list, which grows as pages arrive. The
 * context must be a SelectShopActivity, or a tap fails on the cast.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.SelectShopActivity;
import net.mirerex.afanti.domain.MaintainAppointModel;

/**
 * Lists the shops of the select-shop screen with name, address and distance; tapping a row
 * returns that shop to the screen's caller. Pages are appended by setShops; a refresh clears
 * getShopList() first.
 */
public class ShopListAdapter extends BaseAdapter {

	private List<MaintainAppointModel> shops;
	Context context;

	public ShopListAdapter(Context context, List<MaintainAppointModel> shops, List<MaintainAppointModel> allShops) {
		this.context = context;
		// The starting shops are copied into a new ArrayList, so appending pages never changes the
		// caller's list.
		this.shops = new ArrayList<MaintainAppointModel>(shops);
	}

	/**
	 * Returns the adapter's own list, not a copy, so changes made through it show on the next
	 * redraw.
	 */
	public List<MaintainAppointModel> getShopList() {
		return shops;
	}

	public void setShops(List<MaintainAppointModel> pageShops, List<MaintainAppointModel> allShops) {
		// Duplicates are not checked, so a page added twice appears twice.
		shops.addAll(pageShops);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Object getItem(int position) {
		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopViewHolder holder;
		if (convertView != null) {
			holder = (ShopViewHolder) convertView.getTag();
		} else {
			holder = new ShopViewHolder();
			// Inflated against the parent but not attached, so the row keeps the layout params it
			// would get inside the list.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_shop, parent, false);
			holder.nameText = (TextView) convertView.findViewById(R.id.shop_name);
			holder.addressText = (TextView) convertView.findViewById(R.id.shop_address);
			holder.distanceText = (TextView) convertView.findViewById(R.id.shop_distance);
			convertView.setTag(holder);
		}
		MaintainAppointModel shop = shops.get(position);
		holder.nameText.setText(shop.getU_COMPANY_NAME());
		holder.addressText.setText(shop.getU_COMPANY_ADDRESS());
		holder.distanceText.setText(shop.getKm() + "km");
		// A new listener on every bind ties a recycled row to the shop it shows now.
		convertView.setOnClickListener(new ShopSelectListener(this, shop));
		return convertView;
	}

	/**
	 * Hands the chosen shop back through the screen's returnSelectedShop.
	 */
	static class ShopSelectListener implements View.OnClickListener {
		final ShopListAdapter adapter;
		final MaintainAppointModel shop;

		ShopSelectListener(ShopListAdapter adapter, MaintainAppointModel shop) {
			this.adapter = adapter;
			this.shop = shop;
		}

		/**
		 * adapter.context is cast when the row is tapped, not when the listener is made.
		 */
		@Override
		public void onClick(View v) {
			((SelectShopActivity) adapter.context).returnSelectedShop(shop);
		}
	}

	/**
	 * Filled once for each inflated row and kept as its tag for later binds.
	 */
	static class ShopViewHolder {
		TextView nameText;
		TextView addressText;
		TextView distanceText;
	}
}
