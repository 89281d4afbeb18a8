package listeners;

/**
 * Marks a fragment that is a screen of its own, one that records its own screen view.
 */
public interface ScreenMarker {
}
