package config;

/**
 * The legacy settings of the campaign, product review and wishlist clients. The campaign values
 * (the API key among them) are the ones the social wall screen sets, the OAuth client's
 * credentials those that CipherConfig restores; the URLs and the channel are those of AppConfig.
 */
public class AppConfig2 {

    private static AppConfig2 instance;
    private String campaignId;
    private String apiKey;
    private String storyId;
    private oauth.Oauth2Credential oauth2Credential;
    private String locale;

    public static synchronized AppConfig2 getInstance() {
        if (instance == null) instance = new AppConfig2();
        return instance;
    }

    public String getApiBaseUrl() {
        return AppConfig.getInstance().getApiBaseUrl();
    }

    public String getBaseUrl() {
        return AppConfig.getInstance().getBaseUrl();
    }

    public String getCampaignBaseUrl() {
        return AppConfig.getInstance().getBaseUrl();
    }

    public String getChannel() {
        return AppConfig.getInstance().getChannel();
    }

    /**
     * The channel that the wishlist calls are made on.
     */
    public String getStoreId() {
        return getChannel();
    }

    public String getCountryCode() {
        return app.config2.FasciaConfig.getInstance().getCountryCode();
    }

    /**
     * The channel this device's wishlist calls are made on.
     */
    public String getDeviceId() {
        return getChannel();
    }

    public String getSiteId() {
        return AppConfig.getInstance().getSiteId();
    }

    /**
     * The client that the app's calls are made for: the store's site.
     */
    public String getClientId() {
        return getSiteId();
    }

    /**
     * The OAuth client's credentials that CipherConfig restored; none until it has.
     */
    public app.auth.AuthCredentials getCredentials() {
        return oauth2Credential != null ? oauth2Credential : new app.auth.AuthCredentials(null, null);
    }

    public String getAppVersion() {
        return AppConfig.getInstance().getApiVersion();
    }

    /**
     * The app as the API sees it: the store and channel, and the app's version, as the web view
     * adds them to its user agent.
     */
    public String getUserAgent() {
        return AppConfig.getInstance().getStore() + "_" + getChannel() + "/" + getAppVersion();
    }

    /**
     * The country code an address form last chose, else the device's locale.
     */
    public String getLocale() {
        return locale != null ? locale : AppConfig.getInstance().getLocale();
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getStoryId() {
        return storyId;
    }

    public void setSocialWallCampaignName(String campaignName) {
        this.campaignId = campaignName;
    }

    public void setSocialWallApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSocialWallStoryId(String storyId) {
        this.storyId = storyId;
    }

    public void setOauth2Credential(oauth.Oauth2Credential oauth2Credential) {
        this.oauth2Credential = oauth2Credential;
    }
}
