package app.location;

/**
 * Null-safe equality: two nulls are equal.
 */
final class Equality {

    private Equality() {
    }

    static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
