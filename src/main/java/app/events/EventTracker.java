package app.events;

/**
 * Where the events that EventLogger logs are tracked.
 */
public class EventTracker {

    private static EventTracker instance;

    public static synchronized EventTracker getInstance() {
        if (instance == null) instance = new EventTracker();
        return instance;
    }
}
