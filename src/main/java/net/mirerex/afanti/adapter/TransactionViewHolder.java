/*
 * Caches the five text views of a transaction row, each found once by id in the constructor.
 */
package net.mirerex.afanti.adapter;

import android.view.View;
import android.widget.TextView;

import net.mirerex.afanti.R;

class TransactionViewHolder {
    TextView contentView;
    TextView dateView;
    TextView timeView;
    TextView moneyView;
    TextView statusView;

    /**
     * findViewById returns null for an id the view does not contain, so such a field stays null.
     */
    TransactionViewHolder(View view) {
        contentView = (TextView) view.findViewById(R.id.transaction_content);
        dateView = (TextView) view.findViewById(R.id.transaction_date);
        timeView = (TextView) view.findViewById(R.id.transaction_time);
        moneyView = (TextView) view.findViewById(R.id.transaction_money);
        statusView = (TextView) view.findViewById(R.id.extract_status);
    }
}
