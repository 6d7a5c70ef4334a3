package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.OilCardInfo;
import net.mirerex.afanti.util.TextFormatter;

/**
 * 选择油卡的ListView的适配器
 */
public class OilCardSelectAdapter extends BaseAdapter {
    /**
     * Backs a list for picking an oil card. With cards, it shows one row per card: a company logo
     * and name chosen from the card number's length, plus the formatted number. With no cards, it
     * reports one placeholder row, and highlightFlag "1" shows that row's point marker. Card rows
     * are recycled through an OilCardSelectHolder in the view tag.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<OilCardInfo> oilCards;
    private TreeSet selected = new TreeSet();
    private String highlightFlag;

    public OilCardSelectAdapter(Context context, List<OilCardInfo> oilCards, String highlightFlag) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // A null list becomes an empty one, so later code needs no null checks.
        if (oilCards == null) {
            this.oilCards = new ArrayList<>();
        } else {
            this.oilCards = oilCards;
        }
        this.context = context;
        this.highlightFlag = highlightFlag;
    }

    public OilCardSelectAdapter(Context context, List<OilCardInfo> oilCards) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if (oilCards == null) {
            this.oilCards = new ArrayList<>();
        } else {
            this.oilCards = oilCards;
        }
        this.context = context;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row for the placeholder: 0 cards gives 1, and 3 cards
        // gives 3.
        return oilCards.size() > 0 ? oilCards.size() : 1;
    }

    @Override
    public Object getItem(int position) {
        // The placeholder row has no item, so it yields null.
        return oilCards.size() > 0 ? oilCards.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (oilCards.size() > 0) {
            OilCardSelectHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_oilcard_select, null);
                holder = new OilCardSelectHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (OilCardSelectHolder) convertView.getTag();
            }

            OilCardInfo oilCard = oilCards.get(position);
            String oilCardNumber = oilCard.getOilCardNum();
            // The trimmed length picks the branding: 19 characters selects logo_zhong_shi_hua and
            // its name, and 16 selects logo_zhong_shi_you. Any other length leaves whatever logo
            // and name the recycled row already had.
            if (oilCardNumber.trim().length() == 19) {
                holder.logo.setImageResource(R.drawable.logo_zhong_shi_hua);
                holder.companyName.setText("中石化");// 设置油卡公司的名字
            } else if (oilCardNumber.trim().length() == 16) {
                holder.logo.setImageResource(R.drawable.logo_zhong_shi_you);
                holder.companyName.setText("中石油");// 设置油卡公司的名字
            }
            holder.oilNumber.setText(TextFormatter.formatCardNumber(oilCard.getOilCardNum()));// 设置油卡号
        } else {
            // The placeholder is always inflated anew rather than reusing convertView, and is not
            // tagged.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_no_oil_card, null);
            TextView point = (TextView) convertView.findViewById(R.id.point);
            if ("1".equals(highlightFlag)) {
                point.setVisibility(View.VISIBLE);
            }
            // Android's setOnClickListener also marks the view clickable, even when given null, so
            // taps on the placeholder are consumed by the row and not passed to the list's
            // item-click handler.
            convertView.setOnClickListener(null);
        }
        return convertView;
    }
}
