/*
 * Shows a fixed grid of 35 check-in day cells for one month, one cell per position. Every cell is
 * inflated fresh. Only positions covered by records get a day label and the checked or unchecked
 * styling.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.CheckInRecordInfo;
import net.mirerex.afanti.util.DateUtils;

public class CheckInAdapter extends BaseAdapter {
	private Context context;
	private List<CheckInRecordInfo> records;
	private String yearMonth;
	private int offset = 0;

	public CheckInAdapter(Context context, List<CheckInRecordInfo> records, String yearMonth) {
		this.context = context;
		this.records = records;
		this.yearMonth = yearMonth;
	}

	@Override
	public int getCount() {
		// The cell count stays at 35 whatever the size of records.
		return 35;
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so no cell needs resetting from an earlier day.
		View view = LayoutInflater.from(context).inflate(R.layout.item_check_in_record, null);
		TextView dayOfMonth = (TextView) view.findViewById(R.id.day_of_month);
		ImageView statusBg = (ImageView) view.findViewById(R.id.record_status_bg);

		// Positions at or past records.size() keep the bare inflated layout.
		if (position < records.size()) {
			// The label is the month taken from yearMonth, a dot, then the 1-based day, so
			// position 4 shows the month followed by .5.
			dayOfMonth.setText(DateUtils.getMonthFromDate(yearMonth) + "." + (position + 1));
			if (records.get(position).isChecked()) {
				statusBg.setImageResource(R.drawable.icon_check_in_status_checked);
				dayOfMonth.setTextColor(Color.WHITE);
			} else {
				statusBg.setImageResource(R.drawable.icon_check_in_status_unchecked);
				dayOfMonth.setTextColor(Color.parseColor("#6e58f4"));
			}
		}

		return view;
	}

}
