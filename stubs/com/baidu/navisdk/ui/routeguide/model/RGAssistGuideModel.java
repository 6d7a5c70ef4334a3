/*
 * Baidu navigation engine: plain stand-in (the engine is not here). Assist guidance data (type and
 * the two values asked for).
 */
package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

public class RGAssistGuideModel {

    private static final RGAssistGuideModel INSTANCE = new RGAssistGuideModel();

    public static RGAssistGuideModel getInstance() {
        return INSTANCE;
    }

    public Bundle getData(int updateType, int arg1, int arg2) {
        Bundle bundle = new Bundle();
        bundle.putInt("updatetype", updateType);
        bundle.putInt("arg1", arg1);
        bundle.putInt("arg2", arg2);
        return bundle;
    }
}
