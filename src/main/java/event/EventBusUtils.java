package event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one wrapper around the default EventBus: subscribers register and unregister through
 * it, and every event is posted through it.
 */
public final class EventBusUtils {

    private EventBusUtils() {
    }

    /**
     * Registers the subscriber once; a second call for the same object does nothing.
     */
    public static void register(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }
}
