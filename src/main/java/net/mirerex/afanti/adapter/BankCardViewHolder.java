/*
 * Caches the two text views of a bank card row for reuse.
 */
package net.mirerex.afanti.adapter;

import android.widget.TextView;

class BankCardViewHolder {

    TextView bankNameView;
    
    TextView bankNumView;

}
