/*
 * Opens MyMessageActivity from the header's message area after clearing the unread state. The
 * new-message dot is hidden and message_exist is set to false, so onResume does not show the dot
 * again on return.
 */
package net.mirerex.afanti.home;

import android.content.Intent;
import android.view.View;

import net.mirerex.afanti.activity.selfcenter.MyMessageActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

class MessageClickListener implements View.OnClickListener {
    final SelfCenterFragment owner;

    MessageClickListener(SelfCenterFragment f) {
        this.owner = f;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), MyMessageActivity.class);
        owner.newMessageHint.setVisibility(View.INVISIBLE);
        // Written before leaving, so the fragment reads false when it resumes.
        PreferenceHelper.put(AppContextUtils.getAppContext(), "message_exist", false);
        owner.startActivity(intent);
    }
}
