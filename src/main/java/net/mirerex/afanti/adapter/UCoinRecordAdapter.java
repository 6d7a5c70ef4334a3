/*
 * Lists U-coin records one per row, and each row caches a UCoinRecordViewHolder in its tag. Each
 * row shows the add time, the amount followed by "U币" and the details text. addRecords appends a
 * page and refreshes the list.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.UCoinRecordModel.UCoinRecordInfo;

public class UCoinRecordAdapter extends BaseAdapter {

    private Context context;

    private List<UCoinRecordInfo> records;

    public UCoinRecordAdapter(Context context, List<UCoinRecordInfo> records) {
        this.context = context;
        this.records = records;
    }

    public List<UCoinRecordInfo> getRecords(){
        return records;
    }


    /**
     * Appends to the list given to the constructor, so getRecords and that caller both see the
     * added entries.
     */
    public void addRecords(List<UCoinRecordInfo> records){
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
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
        UCoinRecordViewHolder holder;
        if(convertView == null){
            holder = new UCoinRecordViewHolder(this);
            convertView = View.inflate(context, R.layout.item_u_cion_reocrd, null);
            holder.dateView = (TextView) convertView.findViewById(R.id.obtain_u_coin_date);
            holder.numberView = (TextView) convertView.findViewById(R.id.obtain_u_coin_number);
            holder.typeView = (TextView) convertView.findViewById(R.id.record_type);
            convertView.setTag(holder);
        }else {
            holder  = (UCoinRecordViewHolder) convertView.getTag();
        }

        UCoinRecordInfo info = (UCoinRecordInfo) getItem(position);
        holder.dateView.setText(info.getAdd_time());
        // A number of 20 shows as "20U币".
        holder.numberView.setText(info.getNumber() + "U币");
        holder.typeView.setText(info.getDetails());

        return convertView;
    }
}
