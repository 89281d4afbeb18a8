package content;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.List;

import app.commerce.ConnectivityChecker;
import app.config.AppSettings;
import app.config.ConfigEntry;
import app.config.LatestVersion;
import app.config.LoyaltyConfig;
import app.faq.callback.ResultCallback;
import app.order.Cart2;
import app.session.Session;
import cart.CartManager;
import remote.ContentRemoteSource;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's configuration for the legacy screens, one for the process: the configuration entries of the store
 * (app settings under "AppConfig", gift cards under "GiftCardConfig", loyalty under "loyalty"), kept from the last
 * successful load, and the version gate. Errors: 1 offline or on a network failure, 2 otherwise.
 */
public class ContentRepository {

    private static ContentRepository instance;

    private final ContentRemoteSource remoteSource;
    private final Gson gson = new Gson();
    private AppSettings appSettings;
    private LoyaltyConfig loyaltyConfig;
    private GiftCardConfig giftCardConfig;

    private ContentRepository(ContentRemoteSource remoteSource) {
        this.remoteSource = remoteSource;
    }

    public static synchronized ContentRepository getInstance(ContentRemoteSource remoteSource) {
        if (instance == null) instance = new ContentRepository(remoteSource);
        return instance;
    }

    public static ContentRepository getInstance() {
        return getInstance(ContentRemoteSource.getInstance());
    }

    /**
     * The configuration is the store's, not the session's: every session shares the one repository.
     */
    public static ContentRepository getInstance(Session session) {
        return getInstance();
    }

    public static ContentRepository create(Session session) {
        return getInstance();
    }

    public static ContentRepository forSession(Session session) {
        return getInstance();
    }

    public static ContentRepository from(Session session) {
        return getInstance();
    }

    /**
     * The update that the app at this version is offered, or null when it needs none (the API answers 404).
     */
    public void getLatestVersion(ConnectivityChecker connectivityChecker, String version, final ResultCallback<LatestVersion> callback) {
        if (!connectivityChecker.isOnline()) {
            callback.onError(1);
            return;
        }
        remoteSource.latestVersion(version).enqueue(new Callback<LatestVersion>() {
            @Override
            public void onResponse(Call<LatestVersion> call, Response<LatestVersion> response) {
                if (response.isSuccessful()) callback.onSuccess(response.body());
                else if (response.code() == 404) callback.onSuccess(null);
                else callback.onError(2);
            }

            @Override
            public void onFailure(Call<LatestVersion> call, Throwable t) {
                callback.onError(t instanceof IOException ? 1 : 2);
            }
        });
    }

    /**
     * Loads the store's configuration entries and keeps the settings, loyalty and gift card entries among them
     * before the callback hears of them.
     */
    public void getConfigEntries(ConnectivityChecker connectivityChecker, final ResultCallback<List<ConfigEntry>> callback) {
        if (!connectivityChecker.isOnline()) {
            callback.onError(1);
            return;
        }
        remoteSource.configEntries().enqueue(new Callback<List<ConfigEntry>>() {
            @Override
            public void onResponse(Call<List<ConfigEntry>> call, Response<List<ConfigEntry>> response) {
                List<ConfigEntry> entries = response.body();
                if (!response.isSuccessful() || entries == null) {
                    callback.onError(2);
                    return;
                }
                for (ConfigEntry entry : entries) {
                    if ("AppConfig".equals(entry.getID())) appSettings = gson.fromJson(entry.getConfiguration(), AppSettings.class);
                    else if ("loyalty".equals(entry.getID())) loyaltyConfig = gson.fromJson(entry.getConfiguration(), LoyaltyConfig.class);
                    else if ("GiftCardConfig".equals(entry.getID())) giftCardConfig = gson.fromJson(entry.getConfiguration(), GiftCardConfig.class);
                }
                callback.onSuccess(entries);
            }

            @Override
            public void onFailure(Call<List<ConfigEntry>> call, Throwable t) {
                callback.onError(t instanceof IOException ? 1 : 2);
            }
        });
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }

    public LoyaltyConfig getLoyaltyConfig() {
        return loyaltyConfig;
    }

    public GiftCardConfig getGiftCardConfig() {
        return giftCardConfig;
    }

    /**
     * The cart of the session: the app's one cart manager's current cart, or null while there is no manager or cart.
     */
    public Cart2 getCart() {
        CartManager carts = CartManager.current();
        return carts == null ? null : carts.getCart();
    }

    /**
     * The products that stand for gift cards: the physical card and the virtual one.
     */
    public static class GiftCardConfig {
        @SerializedName("giftCardId")
        private String giftCardId;
        @SerializedName("virtualGiftCardId")
        private String virtualGiftCardId;

        public String getGiftCardId() {
            return giftCardId;
        }

        public String getVirtualGiftCardId() {
            return virtualGiftCardId;
        }
    }
}
