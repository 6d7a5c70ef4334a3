/*
 * Binds a list of installment records to rows, showing each record's date and its money followed
 * by 元. The list is held by reference, not copied, so a caller that changes it sees the change
 * after notifyDataSetChanged.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.InstallmentAccountInfo;

/**
 * Adapter for the installment rows of a gasoline order; each row shows the month and its amount.
 */
public class GasolineAccountAdapter extends BaseAdapter {

    private Context context;
    /**
     * Package-private, so classes in this package can change the shown list directly.
     */
    List<InstallmentAccountInfo> records;

    public GasolineAccountAdapter(Context context, List<InstallmentAccountInfo> records) {
        this.context = context;
        this.records = records;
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
        // The row id is just the position, so ids do not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both texts are set again below, so no old values
        // stay.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_installment_account, null);
        }
        // The cast is safe only while records holds InstallmentAccountInfo, which the
        // constructor's type enforces.
        InstallmentAccountInfo info = (InstallmentAccountInfo) getItem(position);
        ((TextView) convertView.findViewById(R.id.date)).setText(info.getDate());
        ((TextView) convertView.findViewById(R.id.money)).setText(info.getMoney() + "元");
        return convertView;
    }
}
