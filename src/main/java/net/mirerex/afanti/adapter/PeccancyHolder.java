package net.mirerex.afanti.adapter;

import android.widget.TextView;

/**
 * Holds the eight text views of one violation-result row, filled by PeccancyQueryAdapter and
 * reused when rows are recycled.
 */
class PeccancyHolder {
    TextView date;
    TextView time;
    TextView address;
    TextView company;
    TextView noOperator;
    TextView content;
    TextView fine;
    TextView deductScores;
    final PeccancyQueryAdapter adapter;

    PeccancyHolder(PeccancyQueryAdapter adapter) {
        this.adapter = adapter;
    }
}
