/*
 * Baidu navigation engine: plain stand-in (the engine is not here). What the guide screen tells its
 * host.
 */
package com.baidu.navisdk.ui.routeguide.subview;

public interface RouteGuideCallback {

    void onMenuSelectedRouteDetail();

    void onMenuSelectedRoutePlan();

    void onExitDialogTimeOut();

    void onExitDialogConfirm();
}
