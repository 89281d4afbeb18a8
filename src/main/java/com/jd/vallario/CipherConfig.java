/*
 * Holds account-related strings in plain fields and restores a stored OAuth2 credential into the
 * app configuration. restoreCredentials passes the stored credential from FasciaConfig to
 * TokenCipher.extractParts, backed by an EncryptedDateTimeStore for the given context, and reads
 * the first two parts as username and password. Only when both are non-empty does it place an
 * Oauth2Credential into AppConfig2. The getters and setters are independent of that method,
 * because restoring never writes these fields.
 */
package com.jd.vallario;

import android.content.Context;

import config.AppConfig2;
import app.log.Diagnostics;
import app.config2.FasciaConfig;
import oauth.Oauth2Credential;

import com.vallario.domain.entities.auth.Credentials;

public class CipherConfig
{
    private String authToken;
    private String password;
    private String refreshToken;
    private String username;
    private String locale;
    private String deviceId;

    public void restoreCredentials(final Context context) {
        try {
            // Any exception here, including a null array or fewer than two parts, is passed to the
            // catch block below instead of reaching the caller.
            final String[] credentials = TokenCipher.getInstance(new EncryptedDateTimeStore(context))
                    .extractParts(FasciaConfig.getInstance().getOauth2StoreCredential());

            final String username = credentials[0];
            final String password = credentials[1];
            // If either the username or the password is empty, the update is skipped and
            // AppConfig2's current credential stays unchanged.
            if (!username.equals("") && !password.equals("")) {
                final Oauth2Credential oauth2Credential = new Oauth2Credential(username, password);
                AppConfig2.getInstance().setOauth2Credential(oauth2Credential);

                new Credentials(username, password);
            }
        }
        catch (Exception ex) {
            Diagnostics.recordException2(ex, true);
        }
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public String getPassword() {
        return this.password;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public String getUsername() {
        return this.username;
    }

    public String getLocale() {
        return this.locale;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setAuthToken(final String authToken) { this.authToken = authToken; }

    public void setPassword(final String password) {
        this.password = password;
    }

    public void setRefreshToken(final String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUsername(final String username) { this.username = username; }

    public void setLocale(final String locale) { this.locale = locale; }

    public void setDeviceId(final String deviceId) { this.deviceId = deviceId; }
}
