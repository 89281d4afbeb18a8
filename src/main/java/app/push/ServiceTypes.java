package app.push;

/**
 * The kinds of messaging service that MessagingServiceResolver finds, numbered from 1: the SDK's
 * own listener, the plain Firebase service, an app subclass of it, none usable.
 */
final class ServiceTypes {
    static final int SDK_LISTENER = 1;
    static final int FIREBASE_SERVICE = 2;
    static final int APP_SERVICE = 3;
    static final int NONE = 4;

    private ServiceTypes() {
    }

    static boolean equal(int type, int other) {
        return type == other;
    }

    /**
     * The position counted from 0, as setPushEnabled switches on it.
     */
    static int ordinal(int type) {
        return type - SDK_LISTENER;
    }
}
