/*
 * Static shortcuts that resolve strings, colors, resources and the car brand list through the
 * application instance, so callers outside any activity need no Context of their own.
 */
package net.mirerex.afanti.util;

import android.content.Context;
import android.content.res.Resources;

import java.util.List;

import net.mirerex.afanti.AFanTiApplication;
import net.mirerex.afanti.domain.CarBrandModel;

public class AppContextUtils {

    /**
     * Every other member goes through this, so all of them depend on the application instance
     * already existing.
     */
    public static Context getAppContext(){
        return AFanTiApplication.getInstance();
    }

    public static String getString(int resId) {
        return getAppContext().getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return getAppContext().getResources().getColor(resId);
    }

    public static List<CarBrandModel> getCarBrands() {
        return AFanTiApplication.getCarBrandList();
    }

    public static Resources getResources() {
        return getAppContext().getResources();
    }
}
