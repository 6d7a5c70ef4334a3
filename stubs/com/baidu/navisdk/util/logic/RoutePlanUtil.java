/*
 * Baidu navigation engine: plain stand-in (the engine is not here). Distance text: metres below 1 km,
 * else kilometres with one decimal.
 */
package com.baidu.navisdk.util.logic;

import java.util.Locale;

public class RoutePlanUtil {

    public enum UnitLangEnum {
        ZH, EN
    }

    public static void formatDistance(int metres, UnitLangEnum lang, StringBuffer out) {
        boolean zh = lang == UnitLangEnum.ZH;
        if (metres < 1000) {
            out.append(metres).append(zh ? "米" : "m");
        } else {
            out.append(String.format(Locale.US, "%.1f", metres / 1000.0)).append(zh ? "公里" : "km");
        }
    }
}
