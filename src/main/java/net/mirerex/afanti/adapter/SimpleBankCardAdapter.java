/*
 * Read-only list adapter that shows bank cards in the oil-card row layout. Each row shows the bank
 * name, holder name, a spaced card number, a logo loaded through BitmapHelper's bitmap utilities
 * and a default marker. Rows are recycled through a SimpleBankCardHolder stored as the view's tag.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.BankCardInfo;
import net.mirerex.afanti.util.BitmapHelper;

public class SimpleBankCardAdapter extends BaseAdapter {

    private List<BankCardInfo> cards;
    private Context context;

    public SimpleBankCardAdapter(Context context, List<BankCardInfo> cards) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (cards == null) {
            this.cards = new ArrayList<BankCardInfo>();
        } else {
            this.cards = cards;
        }
    }

    /**
     * Adds a space after each group of four digits except a group that ends the string.
     * "6222020200112233" becomes "6222 0202 0011 2233", and an 18-digit number ends with a lone
     * "44" group.
     */
    private String formatCardNumber(String number) {
        return number.replaceAll("\\d{4}(?!$)", "$0 ");
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int i) {
        return cards.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id, so ids are not stable once the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        SimpleBankCardHolder holder;
        // A new row is inflated and its holder stored as the tag only when there is no recycled
        // view; otherwise the tag holds the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_oilcard_management, null);
            holder = new SimpleBankCardHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SimpleBankCardHolder) convertView.getTag();
        }
        BankCardInfo card = cards.get(i);
        holder.companyNameView.setText(card.getBANK_NAME());
        holder.userNameView.setText(card.getNAME());
        // The single-argument setTextSize uses scaled pixels.
        holder.numberView.setTextSize(21);
        holder.numberView.setText(formatCardNumber(card.getBANK_NUM()));
        BitmapHelper.getBitmapUtils().display(holder.logoView, card.getBANK_LOGO());
        // Visibility is set on both branches because rows are recycled. Otherwise a marker from an
        // earlier default card would stay on the reused row.
        if (card.isDefault()) {
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            holder.statusView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
