/*
 * Runs each CallbackEvent's callback once the event reaches this registered handler.
 */
package net.mirerex.afanti.event;

/**
 * 处理CallbackEvent的事件处理者.
 */
public class EventHandler extends SimpleEventHandler {

    public void onEvent(CallbackEvent event) {
        event.callback();
    }
}
