package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.PeccancyQueryInfo;

/**
 * 查询到违法信息后显示的ListView的适配器
 */
public class PeccancyQueryAdapter extends BaseAdapter {
    /**
     * Shows violation query results, one record per row. Each record's time is split into a day
     * part and a clock part. The address, agency, handled value, violation type, fine and points
     * are copied into text views unchanged. A new row has its eight text views looked up once and
     * stored in a PeccancyHolder tag, and is rebound from that holder on reuse.
     */
    private Context context;
    /**
     * Kept by reference and must not be null; getCount reads its size directly.
     */
    private List<PeccancyQueryInfo> peccancies;

    public PeccancyQueryAdapter(Context context, List<PeccancyQueryInfo> peccancies) {
        this.context = context;
        this.peccancies = peccancies;
    }

    @Override
    public int getCount() {
        return peccancies.size();
    }

    @Override
    public Object getItem(int position) {
        return peccancies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PeccancyHolder holder;
        if (convertView == null) {
            holder = new PeccancyHolder(this);
            convertView = View.inflate(context, R.layout.item_peccancy_query_result, null);
            holder.date = (TextView) convertView.findViewById(R.id.tv_item_ymd);
            holder.time = (TextView) convertView.findViewById(R.id.tv_item_hms);
            holder.address = (TextView) convertView.findViewById(R.id.tv_item_address);
            holder.company = (TextView) convertView.findViewById(R.id.tv_item_company);
            holder.noOperator = (TextView) convertView.findViewById(R.id.tv_item_no_oper);
            holder.content = (TextView) convertView.findViewById(R.id.tv_item_peccancy_content);
            holder.fine = (TextView) convertView.findViewById(R.id.tv_item_fine);
            holder.deductScores = (TextView) convertView.findViewById(R.id.tv_item_deduct_scores);
            convertView.setTag(holder);
        } else {
            holder = (PeccancyHolder) convertView.getTag();
        }
        PeccancyQueryInfo peccancyQueryInfo = peccancies.get(position);
        // Splits on single spaces, so "<day> <clock>" puts the day at index 0 and the clock at
        // index 1. A time with no space leaves one element, and reading index 1 then throws
        // ArrayIndexOutOfBoundsException.
        String[] ymd_hms = peccancyQueryInfo.getTime().split(" ");
        holder.date.setText(ymd_hms[0]);
        holder.time.setText(ymd_hms[1]);
        holder.address.setText(peccancyQueryInfo.getAddress());
        holder.company.setText(peccancyQueryInfo.getAgency());
        // The handled value is shown as received, with no mapping to text.
        holder.noOperator.setText(peccancyQueryInfo.getHandled());
        holder.content.setText(peccancyQueryInfo.getViolation_type());
        holder.fine.setText(peccancyQueryInfo.getFine());
        holder.deductScores.setText(peccancyQueryInfo.getPoint());
        return convertView;
    }
}
