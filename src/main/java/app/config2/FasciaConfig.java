/*
 * Singleton that holds the app's fascia-wide and per-store settings, read from the raw JSON
 * resource fascia_properties. loadConfig parses the fascia-level keys and keeps the "stores"
 * array. If a country code was saved earlier in the "FasciaConfigPrefsFile" SharedPreferences,
 * applyConfig takes that country's entry and copies its keys into fields that the getters expose.
 * When the code changes, switchStore clears stored preferences and saves the new code; on a
 * non-fresh switch it also empties many repositories' cached data. Only loadConfig fills "stores",
 * so getStoreCountries and refreshGimbalEnabled need it to have run.
 */
package app.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.google.gson.Gson;
import com.vallario.domain.entities.config.password.PasswordConfig;
import com.jd.vallario.ui.taggstar.TaggStarUiUtil;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.size.R;

import app.log.Diagnostics;
import app.util.AppUtils;
import app.util.CountryLookup;
import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;
import app.checkout.PaymentPersistRepository;
import app.checkout.PaymentPersistStore;
import app.navigation2.NavRemoteSource;
import app.navigation2.NavRepository;
import app.unit.StoreLocator;
import app.storelocator.StoreLocatorRepository;
import favourites.FavouriteStoreStorage;
import wishlist.WishListManager;
import app.wishlist.WishListRemote;
import app.wishlist.WishListStore;
import search.SearchRepository;
import search.LiveSearchRepository2;
import search.RecentlyViewedStore;
import config.AppConfig;
import customer.CustomerPrefs;
import app.commerce.RepositoryFactory;
import app.session.Session;
import app.commerce.RawResourceReader;
import app.tracking.Tracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains all the config variables for the app according to it's fascia.
 * It reads from the raw fascia_properties resource.
 * This file will need one entry per store
 */

@Instrumented
public class FasciaConfig {

    /**
     * Comes from the selected store's "apiKeyOAuth" key and stays null when that key is absent or
     * JSON null.
     */
    private String apiKeyOAuth;
    /**
     * Stays "default" unless the selected store's entry gives a non-null "bottomNavType".
     */
    private String bottomNavType = "default";

    private String androidPayStoreName;
    private boolean googlePayEnabled;
    private boolean gimbalEnabled;
    private String rendavoChannelIdLive;
    private boolean taggstarEnabled;
    private boolean idealPayEnabled;
    /**
     * Gson fills this from the fascia-level "forceLocaleToStore" array, with one StoreLocale per
     * element.
     */
    private StoreLocale[] localeStores;
    private String chromeCastId;

    /**
     * Nothing in the configuration sets this; only setExtraValue changes it.
     */
    private String extraValue;
    /**
     * Set from the selected entry's required "store" key, and only after applyConfig has already
     * called switchStore.
     */
    private String store;
    private String defaultStore;
    private String myStylesCampaignName;
    private String myStylesApiKey;
    private String myStylesStoryId;
    private String socialWallCampaignName;
    private String socialWallApiKey;
    private String socialWallStoryId;
    private String faceOfJDCampaignName;
    private String faceOfJDApiKey;
    private String faceOfJDChannel;
    private String micrositeLiveUrl;
    private String mobileSiteUrl;
    /**
     * Built from a font file under the "fonts/" asset folder, or the platform default when the
     * configured name is empty.
     */
    private Typeface regularTypeface;
    private Typeface boldTypeface;
    private String instagramUrl;
    private JSONArray oauth2Values;
    private String oauth2StoreCredential;
    /**
     * Starts false, and either applyConfig or setPredictiveAddressAvailable can change it later.
     */
    private boolean predictiveAddressAvailable = false;
    private String curalateDataSourceId;
    private JSONObject featureConfig;
    private PasswordConfig passwordConfig;
    private boolean customLoader;
    private String facebookAppId;
    private boolean messageCentreEnabled = false;
    private Environment environment;
    private String instoreWifiSsid;
    private String instoreWifiPassword;

    /**
     * Protected, so instances are made only by getInstance, subclasses or same-package code; the
     * rest of the app shares the object from getInstance.
     */
    protected FasciaConfig() { }

    private static FasciaConfig instance;
    /**
     * Creates the instance on the first call; synchronized so that concurrent first callers get
     * the same object. Its fields stay empty until loadConfig runs on it.
     */
    public static synchronized FasciaConfig getInstance() {

        if(instance == null) {
            instance = new FasciaConfig();
        }
        return instance;
    }

    private String pushCampaign;
    private String fascia;
    private boolean hasWishlistOnAccount;
    private boolean nikeConnectedEnabled;
    private String micrositeDebugUrl;

    /**
     * Public and mutable; loadConfig sets it from the fascia-level "appNameForContentEditor" key
     * when that key is present.
     */
    public String appNameForContentEditor;

    /**
     * The fascia's "stores" array, in which each element is a JSON object for one country with
     * keys such as "country", "store" and "affiliateID"; null until loadConfig reads it.
     */
    private JSONArray stores;

    /**
     * These sizes are static, so they are shared and read through static getters. The defaults
     * (200 by 200 for low res, 480 by 480 for high res) hold unless fascia_properties gives the
     * matching key.
     */
    private static int productListingLowResWidth = 200;
    private static int productListingLowResHeight = 200;
    private static int productListingHighResWidth = 480;
    private static int productListingHighResHeight = 480;
    private boolean newHomeContentEnabled;


    /**
     * Clear the SharedPreferences
     */
    private void clearPrefs(Context context) {

        // Same file that holds the "StoreCountryCode" and "ga_id" entries, so clearing it removes
        // both.
        SharedPreferences sharedPreferences = context.getSharedPreferences("FasciaConfigPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        // commit writes synchronously, so the file is already empty when the caller's next step
        // reads or writes it.
        editor.commit();
    }

    /**
     * Chooses a raw resource name. A store's own "passwordConfig" value wins; otherwise
     * "password_config_fascia_default" is used if that resource exists, else
     * "password_config_default". getIdentifier returns 0 when no resource is found. For example, a
     * store without the key in an app lacking the fascia default loads password_config_default.
     * The JSON text is then mapped onto PasswordConfig with Gson.
     */
    private PasswordConfig loadPasswordConfig(Context context, JSONObject store) throws JSONException {

        String filename = "password_config_fascia_default";
        if(!store.isNull("passwordConfig")) {
            filename = store.getString("passwordConfig");
        } else if(context.getResources().getIdentifier(filename, "raw", context.getPackageName()) <= 0){
            filename = "password_config_default";
        }

        int id = context.getResources().getIdentifier(filename, "raw", context.getPackageName());

        String json = RawResourceReader.readRawResource(context, id);
        return new Gson().fromJson(json.toString(), PasswordConfig.class);
    }

    /**
     * Applies one "stores" entry to the fields: the one CountryLookup.findCountryOrFirst returns
     * for the given code. Optional keys are read only when isNull reports them present and
     * non-null, so an absent key leaves the field's earlier value in place.
     */
    private void applyConfig(
            Context context,
            String countryCode,
            CustomerRepository customerRepository,
            CartRepository cartRepository
    ) {
        try {

            JSONObject store = CountryLookup.findCountryOrFirst(countryCode, stores);

            // isFresh is true, so only preferences are cleared on a mismatch. optString returns ""
            // when "country" is missing, and "" never equals the non-empty code loadConfig passes
            // here, so such an entry always clears preferences.
            switchStore(store.optString("country"), context, true, customerRepository, cartRepository);

            this.store = store.getString("store");

            if(!store.isNull("apiKeyOAuth")) {
                this.apiKeyOAuth = store.getString("apiKeyOAuth");
            }
            // Only the channel for this device type is set. For example, "android-app-" becomes
            // "android-app-tablet" on a tablet or "android-app-phone" on a phone; the other field
            // stays null, so getDepartmentChannel falls back for it.
            if(!store.isNull("departmentChannel")){
                String departmentChannel = store.getString("departmentChannel");
                if(AppUtils.isTablet(context)) {
                    tabletDepartmentChannel = departmentChannel + "tablet";
                } else {
                    phoneDepartmentChannel = departmentChannel + "phone";
                }
            }

            // These required keys (and "affiliateID" below) use getters that throw JSONException
            // when the key is missing, which jumps to the catch and leaves every later field
            // unassigned by this call; optBoolean for "customLoader" yields false instead.
            customerAccountsAvailable = store.getBoolean("customerAccountsAvailable");
            internationalDelivery = store.getBoolean("internationalDelivery");
            restrictedCountries = store.getJSONArray("restrictedCountries");
            customLoader = store.optBoolean("customLoader");

            affiliateId = store.getString("affiliateID");

            if(Environment.DEV.name().equalsIgnoreCase("store")) {
                environment = Environment.DEV;
            } else if(Environment.LIVE.name().equalsIgnoreCase("store")) {
                environment = Environment.LIVE;
            } else if(Environment.STORE.name().equalsIgnoreCase("store")) {
                environment = Environment.STORE;
            } else if(Environment.UAT.name().equalsIgnoreCase("store")) {
                environment = Environment.UAT;
            }

            if(!store.isNull("pushCampaign")) {
                pushCampaign = store.getString("pushCampaign");
            }
            if(!store.isNull("faceOfJDCampaignName")) {
                faceOfJDCampaignName = store.getString("faceOfJDCampaignName");
            }
            if(!store.isNull("faceOfJDAPIKey")) {
                faceOfJDApiKey = store.getString("faceOfJDAPIKey");
            }

            if(!store.isNull("faceOfJDChannel")) {
                faceOfJDChannel = store.getString("faceOfJDChannel");
            }

            if(!store.isNull("socialWallCampaignName")) {
                socialWallCampaignName = store.getString("socialWallCampaignName");
            }

            if(!store.isNull("mobileSiteUrl")) {
                mobileSiteUrl = store.getString("mobileSiteUrl");
            }

            if(!store.isNull("socialWallAPIKey")) {
                socialWallApiKey = store.getString("socialWallAPIKey");
            }

            if(!store.isNull("socialWallStoryId")) {
                socialWallStoryId = store.getString("socialWallStoryId");
            }

            if(!store.isNull("myStylesCampaignName")) {
                myStylesCampaignName = store.getString("myStylesCampaignName");
            }

            if(!store.isNull("myStylesAPIKey")) {
                myStylesApiKey = store.getString("myStylesAPIKey");
            }

            if(!store.isNull("myStylesStoryId")) {
                myStylesStoryId = store.getString("myStylesStoryId");
            }

            if(!store.isNull("curalateDataSourceID")) {
                curalateDataSourceId = store.getString("curalateDataSourceID");
            }

            if(!store.isNull("instagramURL")) {
                instagramUrl = store.getString("instagramURL");
            }
            if(!store.isNull("predictiveAddressAvailable")) {
                predictiveAddressAvailable = store.getBoolean("predictiveAddressAvailable");
            }
            if(!store.isNull("OAuth2values")) {
                oauth2Values = store.getJSONArray("OAuth2values");
            }

            if(!store.isNull("taggstarEnabled")) {
                taggstarEnabled = store.getBoolean("taggstarEnabled");
            }

            if(!store.isNull("googlePayEnabled")) {
                googlePayEnabled = store.getBoolean("googlePayEnabled");
            }

            if(!store.isNull("gimbalEnabled")) {
                gimbalEnabled = store.getBoolean("gimbalEnabled");
            }

            if(!store.isNull("idealPayEnabled")) {
                idealPayEnabled = store.getBoolean("idealPayEnabled");
            }

            if(!store.isNull("nikeConnectedEnabled")) {
                nikeConnectedEnabled = store.getBoolean("nikeConnectedEnabled");
            }

            if(!store.isNull("OAuth2storeCredential")) {
                oauth2StoreCredential = store.getString("OAuth2storeCredential");
            }

            // Replaced on every applyConfig call, unlike the optional fields around it, which keep
            // old values when their key is absent.
            passwordConfig = loadPasswordConfig(context, store);

            if(!store.isNull("rendavoChannelIdLive")) {
                rendavoChannelIdLive = store.getString("rendavoChannelIdLive");
            }
            if(!store.isNull("messageCentreEnabled")) {
                messageCentreEnabled = store.getBoolean("messageCentreEnabled");
            }


            if(!store.isNull("bottomNavType")) {
                bottomNavType = store.getString("bottomNavType");
            }

            // A store's own choice of home overrides the fascia's.
            if(!store.isNull("newHomeContentEnabled")) {
                newHomeContentEnabled = store.getBoolean("newHomeContentEnabled");
            }

            if(!store.isNull("micrositeDebugUrl")) {
                micrositeDebugUrl = store.getString("micrositeDebugUrl");
            }

            if(!store.isNull("micrositeLiveUrl")) {
                micrositeLiveUrl = store.getString("micrositeLiveUrl");
            }

        } catch (JSONException exception) {
            // The failure is recorded rather than rethrown, so loadConfig carries on, and fields
            // assigned before the failing key keep their new values.
            Diagnostics.recordException2(exception, true);
        }
    }

    /**
     * Returns "" when no code was ever saved or when clearPrefs has wiped the file; callers treat
     * "" as no store selected.
     */
    public String getStoreCountryCode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FasciaConfigPrefsFile", Context.MODE_PRIVATE);

        return sharedPreferences.getString("StoreCountryCode", "");
    }

    /**
     * Re-reads "gimbalEnabled" for the saved country from the in-memory stores array. With no
     * saved code it returns false without touching the field. When the entry lacks the key it also
     * returns false but leaves the field as it was.
     */
    public boolean refreshGimbalEnabled(Context mContext) throws JSONException {
        boolean gimbalEnabled = false;
        String countryCode = getStoreCountryCode(mContext);
        if(countryCode == null || countryCode.isEmpty()){
            return gimbalEnabled;
        }

        JSONObject store = CountryLookup.findCountryOrFirst(countryCode, stores);

        if(!store.isNull("gimbalEnabled")) {
            gimbalEnabled = store.getBoolean("gimbalEnabled");
            this.gimbalEnabled = gimbalEnabled;
        }

        return gimbalEnabled;
    }

    /**
     * Returns the department channel
     * @param isTablet - boolean to identify if current device is a tablet
     */
    public String getDepartmentChannel(boolean isTablet) {
        // Reads through getInstance rather than this. It substitutes "android-app-tablet" or
        // "android-app-phone" when applyConfig set no channel for that device type.
        if (isTablet) {
            return FasciaConfig.getInstance().getTabletDepartmentChannel() != null ? FasciaConfig.getInstance().getTabletDepartmentChannel() : "android-app-tablet";
        } else {
            return FasciaConfig.getInstance().getPhoneDepartmentChannel() != null ? FasciaConfig.getInstance().getPhoneDepartmentChannel() : "android-app-phone";
        }
    }

    /**
     * commit writes synchronously, so a getStoreCountryCode call straight after sees the new
     * value.
     */
    public void saveStoreCountryCode(String countryCode, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FasciaConfigPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("StoreCountryCode", countryCode);
        editor.commit();
    }

    /**
     * Does nothing when newCountryCode equals the countryCode field. Otherwise it clears customer,
     * Taggstar, FasciaConfig and user preferences and saves the new code. It does not itself
     * update countryCode or reload the store fields. With isFresh false it also empties the cached
     * navigation, session, favourite store, payment, search, product, cart and order data and
     * syncs the wish list.
     */
    public void switchStore(
            String newCountryCode,
            Context context,
            boolean isFresh,
            CustomerRepository customerRepository,
            CartRepository cartRepository
    ) {

        // equals is called on newCountryCode, so that argument must be non-null; a null
        // countryCode field counts as a change.
        if (!newCountryCode.equals(countryCode)) {

            CustomerPrefs.clearPrefs(context);
            TaggStarUiUtil.INSTANCE.clearPreferences(context);

            clearPrefs(context);
            AppUtils.clearUserPreferences(context);

            // Saved only after clearPrefs, which empties this same preferences file; the other way
            // round the new code would be wiped at once.
            saveStoreCountryCode(newCountryCode, context);

            if (!isFresh) {

                // getStore still returns the store held when switchStore was called, not one for
                // the new country.
                NavRemoteSource navRemoteSource = NavRemoteSource.getInstance(FasciaConfig.getInstance().getStore());
                NavRepository.getInstance(navRemoteSource).clear();
                Session.getInstance().clear();
                NavRemoteSource.getInstance("").reset();
                StoreLocator.getInstance(StoreLocatorRepository.getInstance(AppConfig.getInstance()), FavouriteStoreStorage.getInstance()).clearFavourites(context);
                PaymentPersistRepository.getInstance(PaymentPersistStore.getInstance()).clearPrefs(context);
                WishListStore wIshListStore = WishListStore.getInstance();
                WishListRemote wishListRemote = WishListRemote.getInstance(context, customerRepository);
                WishListManager.create(context, wIshListStore, wishListRemote, context.getResources().getString(R.string.wish_list_on_device_name)).sync(context);
                SearchRepository.getInstance(LiveSearchRepository2.getInstance(AppConfig.getInstance()),
                        RecentlyViewedStore.getInstance())
                        .clearRecent(context);
                ProductRepository2.getInstance(products.ProductRepository2.getInstance(context, customerRepository), ProductSearchState.getInstance()).clearOptions();
                ProductRepository2.reset();
                RepositoryFactory.createCartManager(cartRepository).clearCart();
                RepositoryFactory.createCartManager(cartRepository).resetCart();
                AppConfig.getInstance();
                AppConfig.refresh();
                RepositoryFactory.createCartManager(cartRepository).reloadCart(context);
                PaymentPersistRepository.getInstance(PaymentPersistStore.getInstance()).clearPrefs(context);

                StoreLocator.getInstance(StoreLocatorRepository.getInstance(AppConfig.getInstance()), FavouriteStoreStorage.getInstance()).close(context);
                RepositoryFactory.createOrderManager(customerRepository).clearOrders(context);

                Tracker.instance.setUserId(null);
            }
        }
    }

    /**
     * Keeps the id both in memory and under "ga_id"; apply writes asynchronously, but getGaId
     * returns the in-memory copy first. A later clearPrefs removes the stored copy but not the
     * field.
     */
    public void saveGaId(String gaID, Context context) {
        gaId = gaID;
        SharedPreferences preferences = context.getSharedPreferences("FasciaConfigPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("ga_id", gaID);
        edit.apply();
    }

    /**
     * Lists the "country" values from stores in array order, leaving out entries whose country is
     * "TH"; an entry without "country" adds "". Requires stores to have been set by loadConfig.
     */
    public List<String> getStoreCountries() {

        List<String> storeCodes = new ArrayList<>();

        for (int i = 0; i < stores.length(); i++) {
            if(!stores.optJSONObject(i).optString("country").equals("TH")) {
                storeCodes.add(stores.optJSONObject(i).optString("country"));
            }
        }
        return storeCodes;
    }

    /**
     * Does nothing for a null context. Otherwise it initialises AppConfig, reads fascia_properties
     * and takes the "stores" array and the fascia-level keys, then applies the saved store if one
     * exists. applyConfig runs last, so its store-level values replace fascia-level ones read
     * here. A JSONException in this method is recorded and stops the remaining reads, including
     * the applyConfig call.
     */
    public void loadConfig(Context context, CustomerRepository customerRepository, CartRepository cartRepository){
        if (context != null) {

            AppConfig.init(context);
            JSONObject json = RawResourceReader.readJson(context, R.raw.fascia_properties);

            try {
                // When readJson gives null, stores and the fascia-level fields keep their earlier
                // values, and only the saved-code step below runs.
                if (json != null) {
                    stores = json.getJSONArray("stores");
                }

                if(json != null) {

                    // If the config does not contain a img res, it wont change anything
                    if(!json.isNull("productListingImageLowResWidth")) {
                        productListingLowResWidth = json.getInt("productListingImageLowResWidth");
                    }
                    if(!json.isNull("productListingImageLowResHeight")) {
                        productListingLowResHeight = json.getInt("productListingImageLowResHeight");
                    }
                    if(!json.isNull("productListingImageHighResWidth")) {
                        productListingHighResWidth = json.getInt("productListingImageHighResWidth");
                    }
                    if(!json.isNull("productListingImageHighResHeight")) {
                        productListingHighResHeight = json.getInt("productListingImageHighResHeight");
                    }

                    if(!json.isNull("fascia")) {
                        fascia = json.getString("fascia");
                    }

                    if(!json.isNull("hasWishlistOnAccount")) {
                        hasWishlistOnAccount = json.getBoolean("hasWishlistOnAccount");
                    }

                    if(!json.isNull("newHomeContentEnabled")) {
                        newHomeContentEnabled = json.getBoolean("newHomeContentEnabled");
                    }

                    if(!json.isNull("appNameForContentEditor")) {
                        appNameForContentEditor = json.getString("appNameForContentEditor");
                    }
                    if(!json.isNull("featureConfig")) {
                        featureConfig = json.getJSONObject("featureConfig");
                    }
                    if(!json.isNull("facebookAppID")) {
                        facebookAppId = json.getString("facebookAppID");
                    }

                    // "font" and "boldFont" are required: getString throws when either is missing,
                    // so no key read after this point is applied. An empty name picks
                    // Typeface.DEFAULT or DEFAULT_BOLD. Otherwise the file is loaded from assets,
                    // so "regular.ttf" becomes "fonts/regular.ttf".
                    String font = json.getString("font");
                    String boldFont = json.getString("boldFont");

                    if (!font.equals("")) {
                        regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
                    } else {
                        regularTypeface = Typeface.DEFAULT;
                    }

                    if (!boldFont.equals("")) {
                        boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + boldFont);
                    } else {
                        boldTypeface = Typeface.DEFAULT_BOLD;
                    }


                    if (!json.isNull("androidPayStoreName")) {
                        androidPayStoreName = json.getString("androidPayStoreName");
                    }

                    if(!json.isNull("chromeCastId")) {
                        chromeCastId = json.getString("chromeCastId");
                    }

                    if(!json.isNull("defaultStore")) {
                        defaultStore = json.getString("defaultStore");
                    }

                    if(!json.isNull("createAccountNeedsAddress")) {
                        createAccountNeedsAddress = json.getBoolean("createAccountNeedsAddress");
                    }

                    // The optional "instoreWifi" object may carry "ssid" and "password", and each
                    // is read only when present.
                    if(!json.isNull("instoreWifi")) {
                        JSONObject wifi = json.getJSONObject("instoreWifi");
                        if(!wifi.isNull("ssid")) {
                            instoreWifiSsid = wifi.getString("ssid");
                        }
                        if(!wifi.isNull("password")) {
                            instoreWifiPassword = wifi.getString("password");
                        }
                    }

                    // Gson maps each element onto StoreLocale by field name, so an element like
                    // {"storeCode": "GB"} fills storeCode.
                    if(!json.isNull("forceLocaleToStore")) {

                        JSONArray localesArray = json.getJSONArray("forceLocaleToStore");
                        Gson gson = new Gson();
                        String jsonString = localesArray.toString();

                        localeStores = gson.fromJson(jsonString, StoreLocale[].class);
                    }


                }

                // Read from preferences even when the JSON was null. "" means no store has been
                // chosen, so the per-store fields keep their defaults until a code is saved and
                // loadConfig runs again.
                countryCode = getStoreCountryCode(context);
                if(countryCode != null) {
                    if (!"".equals(countryCode)) {

                        applyConfig(context, countryCode, customerRepository, cartRepository);

                    }
                }
            }
            catch (JSONException exception) {
                Diagnostics.recordException2(exception, true);
            }

        }
    }

    /**
     * In-memory copy written by saveGaId; while it is null, getGaId falls back to the stored
     * preference.
     */
    private String gaId;

    /**
     * Returns null when neither the field nor the "ga_id" preference is set.
     */
    public String getGaId(Context context) {
        if(gaId != null) {
            return gaId;
        } else {
            SharedPreferences sharedPreferences = context.getSharedPreferences("FasciaConfigPrefsFile", Context.MODE_PRIVATE);
            return sharedPreferences.getString("ga_id", null);
        }
    }

    /**
     * Static, so callable before getInstance; until loadConfig overrides them, they return the
     * defaults.
     */
    public static int getProductListingHighResHeight() { return productListingHighResHeight; }
    public static int getProductListingLowResHeight() { return productListingLowResHeight; }
    public static int getProductListingHighResWidth() { return productListingHighResWidth; }
    public static int getProductListingLowResWidth() { return productListingLowResWidth; }

    public String getInstoreWifiSsid() { return instoreWifiSsid; }

    public String getInstagramUrl() {return instagramUrl;}

    public String getExtraValue() {return extraValue;}

    public String getMicrositeLiveUrl() { return micrositeLiveUrl; }

    public String getMobileSiteUrl() {return mobileSiteUrl;}

    public String getRendavoChannelId() {return rendavoChannelIdLive;}

    public String getMyStylesApiKey() {return myStylesApiKey;}

    public String getMyStylesCampaignName() {return myStylesCampaignName;}

    public String getMyStylesStoryId() {return myStylesStoryId;}

    /**
     * The regions (store country codes) the feature flag is on in, as "featureConfig" gives them,
     * for example {"GB": true}.
     */
    public JSONObject getFeatureConfig() {return featureConfig;}

    public String getOauth2StoreCredential() {return oauth2StoreCredential;}

    public JSONArray getOauth2Values() {return oauth2Values;}

    public PasswordConfig getPasswordConfig() {return passwordConfig;}

    public Environment getEnvironment() {return environment;}

    public String getSocialWallApiKey() {return socialWallApiKey;}

    public String getSocialWallCampaignName() {return socialWallCampaignName;}

    public String getSocialWallStoryId() {return socialWallStoryId;}

    public String getStore() {return store;}

    public Typeface getRegularTypeface() {return regularTypeface;}

    public boolean isCustomLoader() {return customLoader;}

    public boolean isPredictiveAddressAvailable() {return predictiveAddressAvailable;}

    public boolean hasWishlistOnAccount() {return hasWishlistOnAccount;}

    public boolean isCreateAccountNeedsAddress() {return createAccountNeedsAddress;}

    public boolean isGimbalEnabled() { return gimbalEnabled; }

    public boolean isGooglePayEnabled() { return googlePayEnabled; }

    public boolean isIdealPayEnabled() { return idealPayEnabled; }

    public boolean isMessageCentreEnabled() {
        return messageCentreEnabled;
    }

    public String getApiKeyOAuth() {return apiKeyOAuth; }

    public boolean isNewHomeContentEnabled() { return newHomeContentEnabled; }

    public boolean isNikeConnectedEnabled() { return nikeConnectedEnabled; }

    public Typeface getBoldTypeface() { return boldTypeface; }

    public boolean isTaggstarEnabled() { return taggstarEnabled; }

    public String getBottomNavType() { return bottomNavType; }

    public String getChromeCastId() { return chromeCastId; }

    public JSONArray getStores() { return stores; }

    public String getCountryCode() {
        return countryCode;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public String getCuralateDataSourceId() {
        return curalateDataSourceId;
    }

    public void setPredictiveAddressAvailable(boolean predictiveAddressAvailable) {
        this.predictiveAddressAvailable = predictiveAddressAvailable;
    }

    /**
     * Boxed from the primitive field, so it is never null; it stays false until applyConfig reads
     * "customerAccountsAvailable".
     */
    public Boolean getCustomerAccountsAvailable() {
        return customerAccountsAvailable;
    }

    public String getDefaultStore() { return defaultStore; }

    public String getFasciaCode() { return fascia; }

    /**
     * Stays null unless applyConfig ran on a phone whose entry had "departmentChannel";
     * getDepartmentChannel supplies the fallback.
     */
    public String getPhoneDepartmentChannel() {
        return phoneDepartmentChannel;
    }

    public String getTabletDepartmentChannel() {
        return tabletDepartmentChannel;
    }

    public String getFaceOfJDApiKey() {return faceOfJDApiKey; }

    public String getFaceOfJDCampaignName() {return faceOfJDCampaignName; }

    public String getFaceOfJDChannel() {return faceOfJDChannel; }

    public String getFacebookAppId() {
        return facebookAppId;
    }

    public String getAffiliateId() {
        return affiliateId;
    }

    public String getInstoreWifiPassword() {
        return instoreWifiPassword;
    }

    /**
     * Possible values of the environment field, which stays null until applyConfig assigns one.
     */
    public enum Environment {
        DEV, STORE, UAT, LIVE
    }

    /**
     * Declared after the methods but set together in applyConfig, except
     * createAccountNeedsAddress, which loadConfig reads from the fascia-level JSON.
     */
    private boolean customerAccountsAvailable;
    private String tabletDepartmentChannel;
    private String phoneDepartmentChannel;
    private JSONArray restrictedCountries;
    private boolean createAccountNeedsAddress;
    private boolean internationalDelivery;
    /**
     * switchStore compares against this to decide whether to clear state; only loadConfig sets it,
     * from the saved preference.
     */
    private String countryCode;
    private String affiliateId;

}
