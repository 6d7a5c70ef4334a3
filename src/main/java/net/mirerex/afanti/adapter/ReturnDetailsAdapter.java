/*
 * Binds ReturnDetailsInfo entries one per row, and each row caches a ReturnDetailsViewHolder in
 * its tag. Each row shows the amount with a "元" suffix, the period number as "第N期" and the month
 * text.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.ReturnDetailsInfo;

public class ReturnDetailsAdapter extends BaseAdapter {

    private Context context;
    List<ReturnDetailsInfo> details;

    public ReturnDetailsAdapter(Context context,List<ReturnDetailsInfo> details) {
        this.details = details;
        this.context = context;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReturnDetailsViewHolder holder;
        if (convertView == null) {
            // With a null root, the item layout's own root layout params are dropped and the list
            // gives the row default params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_return_details_info, null);
            holder = new ReturnDetailsViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReturnDetailsViewHolder) convertView.getTag();
        }
        ReturnDetailsInfo info = (ReturnDetailsInfo) getItem(position);
        // An amount of 100 shows as "100元", and NUMBER 3 on the next line shows as "第3期".
        holder.moneyView.setText(info.getMoney() + "元");
        holder.periodsView.setText("第" + info.getNUMBER() + "期");
        holder.dateView.setText(info.getMONTH());

        return convertView;
    }
}
