/*
 * Maps a 1-based position to an Intent that opens one of nine feature activities. Each Intent is
 * built on the application context the first time and the cached one is reused after that. The
 * cache and the last result are static fields shared by all callers, so a caller that adds extras
 * changes the object later calls get back.
 */
package net.mirerex.afanti.util;

import android.content.Intent;
import android.util.SparseArray;

import net.mirerex.afanti.activity.CarCheckRemindActivity;
import net.mirerex.afanti.activity.CarNumberQueryActivity;
import net.mirerex.afanti.activity.DrivingLicenseExpireActivity;
import net.mirerex.afanti.activity.InsuranceExpireRemindActivity;
import net.mirerex.afanti.activity.MaintainAppointmentActivity;
import net.mirerex.afanti.activity.MaintainRemindActivity;
import net.mirerex.afanti.activity.NavigationSearchActivity;
import net.mirerex.afanti.activity.NearbyGasStationActivity;
import net.mirerex.afanti.activity.PeccancyQueryActivity;

public class IntentFactory {
    /**
     * Holds the Intent of the most recent lookup and is overwritten on each call.
     */
    private static Intent currentIntent;

    /**
     * Keyed by the 0-based index, not by the position passed in.
     */
    private static SparseArray<Intent> intentCache;

    public static Intent getIntent(int position) {
        if (intentCache == null) {
            intentCache = new SparseArray<Intent>();
        }

        // Positions start at 1. Position 1 gives index 0 and MaintainAppointmentActivity; position
        // 9 gives index 8 and InsuranceExpireRemindActivity.
        int index = position - 1;
        currentIntent = intentCache.get(index);
        if (currentIntent == null) {
            // An index outside 0 to 8 matches no case, so currentIntent stays null.
            switch (index) {
                case 0:
                    // 预约维保
                    currentIntent = new Intent(AppContextUtils.getAppContext(),
                            MaintainAppointmentActivity.class);
                    break;
                case 1:
                    // 导航搜索
                    currentIntent = new Intent(AppContextUtils.getAppContext(),
                            NavigationSearchActivity.class);
                    break;
                case 2:
                    // 附近油站
                    currentIntent = new Intent(AppContextUtils.getAppContext(),
                            NearbyGasStationActivity.class);
                    break;
                case 3:
                    // 违章查询
                    currentIntent = new Intent(AppContextUtils.getAppContext(),
                            PeccancyQueryActivity.class);
                    break;
                case 4:
                    // 车牌查询
                    currentIntent = new Intent(AppContextUtils.getAppContext(),
                            CarNumberQueryActivity.class);
                    break;
                case 5:
                    // 维保提醒
                    currentIntent = new Intent(AppContextUtils.getAppContext(),
                            MaintainRemindActivity.class);
                    break;
                case 6:
                    // 年检提醒
                    currentIntent = new Intent(AppContextUtils.getAppContext(),
                            CarCheckRemindActivity.class);
                    break;
                case 7:
                    // 驾照有效期
                    currentIntent = new Intent(AppContextUtils.getAppContext(),
                            DrivingLicenseExpireActivity.class);
                    break;
                case 8:
                    currentIntent = new Intent(AppContextUtils.getAppContext(),
                            InsuranceExpireRemindActivity.class);
                    // 保险到期
                    break;
            }
            // Stored even when null, so a later call with the same index finds nothing and runs
            // the switch again.
            intentCache.put(index, currentIntent);
        }
        // Reads back from the cache rather than returning currentIntent, which gives the same
        // object that was just put.
        return intentCache.get(index);
    }
}
