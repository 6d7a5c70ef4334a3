/*
 * Runnable that CheckInCallback posts to the UI thread; it shows the new UUB total with a 个 suffix
 * and stores the same value under the uub preference.
 */
package net.mirerex.afanti.home;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

class UubTextUpdater implements Runnable {
    final CheckInCallback checkInCallback;
    final String uubTotal;

    UubTextUpdater(CheckInCallback checkInCallback, String uubTotal) {
        this.checkInCallback = checkInCallback;
        this.uubTotal = uubTotal;
    }

    @Override
    public void run() {
        checkInCallback.fragment.myUcoinNumber.setText(uubTotal + "个");           // 更新UUB总数显示
        // The stored value has no suffix; for example, 150 is shown as 150个 but saved as 150.
        PreferenceHelper.put(AppContextUtils.getAppContext(), "uub", uubTotal + "");  // 更新UUB总数为签到后
    }
}
