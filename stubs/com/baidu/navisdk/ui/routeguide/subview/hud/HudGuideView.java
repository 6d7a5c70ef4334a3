/*
 * Baidu navigation engine: plain stand-in (the engine is not here). The head-up display.
 */
package com.baidu.navisdk.ui.routeguide.subview.hud;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.baidu.navisdk.ui.routeguide.subview.BNBaseView;

public class HudGuideView extends BNBaseView {

    public HudGuideView(Activity activity, ViewGroup container) {
    }

    public void refresh() {
    }

    public void update(Bundle data) {
        this.data = data;
    }
}
