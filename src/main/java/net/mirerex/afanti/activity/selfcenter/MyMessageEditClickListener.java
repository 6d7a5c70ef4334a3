/*
 * Toggles edit mode on the messages screen. Each tap flips the activity's editMode, shows or hides
 * the select-all/delete bar, swaps the button text between cancel and edit, and switches the
 * adapter into or out of edit mode.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class MyMessageEditClickListener implements View.OnClickListener{

    final MyMessageActivity activity;

    MyMessageEditClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.editMode) {
            activity.editMode = true;
            activity.selectAllAndDeleteBar.setVisibility(View.VISIBLE);
            activity.editButton.setText("取消");
            // Both branches clear every check, so selections never carry over from one edit
            // session into the next.
            activity.uncheckAll();
            activity.messageAdapter.enterEditMode();
        } else {
            activity.editMode = false;
            activity.selectAllAndDeleteBar.setVisibility(View.GONE);
            activity.editButton.setText("编辑");
            activity.uncheckAll();
            activity.messageAdapter.exitEditMode();
        }
    }
    
}
