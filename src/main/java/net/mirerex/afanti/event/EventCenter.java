package net.mirerex.afanti.event;

import de.greenrobot.event.EventBus;

import in.srain.cube.app.lifecycle.LifeCycleComponentManager;

/**
 * Static holder for one shared EventBus instance; the private constructor keeps it from being
 * instantiated.
 */
public class EventCenter {

    /**
     * Created once when the class loads, so every caller of getInstance gets the same object.
     */
    private static final EventBus instance = new EventBus();

    private EventCenter() {

    }

    /**
     * Ties the handler to the container's lifecycle and returns the same handler, so the call can
     * be chained.
     */
    public static SimpleEventHandler bindContainerAndHandler(Object container, SimpleEventHandler eventHandler) {
        LifeCycleComponentManager.tryAddComponentToContainer(eventHandler, container);
        return eventHandler;
    }

    public static final EventBus getInstance() {
        return instance;
    }

}
