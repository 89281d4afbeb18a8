/*
 * Drives TokenAuthenticator directly with hand-built 401 responses. A real
 * CustomerDataStoreDefault holds the session, and an inline CustomerAuthDataSource records each
 * refresh token it receives and returns whatever refreshResult the test has set. Each test sets
 * refreshResult, or clears the session, before calling authenticate. It then checks the returned
 * retry request, the refresh tokens the auth source saw and what the store now holds. The setup
 * method must run first so that a session with refresh token refresh-1 exists.
 */
package com.vallario.data.api.interceptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.vallario.data.repositories.customer.CustomerAuthDataSource;
import com.vallario.data.repositories.customer.CustomerDataStoreDefault;
import com.vallario.domain.common.Result;
import com.vallario.domain.entities.customer.AccessToken;
import com.vallario.domain.exception.customer.FailedToRefreshAccessToken;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A 401 on the API client: one refresh with the stored refresh token, then one retry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenAuthenticatorTest {
    /**
     * Refresh tokens passed to loginWithRefreshToken, in call order; an empty list proves that no
     * refresh was tried.
     */
    private final List<String> refreshedWith = new ArrayList<>();
    /**
     * Read by the auth source when it is called, so a test must assign it before calling
     * authenticate; it is null until then.
     */
    private Result<AccessToken> refreshResult;
    private CustomerDataStoreDefault customer;
    private TokenAuthenticator authenticator;

    @Before
    public void loggedInCustomer() {
        customer = new CustomerDataStoreDefault(RuntimeEnvironment.getApplication());
        // The session starts with access token old and refresh token refresh-1, saved with the
        // current time as its timestamp.
        customer.saveAccessToken(new AccessToken("old", "refresh-1", 3600, 7200, "/stores/shop/customers/42"),
                System.currentTimeMillis());
        CustomerAuthDataSource auth = new CustomerAuthDataSource() {
            // Throws so that any username-and-password login during a refresh fails the test.
            public Object doLogin(String username, String password, Continuation<? super Result<AccessToken>> c) {
                throw new AssertionError("no login on a refresh");
            }

            // Returns refreshResult at once instead of suspending, which a Java implementation of
            // a suspend function may do; the Continuation is not used.
            public Object loginWithRefreshToken(String refreshToken, Continuation<? super Result<AccessToken>> c) {
                refreshedWith.add(refreshToken);
                return refreshResult;
            }
        };
        authenticator = new TokenAuthenticator(InterceptorsTest.store(null, null), customer, auth);
    }

    /**
     * Builds a 401 for a request that carried Bearer old. Passing a prior response chains it,
     * which is how OkHttp marks a response that follows an earlier authentication attempt.
     */
    private static Response unauthorized(Response prior) {
        Request request = new Request.Builder().url("http://localhost:8080/stores/shop/customers/42")
                .header("Authorization", "Bearer old").build();
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized")
                .priorResponse(prior).build();
    }

    @Test
    public void refreshesSavesAndRetriesWithTheNewToken() throws Exception {
        refreshResult = new Result.Success<>(new AccessToken("new", "refresh-2", 3600, 7200, "/stores/shop/customers/42"));
        // Only the response matters here; the route argument is null.
        Request retry = authenticator.authenticate(null, unauthorized(null));
        assertEquals("Bearer new", retry.header("Authorization"));
        // Exactly one refresh, made with the stored refresh token.
        assertEquals(List.of("refresh-1"), refreshedWith);
        assertEquals("new", customer.getAccessToken());
        assertEquals("refresh-2", customer.getRefreshToken());
    }

    @Test
    public void givesTheUnauthorizedBackWhenRefreshFailsOrWasTried() throws Exception {
        refreshResult = new Result.Error(new FailedToRefreshAccessToken());
        // Returning null tells OkHttp to hand the 401 back to the caller, and the failed refresh
        // leaves the stored access token as it was.
        assertNull(authenticator.authenticate(null, unauthorized(null)));
        assertEquals("old", customer.getAccessToken());

        refreshedWith.clear();
        // A 401 whose prior response was also a 401 is not refreshed again: null comes back and
        // the auth source is never called.
        assertNull(authenticator.authenticate(null, unauthorized(unauthorized(null))));
        assertEquals(List.of(), refreshedWith);
    }

    @Test
    public void noRefreshWithoutAValidRefreshToken() throws Exception {
        // After reset the store has no usable refresh token, so the authenticator must give up
        // without asking the auth source.
        customer.reset();
        assertNull(authenticator.authenticate(null, unauthorized(null)));
        assertEquals(List.of(), refreshedWith);
    }
}
