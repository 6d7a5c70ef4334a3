/*
 * Baidu navigation engine: plain stand-in (the engine is not here). The assist (lane, camera) panel.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.view.ViewGroup;

public class AssistGuideView extends BNBaseView {

    public AssistGuideView(Activity activity, ViewGroup container, RouteGuideCallback callback) {
    }
}
