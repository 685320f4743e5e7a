package com.zalravia.customer.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Helpers over the default EventBus. register skips a subscriber that is already registered, so a
 * screen may call it again (for example from onResume) without EventBus throwing.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Posts the event to every subscriber of its type, for example the String tags the screens
     * listen for ("refresh", "gohome", ...).
     */
    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Posts the event and keeps it as the sticky event of its type, so a subscriber that
     * registers later still receives it.
     */
    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
