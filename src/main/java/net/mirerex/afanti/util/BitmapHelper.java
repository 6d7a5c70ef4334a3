/*
 * Lazily builds one shared xUtils BitmapUtils on the application context, caching images in a pics
 * folder under the app cache directory.
 */
package net.mirerex.afanti.util;

import com.lidroid.xutils.BitmapUtils;

public class BitmapHelper {

    private static BitmapUtils bitmapUtils;

    public static BitmapUtils getBitmapUtils() {
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(AppContextUtils.getAppContext(), getCachePath(), 0.3f);
        }
        return bitmapUtils;
    }

    private static String getCachePath() {
        return AppContextUtils.getAppContext().getCacheDir() + "/pics";
    }
}
