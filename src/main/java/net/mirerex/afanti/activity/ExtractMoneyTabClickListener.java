/*
 * Tab click that reloads the bank list: the progress bar is shown and the hint hidden before
 * loadBankList runs, so the loading state is visible during the request.
 */
package net.mirerex.afanti.activity;

import android.view.View;

/**
 * 获取银行列表
 *
 */
class ExtractMoneyTabClickListener implements View.OnClickListener {
    final AcountExtractMoneyActivity activity;

    ExtractMoneyTabClickListener(AcountExtractMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.hintInfo.setVisibility(View.GONE);
        activity.loadBankList();
    }
}
