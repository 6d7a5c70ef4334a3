/*
 * Shows saving records below a header row that holds the cumulative saved total. Whenever the list
 * is non-empty, position 0 is the header and position p shows incomeSaves.get(p - 1).
 * addIncomeSaves appends a page, replaces the total and refreshes the list. There are two view
 * types, so the ListView recycles headers and record rows separately. A header view carries its
 * RelativeLayout as its tag, and a record row carries an IncomeViewHolder.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.IncomeSaveInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DensityUtil;

public class IncomeSaveAdapter extends BaseAdapter {

    /**
     * View type ids returned by getItemViewType; Android requires them to lie between 0 and
     * getViewTypeCount() - 1, here 0 and 1.
     */
    private static final int TYPE_FIRST = 0x00;

    private static final int TYPE_NORMAL = 0x01;

    private Context context;

    private ArrayList<IncomeSaveInfo> incomeSaves;//数据集合
    private String summaryText;// 头部显示的累计节省金额

    public IncomeSaveAdapter(Context context, ArrayList<IncomeSaveInfo> incomeSaves, String summaryText) {
        this.context = context;
        this.incomeSaves = incomeSaves;
        this.summaryText = summaryText;
    }

    public List<IncomeSaveInfo> getIncomeSaves() {
        return incomeSaves;
    }

    /**
     * Appends rather than replaces, so paging callers pass only the new page; the list held here
     * is the one given to the constructor, so that caller's list grows too, and the summary
     * becomes the latest total.
     */
    public void addIncomeSaves(List<IncomeSaveInfo> incomeSaves, String summaryText) {
        this.incomeSaves.addAll(incomeSaves);
        this.summaryText = summaryText;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Adds one slot for the header, so 3 records give a count of 4 (positions 0 to 3); an
        // empty list gives 0, so the header is not shown either.
        return incomeSaves.size() > 0 ? incomeSaves.size() + 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        // Shifts past the header, so position 2 returns incomeSaves.get(1); getView asks for items
        // only at TYPE_NORMAL positions.
        return incomeSaves.size() > 0 ? incomeSaves.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_FIRST : TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        // With two types the ListView keeps separate recycle pools, so convertView always comes
        // from a row of the same type as position.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RelativeLayout itemLayout = null;

        IncomeViewHolder holder = null;

        if (convertView == null) {

            switch (getItemViewType(position)) {
                case TYPE_FIRST:
                    // The header text is written when the view is inflated, and the total is
                    // written again when a header view is recycled.
                    convertView = View.inflate(context, R.layout.single_income_or_save_view, null);
                    // The header height is fixed at 57 dp converted to pixels;
                    // AbsListView.LayoutParams is set by hand because the view was inflated with
                    // no parent.
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtil.dip2px(AppContextUtils.getAppContext(), 57));
                    convertView.setLayoutParams(params);
                    itemLayout = (RelativeLayout) convertView.findViewById(R.id.income_or_save_item);
                    TextView tv = (TextView) convertView.findViewById(R.id.tv);
                    TextView icon = (TextView) convertView.findViewById(R.id.income_or_save_icon);
                    icon.setVisibility(View.GONE);
                    TextView amount = (TextView) convertView.findViewById(R.id.income_or_save_count);
                    if (position == 0){
                        tv.setText("累计节省(元)");
                        amount.setText(summaryText);
                    }
                    // The tag is the header's layout rather than a holder; the recycle branch
                    // reads it back as RelativeLayout.
                    convertView.setTag(itemLayout);
                    break;
                case TYPE_NORMAL:
                    holder = new IncomeViewHolder();
                    convertView = View.inflate(context, R.layout.item_income_or_save, null);

                    holder.typeView = (TextView) convertView
                            .findViewById(R.id.income_or_save_type);
                    holder.dateView = (TextView) convertView.findViewById(R.id.income_or_save_date);
                    holder.iconView = (TextView) convertView
                            .findViewById(R.id.income_or_save_icon);
                    holder.amountView = (TextView) convertView
                            .findViewById(R.id.income_or_save_amount);

                    // The icon's colour and text are the same for every record row, so they are
                    // set once at inflation and kept when the row is recycled.
                    holder.iconView.setTextColor(AppContextUtils.getResources()
                            .getColor(R.color.text_color_darker));
                    holder.iconView.setText("省");
                    convertView.setTag(holder);
                    break;
            }

        } else {
            switch (getItemViewType(position)) {
                case TYPE_FIRST:
                    itemLayout = (RelativeLayout) convertView.getTag();
                    ((TextView) convertView.findViewById(R.id.income_or_save_count)).setText(summaryText);
                    break;
                case TYPE_NORMAL:
                    holder = (IncomeViewHolder) convertView.getTag();
                    break;
            }
        }
        //get data
        if (getItemViewType(position) == TYPE_NORMAL) {
            IncomeSaveInfo oneInfo = (IncomeSaveInfo) getItem(position);
            holder.dateView.setText(oneInfo.getDate());
            holder.typeView.setText(oneInfo.getName());
            holder.amountView.setText(oneInfo.getMoney());
        }

        return convertView;
    }
}
