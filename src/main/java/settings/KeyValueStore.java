package settings;

/**
 * Values of the proximity SDK kept under a key; a key never written reads as null.
 */
public interface KeyValueStore {
    <T> T get(String key, Class<T> type);

    void put(String key, Object value);
}
