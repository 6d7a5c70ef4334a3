/*
 * Baidu map SDK: plain stand-in (a map engine). Nothing to set up: the stand-in map needs no key
 * and no native library.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
