/*
 * When the popup this listener is attached to closes, it loads the reverse rotation animation and
 * plays it on the arrow view inside the activity's car type layout, so the arrow turns back once
 * the dropdown is gone.
 */
package net.mirerex.afanti.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import net.mirerex.afanti.R;

class ArrowResetDismissListener implements PopupWindow.OnDismissListener {
    final CarCheckRemindActivity activity;

    ArrowResetDismissListener(CarCheckRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Animation arrowReverse = AnimationUtils.loadAnimation(activity, R.anim.rotate_reverse_arrow);
        activity.carTypeLayout.findViewById(R.id.arrow)
                .startAnimation(arrowReverse);

    }
}
