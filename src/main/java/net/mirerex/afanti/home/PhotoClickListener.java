/*
 * Tap handler for the avatar image that opens the fragment's take-or-pick photo dialog.
 */
package net.mirerex.afanti.home;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
    final SelfCenterFragment owner;

    PhotoClickListener(SelfCenterFragment f) {
        this.owner = f;
    }

    @Override
    public void onClick(View v) {
        // 弹出选择头像的对话框
        owner.showPhotoDialog();
    }
}
