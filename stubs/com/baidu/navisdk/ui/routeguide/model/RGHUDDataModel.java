/*
 * Baidu navigation engine: plain stand-in (the engine is not here). Head-up display data.
 */
package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

public class RGHUDDataModel {

    private static final RGHUDDataModel INSTANCE = new RGHUDDataModel();
    private final Bundle data = new Bundle();

    public static RGHUDDataModel getInstance() {
        return INSTANCE;
    }

    public Bundle getData() {
        return data;
    }
}
