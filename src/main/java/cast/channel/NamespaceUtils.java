package cast.channel;

import android.text.TextUtils;

/**
 * Cast message namespaces: "urn:x-cast:" followed by a name, at most 128 characters in all.
 */
final class NamespaceUtils {
    private static final String PREFIX = "urn:x-cast:";

    private NamespaceUtils() {
    }

    static String toNamespace(String name) {
        return PREFIX + name;
    }

    static void requireValid(String namespace) {
        if (TextUtils.isEmpty(namespace)) {
            throw new IllegalArgumentException("Namespace cannot be null or empty");
        }
        if (namespace.length() > 128) {
            throw new IllegalArgumentException("Invalid namespace length");
        }
        if (!namespace.startsWith(PREFIX) || namespace.length() == PREFIX.length()) {
            throw new IllegalArgumentException("Namespace must begin with the prefix \"urn:x-cast:\" and have non-empty suffix");
        }
    }
}
