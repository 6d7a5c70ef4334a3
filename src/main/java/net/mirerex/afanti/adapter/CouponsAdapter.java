/*
 * Lists coupons, each with a check box, and lets callers find, check or clear coupons by id. Check
 * state lives on each CouponsBean, so setChecked and clearChecked change the beans and then call
 * notifyDataSetChanged, and getView reads isChecked back. When a combo id is given, the content
 * text color depends on the coupon's flow type and on whether getTaoCan equals that id.
 */
package net.mirerex.afanti.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.CouponsBean;
import net.mirerex.afanti.util.AppContextUtils;

public class CouponsAdapter extends BaseAdapter {
	private String checkedId;
	private String comboId;

	public CouponsAdapter(List<CouponsBean> coupons) {
		this.coupons = coupons;
	}

	private List<CouponsBean> coupons;

	public CouponsAdapter(List<CouponsBean> couponsBeans, String checkedId, String comboId) {
		this.coupons = couponsBeans;
		this.checkedId = checkedId;
		this.comboId = comboId;
	}
	
	/**
	 * Returns the first coupon whose id equals id, or null when none matches or the list is null;
	 * id itself must not be null.
	 */
	public CouponsBean findById(String id){
		if (coupons != null) {
			for (CouponsBean bean : coupons) {
				if (id.equals(bean.getId())) {
					return bean;
				}
			}
		}
		return null;
	}

	public void clearChecked() {
		if (coupons != null) {
			for (CouponsBean bean : coupons) {
				bean.setIsChecked(false);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Applies to every bean with a matching id, not only the first, and sets checkedId only when a
	 * bean matched.
	 */
	public void setChecked(String id, boolean checked) {
		for (CouponsBean bean : coupons) {
			if (id.equals(bean.getId())) {
				bean.setIsChecked(checked);
				checkedId = id;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponCheckViewHolder holder = null;
		if (convertView == null) {
			holder = new CouponCheckViewHolder();
			// Inflated against parent with attachToRoot false, so the list attaches the row
			// itself.
			convertView = LayoutInflater.from(AppContextUtils.getAppContext()).inflate(R.layout.item_coupons_list,
					parent, false);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
			holder.contentView = (TextView) convertView.findViewById(R.id.coupons_content);
			convertView.setTag(holder);
		} else {
			holder = (CouponCheckViewHolder) convertView.getTag();
		}
		CouponsBean item = (CouponsBean) getItem(position);
		if (item != null) {
			holder.contentView.setText(item.getContent());
			holder.checkBox.setChecked(item.isChecked());
			// Type 4 coupons get the darker color when getTaoCan equals comboId and the location
			// color otherwise, type 5 always gets the darker color, and other types keep the row's
			// current color.
			if (!TextUtils.isEmpty(comboId)) {
				if ("4".equals(item.getFlowCouponType())) {
					if (comboId.equals(item.getTaoCan())) {
						holder.contentView.setTextColor(AppContextUtils.getResources().getColor(R.color.text_color_darker));
					} else {
						holder.contentView.setTextColor(AppContextUtils.getResources().getColor(R.color.maintain_appointment_location_text_color));
					}
				}else if ("5".equals(item.getFlowCouponType())) {
					holder.contentView.setTextColor(AppContextUtils.getResources().getColor(R.color.text_color_darker));
				}
			}
		}
		return convertView;
	}

}
