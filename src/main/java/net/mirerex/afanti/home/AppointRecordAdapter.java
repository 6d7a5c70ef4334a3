/*
 * Feeds a list view with appointment records held in the owning fragment's appointments list, so
 * the adapter keeps no copy of its own. New pages are appended through addAppointments. Each row
 * is built from the item_record_card layout, with an AppointViewHolder cached in the row's tag so
 * recycled rows skip the view lookups. Status codes "0" to "4" choose both a background color and
 * a label.
 */
package net.mirerex.afanti.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.AppointInfo;

public class AppointRecordAdapter extends BaseAdapter {

    final AppointmentFragment fragment;

    public AppointRecordAdapter(AppointmentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 添加预约记录.
     *
     * @param list 预约记录列表.
     */
    public void addAppointments(List<AppointInfo> list) {
        // Appends to the fragment's list, then notifies the view so getCount and getView read the
        // longer list; nothing is deduplicated, so passing the same page twice shows its records
        // twice.
        fragment.appointments.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragment.appointments.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.appointments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 构造预约记录ViewHolder.
        AppointViewHolder holder;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // six text views are looked up once and stored in a new holder.
        if (convertView == null) {
            holder = new AppointViewHolder(fragment);
            convertView = View.inflate(
                    fragment.getActivity(),
                    R.layout.item_record_card, null);
            holder.shopNameView = (TextView) convertView
                    .findViewById(R.id.shop_name);
            holder.arriveTimeView = (TextView) convertView
                    .findViewById(R.id.arrive_time);
            holder.milesView = (TextView) convertView
                    .findViewById(R.id.miles);
            holder.addTimeView = (TextView) convertView
                    .findViewById(R.id.add_time);
            holder.statusColorView = (TextView) convertView
                    .findViewById(R.id.status_color);
            holder.statusTextView = (TextView) convertView
                    .findViewById(R.id.status_text);

            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder that setTag attached when the row was first built.
            holder = (AppointViewHolder) convertView
                    .getTag();
        }

        // 显示预约记录详细.
        final AppointInfo appoint = (AppointInfo) getItem(position);
        // Every text is reset on each call because a recycled row still shows the last record it
        // held; the status views are only set for codes "0" to "4", so any other code leaves the
        // old color and label in place.
        holder.shopNameView.setText(appoint.getShopName());
        holder.arriveTimeView.setText(appoint.getArriveTime());
        holder.milesView.setText(appoint.getMiles() + "公里");
        holder.addTimeView.setText(appoint.getAddTime());
        //        0 未处理1 处理中2 未到店 3已到店 4已取消
        if ("0".equals(appoint.getStatus())) {
            holder.statusColorView.setBackgroundResource(R.color.unhandle);
            holder.statusTextView.setText("未处理");
        } else if ("1".equals(appoint.getStatus())) {
            holder.statusColorView.setBackgroundResource(R.color.handle);
            holder.statusTextView.setText("处理中");
        } else if ("2".equals(appoint.getStatus())) {
            holder.statusColorView.setBackgroundResource(R.color.unarrived);
            holder.statusTextView.setText("未到店");
        } else if ("3".equals(appoint.getStatus())) {
            holder.statusColorView.setBackgroundResource(R.color.arrived);
            holder.statusTextView.setText("已到店");
        } else if ("4".equals(appoint.getStatus())) {
            holder.statusColorView.setBackgroundResource(R.color.cancel);
            holder.statusTextView.setText("已取消");
        }

        return convertView;
    }
}
