/*
 * Handles a tap on the last guide page by starting MainActivity and finishing the guide. The
 * adapter's context must be a GuideActivity.
 */
package net.mirerex.afanti.adapter;

import android.content.Intent;
import android.view.View;

import net.mirerex.afanti.activity.GuideActivity;
import net.mirerex.afanti.activity.MainActivity;

class GuideEnterClickListener implements View.OnClickListener {

    final GuidePagerAdapter adapter;

    GuideEnterClickListener(GuidePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MainActivity.class);
        adapter.context.startActivity(intent);
        ((GuideActivity) adapter.context).finish();
    }
}
