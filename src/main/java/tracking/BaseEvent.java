package tracking;

/**
 * An analytics event; each kind names its type.
 */
public abstract class BaseEvent {
    public abstract String getType();
}
