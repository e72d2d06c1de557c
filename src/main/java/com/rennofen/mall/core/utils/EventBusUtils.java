/*
 * Thin static wrappers around the default EventBus instance for registering subscribers and
 * posting EventMessage objects, either normally or as sticky events that are kept for subscribers
 * registering later.
 */
package com.rennofen.mall.core.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    private EventBusUtils() {
    }

    public static void register(Object object) {
        EventBus eventBus = EventBus.getDefault();
        // EventBus rejects registering the same subscriber twice, so this check lets repeated
        // calls pass quietly.
        if (!eventBus.isRegistered(object)) {
            eventBus.register(object);
        }
    }

    public static void unregister(Object object) {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(object)) {
            // Clears every sticky event on the default bus, not only those meant for this
            // subscriber.
            eventBus.removeAllStickyEvents();
            eventBus.unregister(object);
        }
    }

    /**
     * 发送post消息
     */
    public static void post(EventMessage eventMessage) {
        EventBus eventBus = EventBus.getDefault();
        eventBus.post(eventMessage);
    }

    /**
     * 发送sticky消息
     */
    public static void postSticky(EventMessage eventMessage) {
        EventBus eventBus = EventBus.getDefault();
        eventBus.postSticky(eventMessage);
    }
}
