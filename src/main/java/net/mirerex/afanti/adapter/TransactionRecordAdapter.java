/*
 * List adapter for transaction records. Each row shows the content, an amount signed and coloured
 * by type, a withdrawal status for cost type "7", and the time. Rows reuse a TransactionViewHolder
 * kept in the view tag. addItems appends a page of records to the held list and redraws.
 */
package net.mirerex.afanti.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.TransactionInfo;
import net.mirerex.afanti.util.AppContextUtils;

public class TransactionRecordAdapter extends BaseAdapter {

    private List<TransactionInfo> items;

    public TransactionRecordAdapter(List<TransactionInfo> items) {
        this.items = items;
    }

    public List<TransactionInfo> getItems() {
        return items;
    }

    /**
     * Appends into the very list given to the constructor, so that list must be non-null and
     * support addAll.
     */
    public void addItems(List<TransactionInfo> items) {
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, and getItem then returns null.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransactionViewHolder holder;
        if (convertView == null) {
            // Rows are inflated with the application context, not an activity context.
            convertView = View.inflate(AppContextUtils.getAppContext(), R.layout.item_transaction_record, null);
            holder = new TransactionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TransactionViewHolder) convertView.getTag();
        }

        TransactionInfo item = (TransactionInfo) getItem(position);

        if (item != null) {
            holder.contentView.setText(item.getContent());
            // Type "1" shows "+price" in the first colour and type "2" shows "-price" in the
            // second. Any other type does not set the amount.
            if ("1".equals(item.getType())) {
                holder.moneyView.setTextColor(Color.parseColor("#f06c4d"));
                holder.moneyView.setText("+" + item.getPrice());
            } else if ("2".equals(item.getType())) {
                holder.moneyView.setTextColor(Color.parseColor("#43b047"));
                holder.moneyView.setText("-" + item.getPrice());
            }

            // The status line is shown only for cost type "7". Status "1" shows the hours until
            // arrival (times 2 gives "2小时到账"), and statuses "2" and "3" show success and failure.
            if ("7".equals(item.getCostType())) {
                holder.statusView.setVisibility(View.VISIBLE);
                if ("1".equals(item.getStatus())) {
                    holder.statusView.setText((item.getTimes()) + "小时到账");
                } else if ("2".equals(item.getStatus())) {
                    holder.statusView.setText("提现成功");
                } else if ("3".equals(item.getStatus())) {
                    holder.statusView.setText("提现失败");
                }

            } else {
                holder.statusView.setVisibility(View.GONE);
            }

            // The record's time string goes into the date view.
            holder.dateView.setText(item.getTime());
        }

        return convertView;
    }
}
