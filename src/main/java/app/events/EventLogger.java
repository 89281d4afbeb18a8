package app.events;

/**
 * Logs the customer's events to its tracker; the screens are handed one shared logger.
 */
public class EventLogger {

    private static EventLogger instance;
    private final EventTracker tracker;

    private EventLogger(EventTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * The tracker is used only when the first logger is made.
     */
    public static synchronized EventLogger getInstance(EventTracker tracker) {
        if (instance == null) instance = new EventLogger(tracker);
        return instance;
    }
}
