/*
 * Baidu navigation engine: plain stand-in (the engine is not here). The top guide panel.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public class RouteGuideTopView extends BNBaseView {

    boolean panelShown;
    Integer state;

    public RouteGuideTopView(Activity activity, ViewGroup container, RouteGuideCallback callback) {
        visible = true;
    }

    public void showPanel() {
        panelShown = true;
    }

    public void hidePanel() {
        panelShown = false;
    }

    public boolean isPanelShown() {
        return panelShown && isVisible();
    }

    public void refresh() {
    }

    public void resume() {
        visible = true;
    }

    public void initGuideInfo(Bundle data) {
        this.data = data;
    }

    public void updateGuideInfo(Bundle data) {
        this.data = data;
    }

    public void updateState(Integer state) {
        this.state = state;
    }
}
