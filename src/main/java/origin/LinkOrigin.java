package origin;

/**
 * Where MainActivity got the intent whose link it hands on: the intent that started it, or a
 * later one delivered to the running activity.
 */
public enum LinkOrigin {
    LAUNCH,
    NEW_INTENT
}
