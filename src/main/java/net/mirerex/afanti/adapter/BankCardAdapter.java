/*
 * Binds a list of bank cards to list rows, and each row keeps a BankCardViewHolder in its tag so
 * views are looked up only once. The simpleMode flag is fixed at construction and picks one of two
 * row formats for every row. In simple mode only the bank name shows. Otherwise the name gets a
 * warning suffix when the card is not supported, and a second line shows the last four digits of
 * the card number.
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
import net.mirerex.afanti.domain.BankCardInfo;
import net.mirerex.afanti.util.AppContextUtils;

public class BankCardAdapter extends BaseAdapter {

    private Context context;

    private List<BankCardInfo> bankCards;

    /**
     * Picks the row format in getView; the constructor always overwrites this default.
     */
    private boolean simpleMode = true;

    public BankCardAdapter(Context context, List<BankCardInfo> bankCards, boolean simpleMode) {
        this.context = context;
        this.bankCards = bankCards;
        this.simpleMode = simpleMode;
    }

    @Override
    public int getCount() {
        return bankCards.size();
    }

    @Override
    public Object getItem(int position) {
        return bankCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankCardViewHolder holder;
        // Inflating against parent with attachToRoot false applies the list's layout params to the
        // row but leaves attaching it to the ListView.
        if (convertView == null) {
            holder = new BankCardViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_list,
                    parent, false);
            holder.bankNameView = (TextView) convertView.findViewById(R.id.bank_name);
            holder.bankNumView = (TextView) convertView.findViewById(R.id.bank_num);
            convertView.setTag(holder);
        } else {
            holder = (BankCardViewHolder) convertView.getTag();
        }

        BankCardInfo info = (BankCardInfo) getItem(position);
        if (simpleMode) {
            holder.bankNameView.setText(info.getBANK_NAME());
            // The number line is hidden because the simple format shows the bank name only.
            holder.bankNumView.setVisibility(View.GONE);
        } else {
            if (info.isSupport()) {
                holder.bankNameView.setText(info.getBANK_NAME());
            } else {
                holder.bankNameView
                        .setText(info.getBANK_NAME()
                                + AppContextUtils.getString(R.string.warn_bank));
            }
            holder.bankNumView.setVisibility(View.VISIBLE);
            // Takes the last four characters of BANK_NUM, so "6222021234567890" is shown as
            // "尾号7890".
            holder.bankNumView.setText("尾号" + info.getBANK_NUM()
                    .substring(info.getBANK_NUM().length() - 4, info.getBANK_NUM().length()));
        }
        return convertView;
    }
}
