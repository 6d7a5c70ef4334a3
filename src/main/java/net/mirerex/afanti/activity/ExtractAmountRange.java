/*
 * Fixed range provider whose start and end are the min and max given to its constructor, held in
 * final fields so they never change.
 */
package net.mirerex.afanti.activity;

class ExtractAmountRange implements RangeProvider {
    final AcountExtractMoneyActivity activity;
    final int min;
    final int max;

    ExtractAmountRange(AcountExtractMoneyActivity activity, int min, int max) {
        this.activity = activity;
        this.min = min;
        this.max = max;
    }

    @Override
    public int getStart() {
        return min;
    }

    @Override
    public int getEnd() {
        return max;
    }
}
