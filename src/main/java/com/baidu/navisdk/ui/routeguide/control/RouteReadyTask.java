/*
 * The controller reference is the task's only state. run does nothing but call saveNavHistory, on
 * whatever thread executes it.
 */
package com.baidu.navisdk.ui.routeguide.control;

/**
 * Started on its own thread by onRouteReady: stores the new route's nodes as the history to
 * continue from.
 */
class RouteReadyTask implements Runnable {
    final RouteGuideController controller;

    RouteReadyTask(RouteGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.saveNavHistory();
    }
}
