/*
 * Converts dp to pixels.
 */
package net.mirerex.afanti.util;

import android.content.Context;

/**
 * dp与px的换算
 */
public class DensityUtil {

    /**
     * 根据屏幕密度把dp值换算为px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 then truncating rounds positive values: 3dp at density 1.5 gives 4.5, then 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
