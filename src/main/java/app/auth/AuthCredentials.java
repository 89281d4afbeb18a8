package app.auth;

/**
 * The OAuth client's id and secret, each null while the app does not have it.
 */
public class AuthCredentials {
    private final String id;
    private final String secret;

    public AuthCredentials(String id, String secret) {
        this.id = id;
        this.secret = secret;
    }

    public String getId() {
        return id;
    }

    public String getSecret() {
        return secret;
    }
}
