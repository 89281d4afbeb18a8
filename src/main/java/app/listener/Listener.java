package app.listener;

/**
 * A listener that a ListenerProvider hands out for the app to register.
 */
public interface Listener {
}
