package app.tracking;

/**
 * The marketing tracker that the RedEye feature toggle turns on. It records whether tracking has
 * started and which user the tracked events belong to.
 */
public final class Tracker {

    public static final Tracker instance = new Tracker();

    private boolean started;
    private String userId;

    private Tracker() {
    }

    public void start() {
        started = true;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
