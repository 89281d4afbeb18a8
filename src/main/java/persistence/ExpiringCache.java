package persistence;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import settings.KeyValueStore;

/**
 * An in-memory cache of one type of value, by key, whose entries last a given number of seconds: values holds
 * them, expiries the time each one expires. A value whose time has passed reads as absent.
 */
public class ExpiringCache<T> {
    private final Class<T> type;
    private final long lifetimeMillis;
    public final String name;
    public final KeyValueStore values = new MemoryStore();
    public final KeyValueStore expiries = new MemoryStore();

    public ExpiringCache(Class<T> type, long lifetimeSeconds, String name) {
        this.type = type;
        this.lifetimeMillis = lifetimeSeconds * 1000L;
        this.name = name;
    }

    public void put(String key, T value) {
        values.put(key, value);
        expiries.put(key, System.currentTimeMillis() + lifetimeMillis);
    }

    public T get(String key) {
        Long expiry = expiries.get(key, Long.class);
        return expiry != null && expiry > System.currentTimeMillis() ? values.get(key, type) : null;
    }

    static final class MemoryStore implements KeyValueStore {
        private final Map<String, Object> entries = new ConcurrentHashMap<>();

        @Override
        public <V> V get(String key, Class<V> type) {
            Object value = entries.get(key);
            return type.isInstance(value) ? type.cast(value) : null;
        }

        @Override
        public void put(String key, Object value) {
            if (value == null) {
                entries.remove(key);
            } else {
                entries.put(key, value);
            }
        }
    }
}
