/*
 * Feeds a fixed account menu: titles come from a string-array resource and icons from a parallel
 * drawable array, matched by position. Rows are recycled through an ImageTextViewHolder kept in
 * the row's tag. Only the first two rows show a status line, read from saved preferences each time
 * the row is bound.
 */
package net.mirerex.afanti.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

public class AccountMenuAdapter extends BaseAdapter {
    /**
     * getCount follows this array's length, so it must not have more entries than accountIcons, or
     * binding a later row throws ArrayIndexOutOfBoundsException.
     */
    private String[] accountItems = AppContextUtils.getResources().getStringArray(R.array.account_items);
    /**
     * Icons in menu order; index i pairs with accountItems[i].
     */
    private int[] accountIcons = {
            R.drawable.icon_real_name_auth,
            R.drawable.icon_bank_card,
            R.drawable.icon_charge,
            R.drawable.icon_pay_psw};

    @Override
    public int getCount() {
        return accountItems.length;
    }

    @Override
    public Object getItem(int position) {
        return accountItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageTextViewHolder holder;
        // A new row is inflated and its three child views are looked up once, then stored as the
        // tag so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ImageTextViewHolder();
            convertView = View.inflate(AppContextUtils.getAppContext(), R.layout.item_account, null);
            holder.logoView = (ImageView) convertView.findViewById(R.id.icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_account);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.item_status);
            convertView.setTag(holder);
        } else {
            holder = (ImageTextViewHolder) convertView.getTag();
        }

        holder.logoView.setImageResource(accountIcons[position]);
        holder.titleView.setText(accountItems[position]);

        // Visibility is set on every bind, in both branches, because a recycled row may still
        // carry the state of another position.
        if (position == 0 || position == 1) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            if (position == 0) {
                String realName = (String) PreferenceHelper.get(AppContextUtils.getAppContext(),
                        "realName", "");
                String cardNo = (String) PreferenceHelper.get(AppContextUtils.getAppContext(),
                        "cardNo", "");
                // The row reads as verified ("已认证") only when both the saved real name and card
                // number are non-empty; if either is missing it reads "未认证".
                if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(cardNo)) {
                    holder.subtitleView.setText("未认证");

                } else {
                    holder.subtitleView.setText("已认证");
                }
            }
            if (position == 1) {
                String bankcount = (String) PreferenceHelper.get(AppContextUtils.getAppContext(),
                        "bankcount", "");
                // Appends the unit to the saved count, so "2" shows "2张"; with nothing saved the
                // default "" leaves just "张".
                holder.subtitleView.setText(bankcount + "张");
            }

        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
        return convertView;
    }

}
