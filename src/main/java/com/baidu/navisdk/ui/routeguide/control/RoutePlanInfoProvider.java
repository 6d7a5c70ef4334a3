/*
 * Keeps one shared instance whose package-visible fields are written directly from outside and
 * read back through the plain getters.
 */
package com.baidu.navisdk.ui.routeguide.control;

/**
 * The current route plan as the guide screen needs it: the car's position in map units and the
 * plan's type, preference and scene, as the route planner last set them.
 */
class RoutePlanInfoProvider {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static final RoutePlanInfoProvider INSTANCE = new RoutePlanInfoProvider();

    int carX;
    int carY;
    int routePlanType;
    /**
     * Starts as an empty string rather than null, so getRoutePlanPreference returns a non-null
     * value until someone assigns null.
     */
    String routePlanPreference = "";
    int routePlanScene;

    static RoutePlanInfoProvider getInstance() {
        return INSTANCE;
    }

    int getCarX() {
        return this.carX;
    }

    int getCarY() {
        return this.carY;
    }

    int getRoutePlanType() {
        return this.routePlanType;
    }

    String getRoutePlanPreference() {
        return this.routePlanPreference;
    }

    int getRoutePlanScene() {
        return this.routePlanScene;
    }
}
