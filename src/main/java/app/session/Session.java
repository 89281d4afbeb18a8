package app.session;

import java.util.UUID;

/**
 * The customer's browsing session on the current store, known by an id made on first use.
 */
public class Session {

    private static Session instance;
    private String id;

    public static synchronized Session getInstance() {
        if (instance == null) instance = new Session();
        return instance;
    }

    /**
     * The current session: the app has one.
     */
    public static Session getCurrent() {
        return getInstance();
    }

    public String getId() {
        if (id == null) id = UUID.randomUUID().toString();
        return id;
    }

    /**
     * Ends the session; the next getId starts a new one.
     */
    public void clear() {
        id = null;
    }
}
