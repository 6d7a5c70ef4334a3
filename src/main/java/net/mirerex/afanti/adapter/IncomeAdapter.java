/*
 * Reuses IncomeSaveAdapter's rows and only relabels them for income. Position 0 is treated as the
 * header and gets the accumulated-income caption; every other row gets the income mark.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.IncomeSaveInfo;

/**
 * The income screen's list: IncomeSaveAdapter's header and rows, labelled as income.
 */
public class IncomeAdapter extends IncomeSaveAdapter {

    public IncomeAdapter(Context context, ArrayList<IncomeSaveInfo> incomes, String totalIncome) {
        super(context, incomes, totalIncome);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Relies on the parent putting its header at position 0, so the view it returns there must
        // contain R.id.tv and the others R.id.income_or_save_icon.
        if (position == 0) {
            ((TextView) view.findViewById(R.id.tv)).setText("累计收益(元)");
        } else {
            ((TextView) view.findViewById(R.id.income_or_save_icon)).setText("收");
        }
        return view;
    }
}
