package oauth;

/**
 * The OAuth2 client's username and password.
 */
public class Oauth2Credential {
    private final String username;
    private final String password;

    public Oauth2Credential(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
