package config;

import android.content.Context;

import com.size.R;

import app.config2.FasciaConfig;
import app.util.AppUtils;

import java.util.Locale;

/**
 * The settings of the store the app is on, for the legacy API clients: the store code and the
 * channel from FasciaConfig, and the shop API base URL, which is the system property shop.api.url
 * when set and the string resource shop_api_url otherwise.
 */
public class AppConfig {

    private static AppConfig instance;
    private static Context context;

    private AppConfig() {
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) instance = new AppConfig();
        return instance;
    }

    /**
     * Keeps the application context that the base URL resource and the device type are read from.
     */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /**
     * Drops the instance, so the next getInstance starts from the current store.
     */
    public static synchronized void refresh() {
        instance = null;
    }

    /**
     * The shop API base URL, ending with a slash.
     */
    public String getBaseUrl() {
        String url = System.getProperty("shop.api.url", context != null ? context.getString(R.string.shop_api_url) : null);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The given URL of an outside host, on the shop API's host instead while the setting (the
     * system property shop.api.url) is set, as for runs and tests; else the URL itself.
     */
    public String servedUrl(String url) {
        return System.getProperty("shop.api.url") != null ? url.replaceFirst("^https?://[^/]+/", getBaseUrl()) : url;
    }

    public String getApiBaseUrl() {
        return getBaseUrl();
    }

    /**
     * The barcode service host (triple-sticker barcodes), which is the shop API's.
     */
    public String getBarcodeServiceUrl() {
        return getBaseUrl();
    }

    /**
     * The live search host, which is the shop API's.
     */
    public String getLiveSearchUrl() {
        return getBaseUrl();
    }

    public String getStore() {
        return FasciaConfig.getInstance().getStore();
    }

    /**
     * The store code that the store paths of the API take.
     */
    public String getServiceKey() {
        return getStore();
    }

    public String getApiKey() {
        return getStore();
    }

    public String getSiteId() {
        return getStore();
    }

    public String getChannel() {
        return FasciaConfig.getInstance().getDepartmentChannel(AppUtils.isTablet(context));
    }

    /**
     * The social proof (Taggstar) site key of the app's device configuration, when the store has
     * it switched on; null otherwise or before the configuration is in.
     */
    public String selectSiteKey(boolean taggstarEnabled) {
        app.config.AppSettings settings = content.ContentRepository.getInstance().getAppSettings();
        return taggstarEnabled && settings != null ? settings.getTaggStarSiteKey() : null;
    }

    public String getTaggstarConfig(boolean taggstarEnabled) {
        return selectSiteKey(taggstarEnabled);
    }

    /**
     * The app's version name, which the payment providers' return addresses carry.
     */
    public String getApiVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getLocale() {
        return Locale.getDefault().toString();
    }
}
