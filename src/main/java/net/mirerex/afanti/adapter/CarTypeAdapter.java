/*
 * Builds a sectioned list from two car-type lists: each non-empty list adds one header row
 * followed by its items, domestic first and imported second. getCount, getItem and getItemViewType
 * share the same position arithmetic. getView uses the view type to choose between a header layout
 * and an item layout, and keeps each row's text views in a CarTypeViewHolder tag so recycled rows
 * can be rebound.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.CarTypeDetailInfo;

public class CarTypeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CarTypeDetailInfo> domesticList;
	private ArrayList<CarTypeDetailInfo> importedList;

	public CarTypeAdapter(Context context, ArrayList<CarTypeDetailInfo> domesticList,
			ArrayList<CarTypeDetailInfo> importedList) {
		this.context = context;
		this.domesticList = domesticList;
		this.importedList = importedList;
	}

	@Override
	public int getCount() {
		// An empty list adds no rows at all, not even its header; for example 3 domestic and 2
		// imported give (1+3)+(1+2) = 7 rows.
		return (domesticList.size() > 0 ? (1 + domesticList.size()) : 0)
				+ (importedList.size() > 0 ? (1 + importedList.size()) : 0);
	}

	@Override
	public Object getItem(int position) {
		// With 3 domestic items, positions 1 to 3 map to domestic indices 0 to 2.
		if (domesticList.size() > 0 && position != 0 && position <= domesticList.size()) {
			return domesticList.get(position - 1);
		} else if (domesticList.size() == 0 && importedList.size() > 0 && position != 0) {
			// With no domestic rows, the imported header sits at position 0, so position 1 is
			// imported index 0.
			return importedList.get(position - 1);
		} else if (domesticList.size() > 0 && importedList.size() > 0 && position != 0
				&& position != domesticList.size() + 1) {
			// Skips the domestic header, the domestic items and the imported header: with 3
			// domestic items, position 5 becomes 5 - 3 - 2 = 0.
			return importedList.get(position - domesticList.size() - 2);
		} else {
			// Header positions fall through to null.
			return null;
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is a header row and type 1 an item row; the second header sits right after the
		// last domestic item.
		if (position == 0 || (domesticList.size() > 0 && position == domesticList.size() + 1)) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarTypeViewHolder holder = null;
		// Because two view types are declared, a recycled convertView matches this position's
		// type, so its tag holds the field used below.
		if (convertView == null) {
			switch (getItemViewType(position)) {
			case 0:
				convertView = View.inflate(context, R.layout.single_text_item, null);
				holder = new CarTypeViewHolder();
				holder.sectionView = (TextView) convertView.findViewById(R.id.chan_di);
				if (domesticList.size() > 0) {
					if (position == 0) {
						holder.sectionView.setText("国产");
					}
					if (position == domesticList.size() + 1) {
						holder.sectionView.setText("进口");
					}
				} else {
					if (position == 0) {
						holder.sectionView.setText("进口");
					}
				}
				convertView.setTag(holder);
				break;
			case 1:
				convertView = View.inflate(context, R.layout.item_car_type_info, null);
				holder = new CarTypeViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.car_name);
				convertView.setTag(holder);
				break;
			}
		} else {
			holder = (CarTypeViewHolder) convertView.getTag();
		}
		// Binding runs for new and recycled rows alike, so the header label is set again here; a
		// recycled header may have shown the other section.
		int type = getItemViewType(position);
		if (type == 1) {
			CarTypeDetailInfo item = (CarTypeDetailInfo) getItem(position);
			// getItem returns null for header positions.
			if (item != null) {
				holder.nameView.setText(item.getName());
			}
		} else {
			if (domesticList.size() > 0) {
				if (position == 0) {
					holder.sectionView.setText("国产");
				}
				if (position == domesticList.size() + 1) {
					holder.sectionView.setText("进口");
				}
			} else {
				if (position == 0) {
					holder.sectionView.setText("进口");
				}
			}
		}

		return convertView;
	}

}
