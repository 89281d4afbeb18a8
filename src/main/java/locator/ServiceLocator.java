package locator;

import app.webapi.CampaignStylesClient;

/**
 * The web API clients of the campaign screens, made once for the process.
 */
public final class ServiceLocator {

    private static ServiceLocator instance;

    private ServiceLocator() {
    }

    public static synchronized ServiceLocator getInstance() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    public CampaignStylesClient getCampaignStylesClient() {
        return CampaignStylesClient.getInstance();
    }
}
