package session;

/**
 * The session state that the main screen shares with the app: the session id (the store by
 * default), the customer's access token and the live search setting from the nav data.
 */
public class AppSession {

    private static AppSession instance;

    private String sessionId;
    private String accessToken;
    private String liveSearch;

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setLiveSearch(String liveSearch) {
        this.liveSearch = liveSearch;
    }

    /**
     * Ends the session, as a store switch does: the token and live search setting go, and the
     * session takes the given id.
     */
    public void clear(String sessionId) {
        this.sessionId = sessionId;
        this.accessToken = null;
        this.liveSearch = null;
    }
}
