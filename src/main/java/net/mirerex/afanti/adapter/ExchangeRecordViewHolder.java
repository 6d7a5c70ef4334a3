/*
 * Caches the text views and charge button of one exchange-record row.
 */
package net.mirerex.afanti.adapter;

import android.widget.Button;
import android.widget.TextView;

class ExchangeRecordViewHolder {
    TextView codeText;
    TextView statusText;
    TextView faceValueText;
    TextView oilCardText;
    Button chargeButton;
}
