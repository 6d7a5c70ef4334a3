/*
 * Reveals the stored invite code in the self-center header when tapped. The code is read from
 * preferences under invit_code. If it is missing or empty, a toast says there is no code;
 * otherwise the label shows it and the copy button appears, ready for CopyInviteClickListener.
 */
package net.mirerex.afanti.home;

import android.text.TextUtils;
import android.view.View;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;

class InviteCodeClickListener implements View.OnClickListener {
    final SelfCenterFragment owner;

    InviteCodeClickListener(SelfCenterFragment f) {
        this.owner = f;
    }

    @Override
    public void onClick(View v) {
        String inviteCode = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "invit_code", "");
        // TextUtils.isEmpty covers both the empty default and an empty stored value.
        if (TextUtils.isEmpty(inviteCode)) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "您还没有邀请码");
        } else {
            owner.copyView.setVisibility(View.VISIBLE);
            owner.inviteCodeView.setText(inviteCode);
            owner.copyView.setVisibility(View.VISIBLE);
        }
    }
}
