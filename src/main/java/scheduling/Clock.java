package scheduling;

/**
 * The time the proximity SDK's queues and jobs go by, in milliseconds since the epoch.
 */
public class Clock {
    public long now() {
        return System.currentTimeMillis();
    }
}
