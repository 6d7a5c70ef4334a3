/*
 * Retry button handler that reaches the activity through the failure callback that created it and
 * reruns initViews.
 */
package net.mirerex.afanti.activity;

import android.view.View;

// 网络失败时点击按钮重试
class OilCardRetryClickListener implements View.OnClickListener {

    final OilCardListFailureCallback parent;

    OilCardRetryClickListener(OilCardListFailureCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // 重试
        parent.activity.initViews();
    }
}
