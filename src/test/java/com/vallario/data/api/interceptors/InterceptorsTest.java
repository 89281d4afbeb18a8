/*
 * Each test runs a real OkHttp client whose last interceptor records the outgoing request and
 * answers 200 without any network access. Assertions can then read exactly what the interceptors
 * under test added to the request.
 */
package com.vallario.data.api.interceptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.vallario.data.repositories.customer.CustomerDataStoreDefault;
import com.vallario.domain.entities.auth.Credentials;
import com.vallario.domain.entities.customer.AccessToken;
import com.vallario.domain.repositories.FasciaConfigRepository;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The headers and parameters that the API clients add to each request (NetworkModule's order). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterceptorsTest {
    /**
     * Holds the request captured by the most recent send; each send overwrites it.
     */
    private Request sent;

    /** A store whose keys the test sets; everything else as on a device without Hawk credentials. */
    static FasciaConfigRepository store(String apiKey, String socialWallApiKey) {
        // Only the two keys vary between tests. The Hawk credentials are empty strings, and the
        // OAuth2 store credential is null.
        return new FasciaConfigRepository() {
            public String getStoreName() { return "shop"; }
            public String getChannelName() { return "app"; }
            public String getBaseUrl() { return "http://localhost:8080/"; }
            public boolean isApiLoggingEnabled() { return false; }
            public Credentials getCredentials() { return new Credentials("", ""); }
            public String getOauth2storeCredential() { return null; }
            public String getApiKey() { return apiKey; }
            public String getSocialWallApiKey() { return socialWallApiKey; }
        };
    }

    /**
     * Interceptors run in the order given, so earlier ones see the request first. The final
     * interceptor never calls proceed, so nothing leaves the process, and the response is closed
     * at once.
     */
    private Request send(String url, Interceptor... interceptors) throws Exception {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) builder.addInterceptor(interceptor);
        builder.addInterceptor(chain -> {
            sent = chain.request();
            return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.Companion.create("", null)).build();
        });
        builder.build().newCall(new Request.Builder().url(url).build()).execute().close();
        return sent;
    }

    @Test
    public void storeKeysAreSentOnlyWhenTheStoreHasThem() throws Exception {
        // With both keys set, the commerce key goes in a header and the social-wall key as a query
        // parameter. The URL's existing from parameter is kept.
        Request withKeys = send("http://localhost:8080/campaigns/social-wall-app/stories/7?from=0",
                new CommerceAuthInterceptor(store("key-1", "wall-2")), new SocialWallAuthInterceptor(store("key-1", "wall-2")));
        assertEquals("key-1", withKeys.header("X-API-Key"));
        assertEquals("wall-2", withKeys.url().queryParameter("api_key"));
        assertEquals("0", withKeys.url().queryParameter("from"));

        Request without = send("http://localhost:8080/brands",
                new CommerceAuthInterceptor(store(null, null)), new SocialWallAuthInterceptor(store(null, null)));
        assertNull(without.header("X-API-Key"));
        assertNull(without.url().queryParameter("api_key"));
    }

    @Test
    public void customerTokenGoesAsBearerExceptOnHawkSignedTokenRequests() throws Exception {
        // The data store is backed by the test application, so no token is saved until the test
        // saves one.
        CustomerDataStoreDefault customer = new CustomerDataStoreDefault(RuntimeEnvironment.getApplication());
        AccessTokenAuthInterceptor bearer = new AccessTokenAuthInterceptor(customer);
        HawkInterceptor hawk = new HawkInterceptor("client-id", "secret", null);

        // With no saved token, a cart request gets no Authorization header at all.
        assertNull(send("http://localhost:8080/stores/shop/carts/1", hawk, bearer).header("Authorization"));

        AccessToken token = new AccessToken("abc", "refresh", 3600, 7200, "/stores/shop/customers/42");
        customer.saveAccessToken(token, System.currentTimeMillis());
        assertEquals("Bearer abc", send("http://localhost:8080/stores/shop/carts/1", hawk, bearer).header("Authorization"));
        // On the OAuth2 token path, the Hawk header is kept even though a bearer token exists, so
        // the two schemes never overwrite each other.
        assertTrue(send("http://localhost:8080/oauth2/shop/token", hawk, bearer).header("Authorization").startsWith("Hawk "));
    }

    @Test
    public void hawkMacSignsTheNormalizedRequest() throws Exception {
        Request request = send("http://localhost:8080/oauth2/shop/token?x=1", new HawkInterceptor("client-id", "secret", null));
        // Captures the timestamp, nonce and MAC, so the test can rebuild the signature from the
        // same values.
        Matcher m = Pattern.compile("Hawk id=\"client-id\", ts=\"(\\d+)\", nonce=\"(\\w+)\", mac=\"(.+)\"")
                .matcher(request.header("Authorization"));
        assertTrue(m.matches());
        // Hawk header string in order: version line, timestamp, nonce, method, path with query,
        // host, port, then an empty payload hash, an empty ext, and a final newline.
        String normalized = "hawk.1.header\n" + m.group(1) + "\n" + m.group(2) + "\nGET\n/oauth2/shop/token?x=1\nlocalhost\n8080\n\n\n";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("secret".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // Recomputes HMAC-SHA256 with the secret and encodes it in Base64 without line breaks. It
        // must equal the MAC the interceptor sent.
        assertEquals(Base64.encodeToString(mac.doFinal(normalized.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP), m.group(3));

        // With an empty id and secret, the request is sent with no Authorization header.
        assertNull(send("http://localhost:8080/oauth2/shop/token", new HawkInterceptor("", "", null)).header("Authorization"));
    }
}
