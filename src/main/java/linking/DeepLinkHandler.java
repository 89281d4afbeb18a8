package linking;

import android.content.Context;

import com.vallario.domain.repositories.CustomerRepository;

import app.log.Diagnostics;
import app.navigation.BannerActionHandler;
import app.navigation.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens what a link or a push names. A web page that describes itself (type, target and
 * filters, as a banner does) opens that screen; any other page opens in the app's web view.
 */
public class DeepLinkHandler {

    public void handleMicrosite(Context context, String link, JSONObject page, CustomerRepository customerRepository) {
        if (page != null && page.has("type") && page.has("target")) {
            BannerActionHandler.getInstance().handleBanner(context, page, customerRepository);
        } else {
            Navigator.getInstance().openUrl(context, link);
        }
    }

    /**
     * The push payload names its screen with type, target and filters.
     */
    public void handlePush(Context context, String payload, CustomerRepository customerRepository) {
        try {
            BannerActionHandler.getInstance().handleBanner(context, new JSONObject(payload), customerRepository);
        } catch (JSONException e) {
            Diagnostics.recordException2(e, true);
        }
    }
}
