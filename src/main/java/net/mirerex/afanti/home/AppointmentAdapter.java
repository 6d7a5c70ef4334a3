/*
 * Shows the fragment's appointment list in a ListView, one item_record_card row per AppointInfo.
 * The list itself lives in the fragment's appoints field: addAppointments appends to it, and
 * getCount and getItem read the same list. getView inflates a row only when none is recycled,
 * keeps its text views in an AppointmentViewHolder stored as the row's tag, then fills them from
 * the item at that position. A status code of "0" to "4" picks both the colour of the status strip
 * and its label.
 */
package net.mirerex.afanti.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.AppointInfo;

public class AppointmentAdapter extends BaseAdapter {
    final MaintainAppointmentFragment fragment;

    public AppointmentAdapter(MaintainAppointmentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Appends and never clears, so a caller that wants to replace the rows must empty
     * fragment.appoints first; notifyDataSetChanged makes the ListView read getCount again and
     * redraw.
     */
    public void addAppointments(List<AppointInfo> appointInfos) {
        fragment.appoints.addAll(appointInfos);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return fragment.appoints.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.appoints.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, not a value taken from AppointInfo.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppointmentViewHolder holder;
        // Only a new row pays for inflation and the six findViewById lookups; a recycled row gets
        // its holder back from the tag set below.
        if(convertView == null){
            holder = new AppointmentViewHolder(fragment);
            convertView = View.inflate(fragment.getActivity(), R.layout.item_record_card,null);
            holder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
            holder.arriveTime = (TextView) convertView.findViewById(R.id.arrive_time);
            holder.miles = (TextView) convertView.findViewById(R.id.miles);
            holder.addTime = (TextView) convertView.findViewById(R.id.add_time);
            holder.statusColor = (TextView) convertView.findViewById(R.id.status_color);
            holder.statusText = (TextView) convertView.findViewById(R.id.status_text);
            convertView.setTag(holder);
        }else {
            holder = (AppointmentViewHolder) convertView.getTag();
        }
        AppointInfo info = (AppointInfo) getItem(position);
        holder.shopName.setText(info.getShopName());
        holder.arriveTime.setText(info.getArriveTime());
        holder.miles.setText(info.getMiles());
        holder.addTime.setText(info.getAddTime());
        // The constant comes first in each equals call, so a null status matches no branch and
        // throws nothing. For example, "3" gives the arrived colour and the 已到店 label.
        if ("0".equals(info.getStatus())) {
            holder.statusColor.setBackgroundResource(R.color.unhandle);
            holder.statusText.setText("未处理");
        } else if ("1".equals(info.getStatus())) {
            holder.statusColor.setBackgroundResource(R.color.handle);
            holder.statusText.setText("处理中");
        } else if ("2".equals(info.getStatus())) {
            holder.statusColor.setBackgroundResource(R.color.unarrived);
            holder.statusText.setText("未到店");
        } else if ("3".equals(info.getStatus())) {
            holder.statusColor.setBackgroundResource(R.color.arrived);
            holder.statusText.setText("已到店");
        } else if ("4".equals(info.getStatus())) {
            holder.statusColor.setBackgroundResource(R.color.cancel);
            holder.statusText.setText("已取消");
        }
        return convertView;
    }
}
