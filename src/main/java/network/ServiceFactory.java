package network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;
import com.vallario.data.api.interceptors.CommerceAuthInterceptor;

import app.config.ContentBanner;
import config.AppConfig;
import customer.CustomerRepositoryImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the legacy API clients on the shop API base URL of AppConfig, or
 * the one that init was given. Authenticated services send the customer's access token as a bearer
 * token; every service sends what init was given: the API key, the user agent and the trace id.
 */
public final class ServiceFactory {

    private static Retrofit retrofit;
    private static String baseUrl;
    private static volatile String apiKey;
    private static volatile String userAgent;
    private static volatile String traceId;

    /**
     * The legacy models' Gson: a banner's filters come as a map of facet to value, and become its
     * ProductFilter list through setFilters.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(ContentBanner.class,
            (JsonDeserializer<ContentBanner>) (json, type, context) -> {
                JsonElement filters = json.getAsJsonObject().remove("filters");
                ContentBanner banner = new Gson().fromJson(json, ContentBanner.class);
                if (filters != null && filters.isJsonObject()) {
                    List<ProductFilter> list = new ArrayList<>();
                    for (Map.Entry<String, JsonElement> filter : filters.getAsJsonObject().entrySet()) {
                        list.add(new ProductFilter(null, filter.getKey(), null, filter.getValue().getAsString(), false));
                    }
                    banner.setFilters(list);
                }
                return banner;
            }).create();

    private ServiceFactory() {
    }

    /**
     * Keeps the settings that the services send from now on: the API key under the header that
     * CommerceAuthInterceptor sends, the user agent and the trace id; the shared Retrofit is built
     * again on the base URL. The services authenticate with the customer's token, so the client id,
     * the OAuth client's credentials, the app version and the build flag are not sent.
     */
    public static synchronized void init(String baseUrl, String apiKey, String clientId, String credentialId, String credentialSecret,
                                         String userAgent, String appVersion, boolean notStoreBuild, String traceId) {
        ServiceFactory.baseUrl = baseUrl;
        ServiceFactory.apiKey = apiKey;
        ServiceFactory.userAgent = userAgent;
        ServiceFactory.traceId = traceId;
        retrofit = null;
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) retrofit = build(baseUrl != null ? baseUrl : AppConfig.getInstance().getBaseUrl(), new OkHttpClient());
        return retrofit;
    }

    public static <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }

    public static <T> T createService(Class<T> service) {
        return create(service);
    }

    public static <T> T createWithBaseUrl(Class<T> service, String baseUrl) {
        return build(baseUrl, new OkHttpClient()).create(service);
    }

    /**
     * The key names the store or URL the caller works on; every service goes to the shop API base
     * URL.
     */
    public static <T> T createAuthenticated(Context context, Class<T> service, String key, CustomerRepositoryImpl customers) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + customers.getAccessToken()).build()))
                .build();
        return build(AppConfig.getInstance().getBaseUrl(), client).create(service);
    }

    /**
     * Drops the shared Retrofit, so the next service is built anew.
     */
    public static synchronized void clearCache() {
        retrofit = null;
    }

    /**
     * Callbacks come on the main thread, as Retrofit gives them on a device. A setting that init
     * did not give is not sent.
     */
    private static Retrofit build(String baseUrl, OkHttpClient client) {
        client = client.newBuilder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            if (apiKey != null) request.header(CommerceAuthInterceptor.HEADER_API_KEY, apiKey);
            if (userAgent != null) request.header("User-Agent", userAgent);
            if (traceId != null) request.header(CommerceAuthInterceptor.HEADER_TRACE_ID, traceId);
            return chain.proceed(request.build());
        }).build();
        return new Retrofit.Builder().baseUrl(baseUrl).client(client).callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(GSON)).build();
    }
}
