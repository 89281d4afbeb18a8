package listener;

/**
 * Told which look of a collection was tapped.
 */
public interface InspirationClickListener {
    void onInspirationClicked(String inspirationId);
}
