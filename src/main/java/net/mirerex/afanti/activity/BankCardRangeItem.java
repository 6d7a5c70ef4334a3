/*
 * Wraps a province index and a city index chosen in AddBankCardActivity as a PagedDimensions, so
 * that code reading that interface gets the province from getItemCount and the city from
 * getItemSpan.
 */
package net.mirerex.afanti.activity;

/**
 * The province and city indexes to restore in the area picker: the province index is read
 * through getItemCount() and the city index through getItemSpan().
 */
class BankCardRangeItem implements PagedDimensions {
    final AddBankCardActivity activity;
    final int provinceIndex;
    final int cityIndex;

    BankCardRangeItem(AddBankCardActivity activity, int provinceIndex, int cityIndex) {
        this.activity = activity;
        this.provinceIndex = provinceIndex;
        this.cityIndex = cityIndex;
    }

    @Override
    public int getItemSpan() {
        return cityIndex;
    }

    @Override
    public int getItemCount() {
        return provinceIndex;
    }
}
