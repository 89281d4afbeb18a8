package diagnostics;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The names of the SDK classes that have been loaded, in load order.
 */
public final class ClassRegistry {
    private static final Set<String> NAMES = new LinkedHashSet<>();

    private ClassRegistry() {
    }

    public static synchronized void register(String className) {
        NAMES.add(className);
    }
}
