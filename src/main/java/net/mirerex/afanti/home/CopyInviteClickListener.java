/*
 * Copies the invite code shown in the self-center header to the clipboard. It then returns the
 * header to its idle state, with the copy button hidden and the label back to the placeholder,
 * which is the same reset onPause does.
 */
package net.mirerex.afanti.home;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

class CopyInviteClickListener implements View.OnClickListener {
    final SelfCenterFragment owner;

    CopyInviteClickListener(SelfCenterFragment f) {
        this.owner = f;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        ClipboardManager cmb = (ClipboardManager) owner.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read before the label is reset below; swapping these lines would copy the
        // placeholder instead of the code.
        cmb.setText(owner.inviteCodeView.getText().toString());
        owner.copyView.setVisibility(View.GONE);
        owner.inviteCodeView.setText("邀请码");
        ToastUtils.showToast(AppContextUtils.getAppContext(), "复制成功");
    }
}
