/*
 * Opens EditSelfInfoActivity when the header's arrow view is tapped, launched through the owning
 * fragment.
 */
package net.mirerex.afanti.home;

import android.content.Intent;
import android.view.View;

import net.mirerex.afanti.activity.selfcenter.EditSelfInfoActivity;

class EditInfoClickListener implements  View.OnClickListener {
    final SelfCenterFragment owner;
    EditInfoClickListener(SelfCenterFragment f){
        this.owner=f;
    }
    @Override
    public void onClick(View v) {
        // The fragment's activity serves as the context for this explicit intent.
        Intent intent = new Intent(owner.getActivity(),
                EditSelfInfoActivity.class);
        owner.startActivity(intent);
    }
}
