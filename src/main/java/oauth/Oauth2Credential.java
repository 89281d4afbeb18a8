package oauth;

import app.auth.AuthCredentials;

/**
 * The OAuth2 client's username and password: its id and secret.
 */
public class Oauth2Credential extends AuthCredentials {

    public Oauth2Credential(String username, String password) {
        super(username, password);
    }
}
