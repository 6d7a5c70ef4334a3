/*
 * Resets the app's static state before each test's application onCreate and renames the main
 * thread. It empties the network listeners, clears CardHandlerFactory's handler cache through
 * reflection, and empties both event buses' subscriber maps. It also makes sure the API server
 * exists before AFanTiApplication's own onCreate runs.
 */
package net.mirerex.afanti;

import apiserver.ApiServer;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.Map;

import net.mirerex.afanti.event.EventCenter;

import net.mirerex.afanti.home.CardHandlerFactory;
import net.mirerex.afanti.receiver.NetBroadcastReceiver;

/**
 * The app's own AFanTiApplication, with the stand-in API server started before its onCreate
 * (which reads the server setting through AppConfig.initDefaults). Named in robolectric.properties.
 * Robolectric creates a new Application for each test but keeps the app's static state in one
 * JVM; the statics that the app's start fills are emptied first, as in a fresh process, and the
 * event buses forget the subscribers of the last test's screens. The main
 * thread gets the name it has on a phone ("main"), which util/ToastUtils checks.
 */
public class TestApplication extends AFanTiApplication {

    @Override
    public void onCreate() {
        // Renamed on every onCreate, because each test creates a new application on the same
        // thread.
        Thread.currentThread().setName("main");
        // Called only for its side effect of creating and starting the shared server before
        // super.onCreate reads its settings.
        ApiServer.shared();
        // Listeners registered by screens in earlier tests would otherwise still receive
        // broadcasts.
        NetBroadcastReceiver.listeners.clear();
        try {
            Field cache = CardHandlerFactory.class.getDeclaredField("handlerCache");
            cache.setAccessible(true);
            // Null is written to the static field, so the factory builds new handlers and views
            // for this test's screens.
            cache.set(null, null);
            // Both the default bus and EventCenter's bus are cleared. Both maps are emptied, so
            // that subscribers from earlier tests are no longer registered or tracked.
            for (EventBus bus : new EventBus[] {EventBus.getDefault(), EventCenter.getInstance()}) {
                for (String name : new String[] {"subscriptionsByEventType", "typesBySubscriber"}) {
                    Field subscribers = EventBus.class.getDeclaredField(name);
                    subscribers.setAccessible(true);
                    ((Map<?, ?>) subscribers.get(bus)).clear();
                }
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the whole test run at startup rather than leaving
            // stale state.
            throw new IllegalStateException(e);
        }
        // Runs after the reset, so the app's own start fills the statics anew.
        super.onCreate();
    }
}
