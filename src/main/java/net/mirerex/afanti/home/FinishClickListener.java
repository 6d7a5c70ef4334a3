/*
 * Handles the tap on the success page's finish area: it stops the automatic countdown, then moves
 * RegisterActivity to step 3 at once.
 */
package net.mirerex.afanti.home;

import android.view.View;

import net.mirerex.afanti.activity.RegisterActivity;

class FinishClickListener implements View.OnClickListener {
        final RegisterSuccessFragment registerFragment;

        FinishClickListener(RegisterSuccessFragment registerFragment) {
            this.registerFragment = registerFragment;
        }

        @Override
        public void onClick(View arg0) {
            // The timer is cancelled first so its tick cannot call switchStep(3) again later;
            // countDownTimer is only set in onResume, so this relies on the page having resumed.
            registerFragment.countDownTimer.cancel();
            ((RegisterActivity) registerFragment.getActivity())
                    .switchStep(3);
        }
    }
