package config;

/**
 * The legacy settings of the campaign and product review clients. The campaign values are the
 * ones the social wall screen sets; the URLs and the channel are those of AppConfig.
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
