package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.OilAccountInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DensityUtil;

/**
 * Lists oil-account payment records, one row per OilAccountInfo, with text copied straight from
 * the record. The row is styled by COST_TYPE: "1" and "4" show a masked card tail, each with its
 * own background colour, and any other type centres the company name and hides the card number.
 * Rows are recycled through an OilAccountRecordHolder in the view tag. addRecords appends to the
 * same list the view reads, then asks the list to redraw.
 */
public class OilAccountRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, so getRecords and addRecords work on the list the caller passed in; it
     * must not be null.
     */
    private List<OilAccountInfo> records;

    public OilAccountRecordAdapter(Context context, List<OilAccountInfo> records) {
        this.context = context;
        this.records = records;
    }

    public List<OilAccountInfo> getRecords() {
        return records;
    }

    /**
     * Appends rather than replaces, so pages of results accumulate; notifyDataSetChanged makes the
     * list read getCount again.
     */
    public void addRecords(List<OilAccountInfo> records) {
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
        OilAccountRecordHolder holder;
        if (convertView == null) {
            // With a null parent, the layout params declared on the row's root element are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_oil_record, null);
            holder = new OilAccountRecordHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OilAccountRecordHolder) convertView.getTag();
        }
        OilAccountInfo account = records.get(position);
        holder.count.setText(account.getR_MONTH());
        holder.money.setText(account.getPRICE());
        holder.installmentCount.setText(account.getUSENUM());
        holder.terminalMoney.setText(account.getMONTHLY());
        holder.date.setText(account.getPAY_TIME());// 日期
        holder.gasolineCompany.setText(account.getName());// 加油公司
        // Each branch sets the company name's layout params, the card-number visibility, the
        // background and the icon, so a recycled row from another type is fully overwritten.
        if ("1".equals(account.getCOST_TYPE())) {
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 12 dp is converted to pixels for the screen's density, so the margin looks the same
            // on every device.
            rp.leftMargin = DensityUtil.dip2px(AppContextUtils.getAppContext(), 12);
            rp.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.gasolineCompany.setLayoutParams(rp);
            // Keeps only the last four characters: "12345678" becomes "****5678". The card string
            // must have at least four characters, or substring throws
            // StringIndexOutOfBoundsException.
            holder.carNumber.setText("****" + account.getCard().substring(account.getCard().length() - 4, account.getCard().length()));// 油卡号尾号
            holder.itemBackground.setBackgroundColor(AppContextUtils.getResources().getColor(R.color.oil_card_bg));
            holder.cardIcon.setImageResource(R.drawable.icon_chip);
            holder.carNumber.setVisibility(View.VISIBLE);
        } else if ("4".equals(account.getCOST_TYPE())) {
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rp.leftMargin = DensityUtil.dip2px(AppContextUtils.getAppContext(), 12);
            rp.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.gasolineCompany.setLayoutParams(rp);
            //保留银行卡后4位
            holder.carNumber.setText("****" + account.getCard().substring(account.getCard().length() - 4, account.getCard().length()));// 银行卡号尾号
            holder.itemBackground.setBackgroundColor(AppContextUtils.getResources().getColor(R.color.bank_card_bg));
            holder.cardIcon.setImageResource(R.drawable.icon_chip);
            holder.carNumber.setVisibility(View.VISIBLE);
        } else {
            // With no card tail shown, the company name is centred in the row instead of sitting
            // 12 dp from the left.
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.gasolineCompany.setLayoutParams(rp);
            holder.carNumber.setVisibility(View.GONE);
            holder.itemBackground.setBackgroundColor(AppContextUtils.getResources().getColor(R.color.gasoline_account_bg));
            holder.cardIcon.setImageResource(R.drawable.icon_chip_renminbi);
        }
        return convertView;
    }
}
